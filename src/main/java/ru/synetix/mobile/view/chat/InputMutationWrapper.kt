/*
 * Runs the given input mapper on the text and wraps its result in ChatMutation.InputMutation.
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.chat.ChatInputMutation

class InputMutationWrapper(private val convertToMutation: (String) -> ChatInputMutation): (String) -> ChatMutation {
    override fun invoke(textToVerify: String) =
        ChatMutation.InputMutation(convertToMutation(textToVerify))

}
