/*
 * Turns every throwable, whatever its type, into ChatMutation.Nop.
 */
package ru.synetix.mobile.view.chat

import io.reactivex.rxjava3.functions.Function

object ChallengeErrorMapper : Function<Throwable, ChatMutation> {
    override fun apply(err: Throwable): ChatMutation =
        ChatMutation.Nop
}
