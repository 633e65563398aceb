/*
 * Maps a completed decline to ChatMutation.Nop, since success carries no data.
 */
package ru.synetix.mobile.view.chat

import io.reactivex.rxjava3.functions.Function

object DeclineSuccessMapper : Function<Unit, ChatMutation> {
    override fun apply(unit: Unit): ChatMutation = ChatMutation.Nop
}
