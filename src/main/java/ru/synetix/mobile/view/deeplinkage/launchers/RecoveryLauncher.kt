/*
 * Starts account recovery for a channel name through the current-user interactor, passing the
 * SafetyNet client along. When Preferences already marks a logged-in session, it emits
 * StartNothing and makes no recovery request.
 */
package ru.synetix.mobile.view.deeplinkage.launchers

import com.google.android.gms.safetynet.SafetyNetClient
import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.view.deeplinkage.Launcher
import ru.synetix.mobile.view.deeplinkage.StartData
import ru.synetix.mobile.view.deeplinkage.StartNothing
import ru.synetix.mobile.view.deeplinkage.StartRecovery
import ru.synetix.mobile.view.deeplinkage.StartRecoveryError

class RecoveryLauncher(
    private val interactor: ICurrentUserInteractor
) : Launcher<Pair<String, SafetyNetClient>> {

    override fun launch(inputData: Pair<String, SafetyNetClient>): Single<StartData> {
        val (channelName, client) = inputData

        return if (Preferences.isLogin.get()!!) {
            Single.just(StartNothing)
        } else {
            interactor.recoverUser(channelName, client)
                .map<StartData> { StartRecovery(it!!) }
                .onErrorReturn { StartRecoveryError }
        }
    }
}
