/*
 * Turns an activation code from a deep link into a start destination. It runs the account
 * activation and maps a successful or failed outcome to the matching screen.
 */
package ru.synetix.mobile.view.deeplinkage.launchers

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor
import ru.synetix.mobile.rx.CompositeDisposableContainer
import ru.synetix.mobile.view.deeplinkage.Launcher
import ru.synetix.mobile.view.deeplinkage.StartActivatedAccount
import ru.synetix.mobile.view.deeplinkage.StartActivationErrorScreen
import ru.synetix.mobile.view.deeplinkage.StartData

class ActivationLauncher(
    private val userInteractor: ICurrentUserInteractor
) : Launcher<String>, CompositeDisposableContainer {

    override val compositeDisposable = CompositeDisposable()

    override fun launch(inputData: String): Single<StartData> =
        userInteractor.activation(inputData).toSingle<StartData> {
            StartActivatedAccount(R.string.activity_login_activation_successful)
        }.onErrorReturn {
            StartActivationErrorScreen
        }
}
