/*
 * Converts chat data from REST history, user-list responses and socket events into domain chat
 * models. Each function takes one DTO or event and returns its domain counterpart without keeping
 * any state of its own. User messages get their color from the UserColorManager passed in.
 * Stickers, donations and challenges are handed to StickerStorageMapper, DonationStorageMapper and
 * CLStorageMapper. Timestamps are parsed with DateFormat.SERVER. Inputs with no chat
 * representation become null rather than an item.
 */
package ru.synetix.mobile.storage.mapper

import ru.synetix.mobile.domain.model.chat.ChatCapability
import ru.synetix.mobile.domain.model.chat.ChatEvent
import ru.synetix.mobile.domain.model.chat.ChatItem
import ru.synetix.mobile.domain.model.chat.ChatUser
import ru.synetix.mobile.domain.model.chat.ConnectionEvent
import ru.synetix.mobile.domain.model.stream.GiftGroup
import ru.synetix.mobile.domain.model.user.ChatModeState
import ru.synetix.mobile.domain.model.user.UserRole
import ru.synetix.mobile.domain.model.user.UserSubStatus
import ru.synetix.mobile.storage.repository.CLStorageMapper
import ru.synetix.mobile.storage.service.UserColorManager
import ru.synetix.mobile.storage.service.network.dto.response.ChatHistoryItem
import ru.synetix.mobile.storage.service.network.dto.response.ChatUsersResponse
import ru.synetix.mobile.storage.service.socket.event.Event
import ru.synetix.mobile.util.collection.ParsedList
import ru.synetix.mobile.util.collection.map
import ru.synetix.mobile.util.extension.DateFormat
import ru.synetix.mobile.util.extension.getCalendar
import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.util.types.dropLeft
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.util.types.right

object ChatStorageMapper {

    /**
     * Maps history items one to one, so the result keeps the input's size and order, with null in
     * place of any item that is not shown in chat; callers have to drop the nulls themselves.
     */
    fun getChatItems(
        streamMessages: List<ChatHistoryItem>,
        userColorManager: UserColorManager,
    ): List<ChatItem?> {
        return streamMessages.map { streamMessageDto ->
            when (val info = streamMessageDto.info) {
                is ChatHistoryItem.Info.Message -> {
                    // Text and sticker branches fill the same user fields; an absent hash, login,
                    // role or message becomes an empty string, so an absent role is looked up as
                    // the empty server code.
                    ChatItem.UserMessage.TextMessage(
                        id = streamMessageDto.id,
                        hash = info.hash.orEmpty(),
                        userId = info.userId,
                        userLogin = info.userLogin.orEmpty(),
                        userRole = UserRole.findByServerCode(info.userRole.orEmpty()),
                        subscriberStatus = UserSubStatus.getStatus(info.otherRoles),
                        userColor = userColorManager.getUserColor(info.userId),
                        textHtml = info.message.orEmpty(),
                        timestamp = streamMessageDto.dateTime.getCalendar(DateFormat.SERVER)
                    )
                }

                is ChatHistoryItem.Info.Sticker -> {
                    ChatItem.UserMessage.StickerMessage(
                        id = streamMessageDto.id,
                        hash = info.hash.orEmpty(),
                        userId = info.userId,
                        userLogin = info.userLogin.orEmpty(),
                        userRole = UserRole.findByServerCode(info.userRole.orEmpty()),
                        subscriberStatus = UserSubStatus.getStatus(info.otherRoles),
                        userColor = userColorManager.getUserColor(info.userId),
                        sticker = StickerStorageMapper.getSticker(info.sticker),
                        timestamp = streamMessageDto.dateTime.getCalendar(DateFormat.SERVER)
                    )
                }

                is ChatHistoryItem.Info.Challenge -> {
                    // A challenge that CLStorageMapper cannot map leaves a null entry instead of
                    // an item.
                    val challenge = CLStorageMapper.getChallenge(info.challenge)
                    if (challenge != null) ChatItem.Challenge(challenge) else null
                }

                is ChatHistoryItem.Info.Donation -> ChatItem.Donation(DonationStorageMapper.getDonation(info.donation))

                is ChatHistoryItem.Info.Subscription -> {
                    // return@map leaves only this item's lambda, so a subscription without a
                    // period name becomes null here, whereas the getChatItem(subscription)
                    // overload substitutes an empty string.
                    ChatItem.Subscription(
                        info.userId,
                        info.userName,
                        info.periodName ?: return@map null
                    )
                }

                is ChatHistoryItem.Info.Event -> null
                is ChatHistoryItem.Info.Undefined -> null // неизвестный тип сообщения
                // Info can be absent on a history item; such items, like Event and Undefined ones,
                // yield null.
                null -> null
            }
        }
    }

