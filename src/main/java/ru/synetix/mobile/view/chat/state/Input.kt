/*
 * Reduces chat input mutations to a new input state plus optional effects, and derives the input
 * bar's buttons. updateInput branches on the current input state: the archive and banned states
 * drop a few UI-only mutations and pass the rest to fold, while the editable Input state handles
 * each mutation itself, using the socket snapshot, authorization and mentionable users from the
 * enclosing ChatState.Data. The two private predicates decide when a send becomes a subscribe or
 * follow prompt.
 */
package ru.synetix.mobile.view.chat.state

import java.util.regex.Pattern
import ru.synetix.mobile.domain.model.chat.ChatCapability
import ru.synetix.mobile.domain.model.chat.ChatInputButton
import ru.synetix.mobile.domain.model.chat.ChatInputMutation
import ru.synetix.mobile.domain.model.chat.ChatInputState
import ru.synetix.mobile.domain.model.chat.SendingState
import ru.synetix.mobile.domain.model.user.ChatModeState
import ru.synetix.mobile.util.control.coerceNull
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.stateError
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.util.types.right
import ru.synetix.mobile.view.chat.ChatAction
import ru.synetix.mobile.view.chat.ChatEffect
import ru.synetix.mobile.view.chat.ChatState
import ru.synetix.mobile.view.chat.SocketState
import ru.synetix.mobile.view.chat.computeInputStateWithWarning
import ru.synetix.mobile.view.chat.fold
import ru.synetix.mobile.view.chat.behaviors.calculateSuggestions

