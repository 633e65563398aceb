/*
 * Holds the chat screen's state as one of two variants that share content, mentionable users and
 * pin lists through abstract members, so readers of those fields need not check the variant. Data
 * requires a stream id, live flag and mentionable users. It also carries scrolling, input, socket,
 * chat mode, popup menu and channel name state. Placeholders leaves stream id and live status
 * nullable and adds an error-shown flag. Both carry paging as a nested Either of progress bar,
 * network error, unhandled error or final page, with null when no paging item applies; the Nothing
 * slots can hold no value.
 */
package ru.synetix.mobile.view.chat

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import ru.synetix.mobile.domain.model.channel.Challenge
import ru.synetix.mobile.domain.model.channel.Donation
import ru.synetix.mobile.domain.model.chat.ChatInputState
import ru.synetix.mobile.domain.model.user.ChatModeState
import ru.synetix.mobile.util.extension.emptyString
import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.view.chat.settings.ChatPopupMenuItem
import ru.synetix.mobile.view.common.adapter.pagination.PaginationNetworkErrorView
import ru.synetix.mobile.view.common.adapter.pagination.PaginationUnhandledErrorView
import ru.synetix.mobile.view.common.adapter.pagination.ProgressBarView
import ru.synetix.mobile.view.mvi.Mutated

/**
 * Code that only reads content, mentionableUsers or the pins can take any ChatState without
 * knowing which variant it holds.
 */
sealed class ChatState {
    /**
     * Each entry is either a chat item or a Gap. Both variants default to Mutated(null), so a null
     * list is the starting value until content is set.
     */
    abstract val content: Mutated<PersistentList<Either<UiChatItem, Gap>>?>
    /**
     * Keyed by String; Data must be given this map, while Placeholders starts with an empty
     * persistent map.
     */
    abstract val mentionableUsers: PersistentMap<String, Mentionable>
    /**
     * Both variants default these pin lists to null rather than an empty list.
     */
    abstract val donationPins: List<Donation>?
    abstract val challengePins: List<Challenge>?

    data class Data(
        val streamId: Long,
        val isLive: Boolean,
        val authorized: Boolean,
        val isOwner: Boolean? = null,
        override val content: Mutated<PersistentList<Either<UiChatItem, Gap>>?> = Mutated(null),
        override val mentionableUsers: PersistentMap<String, Mentionable>,
        override val donationPins: List<Donation>? = null,
        override val challengePins: List<Challenge>? = null,
        val snapped: Boolean = true,
        val scrollToNewButtonState: ScrollToNewButtonState = ScrollToNewButtonState.Hidden,
        val paging: Either<
                ProgressBarView.Item,
                Either<
                        PaginationNetworkErrorView.Item,
                        Either<
                                PaginationUnhandledErrorView.Item,
                                Either<FinalPage, Either<Nothing, Either<Nothing, Nothing>>>
                                >
                        >
                >? = null,
        val input: ChatInputState = ChatInputState.Input(),
        val socketState: Mutated<SocketState> = Mutated(SocketState.Absent),
        val onlyChatMode: Boolean = false,
        val chatModeState: ChatModeState = ChatModeState.AllOpen,
        val popupMenuItems: List<ChatPopupMenuItem> = emptyList(),
        val channelName: String = emptyString(),
    ) : ChatState()

    /**
     * Only authorized is required here; streamId and isLive default to null, and errorShown to
     * false.
     */
    data class Placeholders(
        val streamId: Long? = null,
        val isLive: Boolean? = null,
        val authorized: Boolean,
        val errorShown: Boolean = false,
        override val content: Mutated<PersistentList<Either<UiChatItem, Gap>>?> = Mutated(null),
        override val mentionableUsers: PersistentMap<String, Mentionable> = persistentMapOf(),
        override val donationPins: List<Donation>? = null,
        override val challengePins: List<Challenge>? = null,
        val paging: Either<
                ProgressBarView.Item,
                Either<
                        PaginationNetworkErrorView.Item,
                        Either<
                                PaginationUnhandledErrorView.Item,
                                Either<FinalPage, Either<Nothing, Either<Nothing, Nothing>>>
                                >
                        >
                >? = null,
    ): ChatState()
}
