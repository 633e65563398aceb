/*
 * Converts domain chat items, events, challenges, donations and skinswipes into UI list items.
 * getMessages maps a list through the ChatItem overload. That overload copies fields by position
 * into the matching UiChatItem subtype and then carries over the current user name. The other
 * overloads each wrap a single value.
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.channel.Challenge
import ru.synetix.mobile.domain.model.channel.ChallengeDonation
import ru.synetix.mobile.domain.model.channel.Donation
import ru.synetix.mobile.domain.model.chat.ChatEvent
import ru.synetix.mobile.domain.model.chat.ChatItem
import ru.synetix.mobile.domain.model.skinswipe.Skinswipe

internal object ChatMapper {

	fun getMessages(chatItems: List<ChatItem>): List<UiChatItem> = chatItems.map(::getMessage)

	fun getMessage(chatItem: ChatItem): UiChatItem {
		// The when is used as an expression with no else branch, so each new ChatItem subtype
		// needs its own branch here. A missing user name on a deleted message becomes an empty
		// string.
		val item: UiChatItem = when (chatItem) {
			is ChatItem.UserMessage.TextMessage ->
				UiChatItem.UserMessage.Text(
					chatItem.id,
					chatItem.userId,
					chatItem.userLogin,
					chatItem.userRole,
					chatItem.subscriberStatus,
					chatItem.userColor,
					chatItem.text,
					chatItem.isWasdTeamMember,
					chatItem.hash,
					chatItem.timestamp,
				)
			is ChatItem.UserMessage.StickerMessage ->
				UiChatItem.UserMessage.Sticker(
					chatItem.id,
					chatItem.userId,
					chatItem.userLogin,
					chatItem.userRole,
					chatItem.subscriberStatus,
					chatItem.userColor,
					chatItem.sticker,
					chatItem.isWasdTeamMember,
					chatItem.hash,
					chatItem.timestamp,
				)
			is ChatItem.Challenge -> UiChatItem.Challenge(chatItem.challenge)
			is ChatItem.Donation -> UiChatItem.Donation(chatItem.donation)
			is ChatItem.Subscription ->
				UiChatItem.Subscription(
					chatItem.userId,
					chatItem.userName,
					chatItem.periodName
				)
			is ChatItem.UserBan -> UiChatItem.UserBan(chatItem.id, chatItem.username)
			is ChatItem.SlowMode -> UiChatItem.SlowMode(chatItem.delaySec)
			is ChatItem.DeleteMessage ->
				UiChatItem.MessageDelete(
					chatItem.ids,
					chatItem.userId,
					chatItem.userName.orEmpty()
				)
		}

		// Set after construction as one shared step, since no constructor above takes it.
		item.currentUserName = chatItem.currentUserName
		return item
	}

	/**
	 * Only follow events are mapped, and this overload does not set currentUserName.
	 */
	fun getMessage(chatEvent: ChatEvent): UiChatItem =
		when (chatEvent) {
			is ChatEvent.Follow ->
				UiChatItem.Follow(
					userId = chatEvent.userId,
					userLogin = chatEvent.userLogin
				)
		}

	/**
	 * These overloads return the concrete subtype, so callers need no cast. Like the event
	 * overload, they leave currentUserName untouched.
	 */
	fun getMessage(challenge: Challenge): UiChatItem.Challenge = UiChatItem.Challenge(challenge)

	fun getMessage(donation: ChallengeDonation): UiChatItem.ChallengeDonation = UiChatItem.ChallengeDonation(donation)

	fun getMessage(donation: Donation): UiChatItem.Donation = UiChatItem.Donation(donation)

	fun getMessage(skinswipe: Skinswipe): UiChatItem.Skinswipe = UiChatItem.Skinswipe(skinswipe)
}
