/*
 * Turns every decline error, whatever its type, into ChatMutation.Nop.
 */
package ru.synetix.mobile.view.chat

import io.reactivex.rxjava3.functions.Function

object DeclineErrorMapper : Function<Throwable, ChatMutation> {
    override fun apply(err: Throwable): ChatMutation =
        ChatMutation.Nop
}