    /**
     * Uses the ParsedList map extension so the result stays a ParsedList; the avatar URL falls
     * back to empty when either the avatar or its small size is missing.
     */
    fun getChatUsers(response: ChatUsersResponse): ParsedList<ChatUser> {
        return response.users.map { user ->
            ChatUser(
                id = user.id,
                username = user.username.orEmpty(),
                avatarUrl = user.avatar?.small.orEmpty(),
                role = UserRole.findByServerCode(user.role.orEmpty())
            )
        }
    }

    /**
     * Only Follow events are mapped; every other chat event subtype returns null.
     */
    fun getChatEvent(event: Event.ChatEvent): ChatEvent? {
        return when (event) {
            is Event.ChatEvent.Follow -> ChatEvent.Follow(
                event.userId,
                event.userLogin,
                event.channelId
            )

            else -> null
        }
    }

    /**
     * Live socket counterpart of the history mapping: event fields are used directly, without the
     * empty-string defaults. The when has no else, so Text and Sticker are the only subtypes it
     * accepts.
     */
    fun getChatItem(message: Event.IncomingUserMessage, userColorManager: UserColorManager): ChatItem {
        return when (message) {
            is Event.IncomingUserMessage.Text -> ChatItem.UserMessage.TextMessage(
                id = message.id,
                hash = message.hash,
                userId = message.userId,
                userLogin = message.userName,
                userRole = UserRole.findByServerCode(message.userRole),
                subscriberStatus = UserSubStatus.getStatus(message.otherRoles),
                userColor = userColorManager.getUserColor(message.userId),
                textHtml = message.message,
                timestamp = message.timestamp.getCalendar(DateFormat.SERVER)
            )

            is Event.IncomingUserMessage.Sticker -> ChatItem.UserMessage.StickerMessage(
                id = message.id,
                hash = message.hash,
                userId = message.userId,
                userLogin = message.userName,
                userRole = UserRole.findByServerCode(message.userRole),
                subscriberStatus = UserSubStatus.getStatus(message.otherRoles),
                userColor = userColorManager.getUserColor(message.userId),
                sticker = StickerStorageMapper.getSticker(message.sticker),
                timestamp = message.timestamp.getCalendar(DateFormat.SERVER)
            )
        }
    }

    /**
     * Unlike the history list mapping, a missing period name here yields an empty string instead
     * of dropping the item.
     */
    fun getChatItem(subscription: ChatHistoryItem.Info.Subscription) =
        ChatItem.Subscription(subscription.userId, subscription.userName, subscription.periodName.orEmpty())

    /**
     * Field-by-field copy; the send time stays a raw string, and the event gifts go into
     * marchEventGifts.
     */
    fun getGiftGroup(event: Event.Gifts) = GiftGroup(
        code = event.code,
        animation = event.animation,
        customerId = event.customerId,
        customerName = event.customerName,
        amount = event.amount,
        grade = event.grade,
        sendTimeString = event.sendTime,
        marchEventGifts = event.eventGifts
    )

    /**
     * Unknown capability codes are dropped and duplicates merged into a set. Sticker packs with a
     * repeated id keep only their first occurrence. subMode is used as an ordinal, so subMode 1
     * selects the second ChatModeState constant.
     */
    fun getConnectEvent(join: Event.Joined): ConnectionEvent.Connect {
        return ConnectionEvent.Connect(
            availableActions = join.availableActions.mapNotNull { ChatCapability.findByServerCode(it) }.toSet(),
            stickerPacks = join.stickerPacks.map { StickerStorageMapper.getStickerPack(it) }.distinctBy { it.id },
            chatModeState = ChatModeState.values()[join.subMode],
            slowModeSec = join.slowModeSec,
            userSubStatus = UserSubStatus.getStatus(join.additionalRoles),
            serverTime = join.serverTime,
            eventGifts = join.eventGifts,
            joinToSocketLastUserMessage = join.lastMessageTime
        )
    }

    /**
     * A null subMode leaves chatModeState null. Any Throwable raised while building the update,
     * such as an out-of-range ordinal, is captured as Left, and dropLeft turns that into a null
     * result.
     */
    fun getUpdateEvent(event: Event.Update): ConnectionEvent.Update? {
        val either: Either<Throwable, ConnectionEvent.Update> = try {
            right(
                ConnectionEvent.Update(
                    chatModeState = event.subMode?.let { ChatModeState.values()[it] },
                    slowModeSec = event.slowMode
                )
            )
        } catch (e: Throwable) {
            left(e)
        }
        return either.dropLeft()
    }
}
