/*
 * Runs the presenter repository's acceptChallenge in the presenter's coroutine scope on the IO
 * dispatcher, and emits the returned Challenge through an RxJava Single.
 */
package ru.synetix.mobile.view.chat

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.synetix.mobile.domain.model.channel.Challenge

class AcceptChallengeSubscribe(val presenter: ChatPresenter, val challengeId: String) : SingleOnSubscribe<Challenge> {
    override fun subscribe(emitter: SingleEmitter<Challenge>) {
        presenter.launch(Dispatchers.IO) {
            val challenge = presenter.clRepository.acceptChallenge(challengeId)
            if (challenge != null) {
                emitter.onSuccess(challenge)
            } else {
                // A Single cannot emit null, so a null result becomes an error.
                emitter.onError(KotlinNullPointerException())
            }
        }
    }
}
