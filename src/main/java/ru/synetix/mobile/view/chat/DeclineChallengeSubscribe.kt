/*
 * Runs declineChallengeBeforeStart in the presenter's coroutine scope on the IO dispatcher and
 * reports its completion as a Single<Unit>.
 */
package ru.synetix.mobile.view.chat

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeclineChallengeSubscribe(private val presenter: ChatPresenter, private val challengeId: String): SingleOnSubscribe<Unit> {
    override fun subscribe(emitter: SingleEmitter<Unit>) {
        presenter.launch(Dispatchers.IO) {
            try {
                presenter.clRepository.declineChallengeBeforeStart(challengeId)
            } catch (e: Exception) {
                // If the subscriber has already disposed, tryOnError drops the error instead of
                // sending it to RxJava's global handler.
                emitter.tryOnError(e)
                return@launch
            }
            emitter.onSuccess(Unit)
        }
    }
}