fun ChatState.Data.updateInput(mutation: ChatInputMutation): Pair<ChatInputState, List<ChatEffect>?> =
    when (val input1 = input) {
        is ChatInputState.StreamArchive -> {
            // Keyboard, selection and typed-text changes leave an archived stream's input
            // untouched; every other mutation goes to fold, with no effects.
            when (mutation) {
                is ChatInputMutation.KeyboardVisibilityChanged,
                is ChatInputMutation.SelectionChange,
                is ChatInputMutation.NewInput -> input1
                else -> input1.fold(mutation)
            }.let { it to null }
        }
        is ChatInputState.Banned -> {
            // A banned input still passes typed text to fold; only keyboard and selection changes
            // are dropped.
            when (mutation) {
                is ChatInputMutation.KeyboardVisibilityChanged,
                is ChatInputMutation.SelectionChange -> input1
                else -> input1.fold(mutation)
            }.let { it to null }
        }
        is ChatInputState.Input -> {

            when (mutation) {
                is ChatInputMutation.SelectionChange -> {
                    // Moving the cursor recomputes mention suggestions for the new selection.
                    input1.copy(
                        selection = mutation.newSelection,
                        inputMentionSuggestions = calculateSuggestions(
                            message = mutation.currentInput,
                            selection = mutation.newSelection,
                            availableUsers = mentionableUsers
                        )
                    ) to null
                }
                is ChatInputMutation.FocusChange -> {
                    // Gaining focus recomputes suggestions like a selection change; losing focus
                    // drops the selection and the suggestions and hides the keyboard.
                    when (mutation) {
                        is ChatInputMutation.FocusChange.Focused -> input1.copy(
                            selection = mutation.selection,
                            inputMentionSuggestions = calculateSuggestions(
                                message = mutation.currentInput,
                                selection = mutation.selection,
                                availableUsers = mentionableUsers
                            )
                        )
                        is ChatInputMutation.FocusChange.LoseFocus -> input1.copy(
                            selection = null,
                            inputMentionSuggestions = null,
                            keyboardVisible = false
                        )
                    }.let { it to null }
                }
                is ChatInputMutation.NewInput -> {
                    // Text and warning are computed first, then selection, suggestions and buttons
                    // are set on that result. getInputButtons reads this.input, which here is
                    // still the state before this mutation.
                    val computed = input1.computeInputStateWithWarning(mutation)
                    val newSuggestions = calculateSuggestions(
                        message = mutation.message,
                        selection = mutation.selection,
                        availableUsers = mentionableUsers
                    )
                    computed.copy(
                        selection = mutation.selection,
                        inputMentionSuggestions = newSuggestions,
                        buttons = getInputButtons(mutation.message)
                    ) to null
                }
                is ChatInputMutation.Ban -> {
                    ChatInputState.Banned to null
                }
                is ChatInputMutation.UnBan -> {
                    // Lifting a ban starts from a default Input and tells the view to clear its
                    // text field.
                    ChatInputState.Input() to ChatEffect.ViewAction(
                        ChatAction.SetInputDirectly.Clear
                    ).list()
                }
                is ChatInputMutation.Send -> {
                    // The message is used as given; blank text is rejected only by the isNotBlank
                    // check below.
                    val trimmedInput = mutation.message
                    val socketState = socketState.pull()
                    val sendingInProgress = input1.sending !is SendingState.Idle
                    // Checks run in order: an unauthorized user gets a login request, a
                    // disconnected socket goes to stateError, missing sub or follower rights give
                    // a prompt, and only then is text sent. Sending needs non-blank text, an Idle
                    // state and a nextMessageDelay of 0 or less; e.g. Idle with delay 0 and "hi"
                    // becomes Sending with SendMessage(socketId, left("hi")), while a delay of 3
                    // leaves the state unchanged.
                    when {
                        !authorized -> input1.copy(
                            sending = SendingState.Sending,
                            requestLogin = true,
                            keyboardVisible = false
                        ) to null
                        socketState !is SocketState.Connected -> stateError(input1, mutation)
                        socketState.isChatSubmodeNoRights() -> {
                            input1.copy(keyboardVisible = false) to
                                    ChatEffect.ViewAction(ChatAction.ShowSubPrompt(channelName = channelName)).list()
                        }
                        socketState.isChatFollowerNoRights() -> {
                            input1.copy(keyboardVisible = false) to
                                    ChatEffect.ViewAction(ChatAction.ShowFollowPrompt(channelName = channelName)).list()
                        }
                        trimmedInput.isNotBlank()
                                && (!sendingInProgress && ((input1.sending as? SendingState.Idle)?.nextMessageDelay ?: 1) <= 0) ->
                            input1.copy(sending = SendingState.Sending) to
                                    ChatEffect.SendMessage(socketState.socketId, left(trimmedInput)).list()
                        else -> input1 to null
                    }
                }
                is ChatInputMutation.SendSticker -> {
                    // Stickers skip the authorization, blank-text and delay checks: a disconnected
                    // socket leaves the state unchanged, missing rights give a prompt, otherwise
                    // the sticker id goes out as the right side of the payload.
                    val socketState = socketState.pull()

                    when {
                        socketState !is SocketState.Connected -> input1 to null
                        socketState.isChatSubmodeNoRights() ->
                            input1 to ChatEffect.ViewAction(ChatAction.ShowSubPrompt(channelName = channelName)).list()
                        socketState.isChatFollowerNoRights() ->
                            input1.copy(keyboardVisible = false) to
                                    ChatEffect.ViewAction(ChatAction.ShowFollowPrompt(channelName = channelName)).list()
                        else -> input1.copy(sending = SendingState.Sending) to
                                ChatEffect.SendMessage(socketState.socketId, right(mutation.stickerId)).list()
                    }
                }
                is ChatInputMutation.Sent -> {
                    // Sending stays non-Idle here, so further text sends fall through to the
                    // unchanged branch.
                    input1.copy(sending = SendingState.WaitingConfirmation(mutation.hash)) to null
                }

                is ChatInputMutation.Reply -> {
                    // The new text goes to the view through SetInputDirectly and is not stored in
                    // the state; if the when yields null, the current input is kept.
                    var newInputValue = mutation.currentInput
                    when {
                        mutation.fromSuggestions -> {
                            // Insert new login into the message
                            coerceNull {
                                // Replaces the word after the last '@' before the cursor. Example:
                                // "hi @jo there" with the cursor at 6: take(6) is "hi @jo", the
                                // last '@' is at 3, and (?<=^.{3}@)(\w|\d)* matches "jo", giving
                                // "hi @john there" for username john.
                                val index = input1.selection.coerce()

                                // Position of the last '@' before the cursor
                                val atIndex = (
                                    when (val i = newInputValue.take(index)
                                        .indexOfLast { it == '@' }) {
                                        -1 -> null
                                        else -> i
                                    }
                                ).coerce()

                                val pattern = Pattern.compile("(?<=^.{${atIndex}}@)(\\w|\\d)*")
                                val regex = pattern.toRegex()

                                newInputValue.replace(
                                    regex = regex,
                                    replacement = mutation.toUsername
                                )
                            }
                        }
                        // Without a suggestion the mention stands alone in an empty field or is
                        // appended after a space, always with a trailing space.
                        newInputValue.isEmpty() -> "@${mutation.toUsername} "
                        else -> "$newInputValue @${mutation.toUsername} "
                    }?.let {
                        newInputValue = it
                    }

                    // Suggestions are closed and the keyboard is shown so typing can go on after
                    // the mention.
                    input1.copy(
                        inputMentionSuggestions = null,
                        keyboardVisible = true
                    ) to ChatEffect.ViewAction(ChatAction.SetInputDirectly(newInputValue)).list()
                }
                is ChatInputMutation.KeyboardVisibilityChanged -> {
                    // Buttons are rebuilt from the text reported along with the visibility change.
                    input1.copy(
                        keyboardVisible = mutation.keyboardVisible,
                        buttons = getInputButtons(mutation.currentInput)
                    ) to null
                }
                is ChatInputMutation.InputCleared -> {
                    input1.copy(
                        buttons = getInputButtons("")
                    ) to null
                }
            }
        }
    }

