/*
 * Maps every timer tick to a SocketMutation carrying ConnectionEvent.GiveUp, and the tick value
 * itself is ignored.
 */
package ru.synetix.mobile.view.chat

import io.reactivex.rxjava3.functions.Function

import ru.synetix.mobile.domain.model.chat.ConnectionEvent

private object GiveUpTimerMapper : Function<Long, ChatMutation> {
    override fun apply(tick: Long) = ChatMutation.SocketMutation(ConnectionEvent.GiveUp)
}
