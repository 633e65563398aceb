/*
 * Backs a Single<Boolean> that reports whether the presenter's repository could load challenges
 * for the presenter's channel id.
 */
package ru.synetix.mobile.view.stream

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private class ChallengesAvailableSubscribe(
    private val presenter: StreamPresenter
) : SingleOnSubscribe<Boolean> {
    // Emits true once the challenges are loaded, false if loading fails.
    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        // subscribe returns at once and the result is signalled later from this IO coroutine, so
        // downstream runs on that thread unless it switches schedulers.
        presenter.launch(Dispatchers.IO) {
            try {
                presenter.clRepository.loadChallenges(presenter.channelId)
                emitter.onSuccess(true)
            } catch (e: Exception) {
                // An Exception becomes false instead of an error signal.
                emitter.onSuccess(false)
            }
        }
    }
}
