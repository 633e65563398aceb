/*
 * Derives the length warning for chat input, and handles mutations in input states that accept
 * none. The message length is classed against three thresholds, and each non-empty warning carries
 * a CharsPair of the length and the maximum. Banned and StreamArchive pass every mutation to
 * stateError and then return themselves unchanged.
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.chat.CharsPair
import ru.synetix.mobile.domain.model.chat.ChatInputMutation
import ru.synetix.mobile.domain.model.chat.ChatInputState
import ru.synetix.mobile.domain.model.chat.ChatInputWarning
import ru.synetix.mobile.util.functions.supply1
import ru.synetix.mobile.util.functions.swapArgs
import ru.synetix.mobile.util.stateError

internal const val InfoMessageLength = 160

internal const val WarningMessageLength = 200

internal const val MaxMessageLength = 240

// Builds CharsPair(length, MaxMessageLength) for the given message length
internal val charsPair: (Int) -> CharsPair = (::CharsPair).swapArgs().supply1(MaxMessageLength)

internal fun ChatInputState.Input.computeInputStateWithWarning(mutation: ChatInputMutation.NewInput): ChatInputState.Input {
	val (newMessage) = mutation

	// The ranges share end points, so the first matching branch wins: 200 gives Minor, 240 gives
	// Medium, 241 gives Major, and 1 to 159 gives None.
	val warning = with(newMessage.length) {
		when {
			newMessage.isEmpty() -> ChatInputWarning.None
			this in InfoMessageLength..WarningMessageLength -> ChatInputWarning.Minor(charsPair(this))
			this in WarningMessageLength..MaxMessageLength -> ChatInputWarning.Medium(charsPair(this))
			this > MaxMessageLength -> ChatInputWarning.Major(charsPair(this))
			else -> ChatInputWarning.None
		}
	}

	return copy(warning = warning)
}

/**
 * The mutation is reported through stateError, and the state is returned as it was.
 */
internal fun ChatInputState.Banned.fold(mutation: ChatInputMutation): ChatInputState {
	stateError(this, mutation)
	return this
}

internal fun ChatInputState.StreamArchive.fold(mutation: ChatInputMutation): ChatInputState {
	stateError(this, mutation)
	return this
}
