package ru.synetix.mobile.domain.model.chat

sealed class ChatInputWarning {
    // empty text
    object Empty : ChatInputWarning()

    // symbols left is enough. No warning
    object None : ChatInputWarning()

    /**
     * Minor, Medium and Major hold the same CharsPair payload and differ only by type.
     */
    data class Minor(val chars: CharsPair) : ChatInputWarning()

    data class Medium(val chars: CharsPair) : ChatInputWarning()

    data class Major(val chars: CharsPair) : ChatInputWarning()
}