/**
 * The first matching rule wins: not live gives none; Idle with a positive delay gives DELAY plus
 * MENU for empty text or GIFT otherwise; any text gives SEND; a disconnected socket gives MENU;
 * otherwise MENU, STICKER and GIFT. Example: live, Idle with delay 5 and text "hi" gives [DELAY,
 * GIFT].
 */
fun ChatState.Data.getInputButtons(currentInput: String, isLive: Boolean = this.isLive): List<ChatInputButton> {
    val input = this.input
    return when {
        !isLive -> emptyList()
        (input as? ChatInputState.Input)
            ?.takeIf { (it.sending as? SendingState.Idle)?.nextMessageDelay?.let { x -> x > 0 } ?: false }
            .let { it != null } ->
            listOf(
                ChatInputButton.DELAY,
                if (currentInput.isEmpty()) {
                    ChatInputButton.MENU
                } else {
                    ChatInputButton.GIFT
                }
            )
        currentInput.isNotEmpty() -> {
            listOf(ChatInputButton.SEND)
        }
        socketState.pull() !is SocketState.Connected -> listOf(
            ChatInputButton.MENU
        )
        else -> listOf(
            ChatInputButton.MENU,
            ChatInputButton.STICKER,
            ChatInputButton.GIFT
        )
    }
}

/**
 * True only in Subs mode, when that mode's priority is above the user's subscription priority and
 * WRITE_TO_SUB_CHAT is missing.
 */
private fun SocketState.Connected.isChatSubmodeNoRights(): Boolean =
    chatModeState.priority > userSubStatus.priority
            && ChatCapability.WRITE_TO_SUB_CHAT !in availableActions
            && chatModeState.priority == ChatModeState.Subs.priority

/**
 * The same test for Followers mode with WRITE_TO_FOLLOWERS_CHAT.
 */
private fun SocketState.Connected.isChatFollowerNoRights(): Boolean =
    chatModeState.priority > userSubStatus.priority
            && ChatCapability.WRITE_TO_FOLLOWERS_CHAT !in availableActions
            && chatModeState.priority == ChatModeState.Followers.priority
