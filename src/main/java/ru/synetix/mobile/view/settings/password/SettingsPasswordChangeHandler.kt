/*
 * Turns a password-update effect into a call on the current-user interactor and sends the outcome
 * to either the mutation sink or the action sink. Each outcome becomes an Either, left for a
 * mutation and right for an error action, which is split when the result arrives. Errors not
 * mapped to either side are logged and reported as an unhandled error.
 */
package ru.synetix.mobile.view.settings.password

import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.error.StorageError.PasswordMismatchError
import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor
import ru.synetix.mobile.rx.CompositeDisposableContainer
import ru.synetix.mobile.util.logger.Log
import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.util.types.right
import ru.synetix.mobile.view.ErrorAction
import ru.synetix.mobile.view.Handler
import ru.synetix.mobile.view.OnlyErrorAction
import ru.synetix.mobile.view.settings.password.SettingsPasswordChangeEffect.UpdatePassword
import ru.synetix.mobile.view.settings.password.SettingsPasswordChangeMutation.Done
import ru.synetix.mobile.view.settings.password.SettingsPasswordChangeMutation.PasswordMismatch

class SettingsPasswordChangeHandler : Handler<SettingsPasswordChangeEffect, SettingsPasswordChangeMutation, OnlyErrorAction>, CompositeDisposableContainer by CompositeDisposableContainer.Default() {

    @Inject
    lateinit var interactor: ICurrentUserInteractor

    /**
     * Injection runs in the constructor, so the lateinit interactor is set before handle is first
     * called.
     */
    init {
        App.interactorComponent.inject(this)
    }

    override fun handle(effect: SettingsPasswordChangeEffect, mutationSink: (SettingsPasswordChangeMutation) -> Unit, actionSink: (OnlyErrorAction) -> Unit) {
        val single = when (effect) {
            is UpdatePassword -> {
                // Success gives left(Done). The mismatch check comes before the StorageError
                // check, so a mismatch becomes a state mutation rather than an error action. Other
                // storage errors become ErrorAction.Error, and the rest stay errors.
                interactor.updatePassword(effect.oldPassword, effect.newPassword)
                        .toSingle { left(Done) as Either<SettingsPasswordChangeMutation, OnlyErrorAction> }
                        .onErrorResumeNext { when (it) {
                            is PasswordMismatchError -> Single.just(left(PasswordMismatch))
                            is StorageError -> Single.just(right(ErrorAction.Error(it)) as Either<SettingsPasswordChangeMutation, OnlyErrorAction>)
                            else -> Single.error(it)
                        } }
            }
        }
        // Left values go to mutationSink and right values to actionSink. The error callback only
        // sees failures that the mapping above rethrew.
        single.execute({ res -> res.fold(mutationSink, actionSink) }, { t ->
            Log.e(javaClass.name, "Unhandled error: $t")
            actionSink(ErrorAction.UnhandledError)
        })
    }
}
