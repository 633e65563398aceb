/*
 * Defines every change a chat screen's state can receive as one sealed type: user clicks, paging
 * and gap-loading results, socket and input events, donation and challenge updates, moderation
 * events, and media container info. Because the hierarchy is sealed, a `when` over it can cover
 * each case without an else branch. Cases without data are singleton objects, so they compare by
 * identity. Cases with data are data classes, so they compare by value.
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.channel.Challenge
import ru.synetix.mobile.domain.model.channel.ChallengeDonation
import ru.synetix.mobile.domain.model.channel.Donation
import ru.synetix.mobile.domain.model.chat.ChatCapability
import ru.synetix.mobile.domain.model.chat.ChatInputMutation
import ru.synetix.mobile.domain.model.chat.ChatItem
import ru.synetix.mobile.domain.model.chat.ConnectionEvent
import ru.synetix.mobile.domain.model.stream.Mention
import ru.synetix.mobile.domain.model.user.ChatModeState
import ru.synetix.mobile.view.channel.challengelive.UiChallengeStatus
import ru.synetix.mobile.view.stream.info.UiMediaContainerInfo

sealed class ChatMutation {
  /**
   * The wrapped value is private, so `dematerialize` is the only way to read it. Data-class
   * equality and hashing still include it.
   */
  data class InputMutation(private val mutation: ChatInputMutation) : ChatMutation() {
    fun dematerialize(): ChatInputMutation = mutation
  }

  /**
   * Follows the same private-wrapper pattern as InputMutation, here around a ConnectionEvent.
   */
  data class SocketMutation(private val connectionEvent: ConnectionEvent) : ChatMutation() {
    fun dematerialize(): ConnectionEvent = connectionEvent
  }

  object Nop : ChatMutation()

  object FollowChannel : ChatMutation()

  data class SnapUpdate(val snapped: Boolean) : ChatMutation() {
    companion object {
      /**
       * These shared instances are only shortcuts. Since SnapUpdate is a data class,
       * `SnapUpdate(true) == Snapped` holds as well.
       */
      val Snapped = SnapUpdate(true)
      val UnSnapped = SnapUpdate(false)
    }
  }

  data class DelayTimerUpdate(val nextMessageDelay: Int) : ChatMutation()
  data class OnlyChatModeChanged(val onlyChatMode: Boolean) : ChatMutation()
  data class AvailableActionsChanged(val actions: Set<ChatCapability>) : ChatMutation()

  object Login : ChatMutation()
  object LoginRequestShown : ChatMutation()
  object LoginCanceled : ChatMutation()
  object GiftClick : ChatMutation()
  object SettingsClick : ChatMutation()

  data class IsOwner(val isOwner: Boolean) : ChatMutation()

  data class SetPreviousChatMode(val previousState: ChatModeState) : ChatMutation()

  data class SetPreviousSlowMode(val previousDelay: Int) : ChatMutation()

  data class MentionClick(val mention: Mention) : ChatMutation()
  object RequestNewPage : ChatMutation()
  object RetryLoadPage : ChatMutation()
  object PagingNetworkError : ChatMutation()
  object PagingUnhandledError : ChatMutation()

  data class NewPage(val items: List<UiChatItem>) : ChatMutation()

  /**
   * Holds the same `sinceMillis` field as GapLoadingFailed, so success and failure of a gap load
   * carry the same timestamp value.
   */
  data class LoadedGap(
    val items: List<UiChatItem>,
    val sinceMillis: Long
  ) : ChatMutation()

  data class GapLoadingFailed(val sinceMillis: Long) : ChatMutation()

  /**
   * Carries the current input text alongside the new item in one mutation.
   */
  data class NewItem(val currentInput: String, val item: UiChatItem) : ChatMutation()

  data class ChallengeButtonClick(
    val challengeId: String,
    val button: UiChallengeStatus.Button
  ) : ChatMutation()

  data class Donations(val donations: List<Donation>) : ChatMutation()

  data class DonationReceived(val donation: Donation) : ChatMutation()

  data class Challenges(val challenges: List<Challenge>) : ChatMutation()

  data class ChallengeReceived(val challenge: Challenge) : ChatMutation()

  data class ChallengeDonationReceived(val challengeDonation: ChallengeDonation) : ChatMutation()

  data class UserBanReceived(val userBan: ChatItem.UserBan) : ChatMutation()

  data class MessageDeleteReceived(val messageDelete: ChatItem.DeleteMessage) : ChatMutation()

  object RetryClick : ChatMutation()
  /**
   * This and NetworkMcInfoReceived hold the same payload type. Only the class tells a database
   * result from a network result.
   */
  data class DbMcInfoReceived(val mcInfo: UiMediaContainerInfo) : ChatMutation()
  data class NetworkMcInfoReceived(val mcInfo: UiMediaContainerInfo) : ChatMutation()
  object McInfoLoadFailed : ChatMutation()
}
