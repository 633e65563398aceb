package ru.synetix.mobile.view.chat.components

import ru.synetix.mobile.util.self
import ru.synetix.mobile.view.chat.ChatEpoxyController
import ru.synetix.mobile.view.chat.ChatState
import ru.synetix.mobile.view.chat.visibleHistoryMutations
import ru.synetix.mobile.view.mvi.DiffProp

/**
 * Sends the chat state to the controller through a prop that reads visibleHistoryMutations and
 * passes the whole state on. The prop starts from a null state.
 */
class ChatHistoryComponent(private val controller: ChatEpoxyController) {

    /**
     * Prop that submits visible chat history to the controller
     */
    private val prop =
        DiffProp(
            null as ChatState?,
            ChatState::visibleHistoryMutations,
            ::self
        )

    /**
     * Accepts chat state
     *
     * @param state State to process
     */
    fun accept(state: ChatState) {
        prop.write(state) { controller.setState(it) }
    }
}
