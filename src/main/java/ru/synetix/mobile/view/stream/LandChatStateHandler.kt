/*
 * Applies a landscape chat state: the processor handles it first, the keyboard is hidden unless
 * the state is AboveKeyboard, and then the presenter gets updates on visibility and controls.
 */
package ru.synetix.mobile.view.stream

import ru.synetix.mobile.util.extension.oneOf
import ru.synetix.mobile.util.extension.view.hideKeyboard
import ru.synetix.mobile.view.stream.LandChatProcessor.ChatState

class LandChatStateHandler(
    private val processor: StreamLandChatProcessor,
    private val initializer: StreamFragment.StreamInitializer
) : (ChatState) -> Unit {
    override fun invoke(state: ChatState) {
        processor.processState(state)

        if (state !is ChatState.AboveKeyboard) {
            initializer.fragment.view?.hideKeyboard()
        }

        // Shown and AboveKeyboard count as visible; every other state counts as hidden.
        val shown = state == ChatState.Shown || state is ChatState.AboveKeyboard

        // Mutates only when visibility actually changes, so a repeated state sends nothing.
        if (shown != initializer.fragment.state.landChatShown) {
            initializer.fragment.presenter.mutation(StreamMutation.LandChatStateChanged(shown))
        }

        if (!state.oneOf(ChatState.Shown, ChatState.Hidden) && initializer.fragment.state.streamInfoShown) {
            initializer.fragment.presenter.mutation(StreamMutation.ControlsShown(false))
        }
    }
}
