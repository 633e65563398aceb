/*
 * Wraps each ConnectionEvent in a ChatMutation.SocketMutation, so that socket connection events
 * travel through the code as ChatMutation values.
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.chat.ConnectionEvent

private object SocketMutationFactory : (ConnectionEvent) -> ChatMutation.SocketMutation {
    override fun invoke(connectionEvent: ConnectionEvent): ChatMutation.SocketMutation =
        ChatMutation.SocketMutation(connectionEvent)
}
