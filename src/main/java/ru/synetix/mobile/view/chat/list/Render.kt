/*
 * Builds the ordered Epoxy model list for the chat screen from a ChatState.Data: an optional
 * connection header first, then one model per content entry, then an optional pagination footer,
 * plus a bind marker that requests more pages. Rendered picks the header and footer from the
 * socket and paging states, then hands each chat item to a private builder that gives it an Epoxy
 * id and binds its data. Callbacks such as chatRetry, paginationRetry, requestPage and the click
 * handlers come from RenderDependencies through with(deps).
 */
package ru.synetix.mobile.view.chat.list

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.Challenge
import ru.synetix.mobile.domain.model.user.UserRole
import ru.synetix.mobile.util.types.fold
import ru.synetix.mobile.util.types.index
import ru.synetix.mobile.view.channel.challengelive.UiChallengeStatus
import ru.synetix.mobile.view.chat.ChatState
import ru.synetix.mobile.view.chat.FinalPage
import ru.synetix.mobile.view.chat.Gap
import ru.synetix.mobile.view.chat.SocketState
import ru.synetix.mobile.view.chat.UiChatItem
import ru.synetix.mobile.view.chat.donate.DonationMessageViewModel_
import ru.synetix.mobile.view.chat.slowmode.SlowModeViewModel_
import ru.synetix.mobile.view.common.adapter.epoxy.VerticalBindMarkerModel_
import ru.synetix.mobile.view.common.adapter.pagination.PaginationNetworkErrorView
import ru.synetix.mobile.view.common.adapter.pagination.PaginationNetworkErrorViewModel_
import ru.synetix.mobile.view.common.adapter.pagination.PaginationUnhandledErrorView
import ru.synetix.mobile.view.common.adapter.pagination.PaginationUnhandledErrorViewModel_
import ru.synetix.mobile.view.common.adapter.pagination.ProgressBarView
import ru.synetix.mobile.view.common.adapter.pagination.ProgressBarViewModel_
import ru.synetix.mobile.view.subscription.chat.SubscribeMessageViewModel_

/**
 * Returns an empty list whenever content.pull() is null, even if a header or footer was already
 * chosen.
 */
fun ChatState.Data.Rendered(
    deps: RenderDependencies
): List<EpoxyModel<*>> {
    with(deps) {
        // GaveUp and FailedToCreate count as errors; Disconnected is not an error here and is
        // shown as a connecting header below.
        val hasError = this@Rendered.socketState.pull() is SocketState.GaveUp ||
            this@Rendered.socketState.pull() is SocketState.FailedToCreate

        // head goes first in the list and paging goes last. In the combined case paging is null,
        // so the network error footer is not shown next to the shared retry prompt.
        val (head, paging) = when {
            // A pagination network error together with a socket failure is shown as one prompt retrying both
            hasError && this@Rendered.paging?.index == 1 -> {
                RefreshAll(chatRetry, paginationRetry) to null
            }
            else -> {
                val chatInfo = when {
                    // Disconnected is checked before hasError, so a disconnected socket shows the
                    // connecting header rather than an error.
                    this@Rendered.socketState.pull() is SocketState.Disconnected -> ChatConnecting()
                    hasError -> ChatError(chatRetry)
                    else -> null
                }
                // A null paging state and FinalPage both give no footer; only progress and the two
                // error states add one.
                val pagination = this@Rendered.paging?.fold(
                    { _: ProgressBarView.Item -> PagingProgress() },
                    { _: PaginationNetworkErrorView.Item -> PagingNetworkError(paginationRetry) },
                    { _: PaginationUnhandledErrorView.Item -> PagingUnhandledError() },
                    { _: FinalPage -> null }
                )
                chatInfo to pagination
            }
        }

        // The header and footer stay unused when this returns early.
        val content = this@Rendered.content.pull() ?: return emptyList()

        val result = mutableListOf<EpoxyModel<*>>()
        head?.let(result::add)
        // Left values are chat items and right values are gaps. A Challenge can map to null, and
        // filterNotNullTo drops it while appending after the header.
        content.map { either ->
            either.fold(
                { item ->
                    when (item) {
                        is UiChatItem.UserMessage.Text ->
                            TextMessage(onMessageClicked, item)
                        is UiChatItem.UserMessage.Sticker ->
                            Sticker(onMessageClicked, item)
                        is UiChatItem.SlowMode ->
                            Slowmode(item)
                        is UiChatItem.Subscription ->
                            Subscription(item)
                        is UiChatItem.Challenge ->
                            Challenge(this@Rendered.isOwner, challengeButtonClicked, item)
                        is UiChatItem.ChallengeDonation ->
                            ChallengeDonation(challengeButtonClicked, item)
                        is UiChatItem.Skinswipe ->
                            Skinswipe(item, onSkinswipeClicked)
                        is UiChatItem.Donation ->
                            Donation(item)
                        is UiChatItem.Follow ->
                            Follow(item)
                        is UiChatItem.UserBan ->
                            UserBan(item)
                        is UiChatItem.MessageDelete ->
                            MessageDelete(item)
                    }
                },
                { gap -> Gap(gap) }
            )
        }
            .filterNotNullTo(result)
        // The footer is added after the content, so the marker inserted next can land before it.
        paging?.let(result::add)

        // Marker that requests a page once it is bound, five items before the end of the list
        if (result.size > 5) result.add(result.size - 5, Paging(requestPage))
        // Example: a header, ten items and a footer make 12 models, so the marker goes in at index
        // 7 with five models after it. With five or fewer models, no marker is added.
        return result
    }
}

/**
 * Keyed by the ban item's id.
 */
private fun UserBan(
    item: UiChatItem.UserBan
): EpoxyModel<*> {
    return BanMessageViewModel_()
        .id("user_ban_" + item.id)
        .bind(item)
}

/**
 * Keyed by the item's userId.
 */
private fun MessageDelete(
    item: UiChatItem.MessageDelete
): EpoxyModel<*> {
    return DeleteMessageRenderViewModel_()
        .id("message_delete_" + item.userId)
        .bind(item)
}

/**
 * The fixed id means the list holds at most one marker. The request callback is what the marker
 * receives when it is bound.
 */
private fun Paging(
    request: () -> Unit
): EpoxyModel<*> =
    VerticalBindMarkerModel_()
        .id("paging")
        .bind(request)

/**
 * Text and sticker messages share the "message_" prefix and the item id, and they report clicks
 * through the same callback.
 */
private fun TextMessage(
    onMessageClicked: (Long, String, UserRole, String, UiChatItem.UserMessage) -> Unit,
    item: UiChatItem.UserMessage.Text
): EpoxyModel<*> =
    TextMessageViewModel_()
        .id("message_" + item.id)
        .item(item)
        .clickListener {
            // Passes the sender's id, name and role, the message text as a String, and the item
            // itself.
            onMessageClicked(item.userId, item.userName, item.userRole, item.text.toString(), item)
        }

private fun Sticker(
    onMessageClicked: (Long, String, UserRole, String, UiChatItem.UserMessage) -> Unit,
    item: UiChatItem.UserMessage.Sticker
): EpoxyModel<*> =
    StickerMessageViewModel_()
        .id("message_" + item.id)
        .item(item)
        .stickerSizeCode(item.getStickerSizeCode())
        .clickListener {
            // Stickers have no text, so an empty string takes the text's place.
            onMessageClicked(item.userId, item.userName, item.userRole, "", item)
        }

private fun Follow(
    item: UiChatItem.Follow
): EpoxyModel<*> =
    FollowMessageViewModel_()
        .id("follow_" + item.userId)
        .bind(item)

/**
 * The id is built from the item's string form, so it changes whenever that string changes.
 */
private fun Slowmode(
    item: UiChatItem.SlowMode
): EpoxyModel<*> =
    SlowModeViewModel_()
        .id("slowmode" + item)
        .bind(item)

/**
 * Keyed by the nested donation's id.
 */
private fun Donation(
    item: UiChatItem.Donation
): EpoxyModel<*> =
    DonationMessageViewModel_()
        .id("donation_" + item.donation.id)
        .donation(item)

/**
 * The id comes from hashCode, so equal items share an id.
 */
private fun Skinswipe(
    item: UiChatItem.Skinswipe,
    listener: (String) -> Unit
): EpoxyModel<*> =
    SkinswipeViewModel_()
        .id("skinswipe_" + item.hashCode())
        .data(item)
        .listener(listener)

private fun Challenge(
    maybeIsOwner: Boolean?,
    challengeButtonClicked: (String, UiChallengeStatus.Button) -> Unit,
    item: UiChatItem.Challenge
): EpoxyModel<*>? {

    // An unknown owner flag hides the challenge entirely; the caller's filterNotNullTo drops it.
    if (maybeIsOwner == null) return null
    val isOwner = maybeIsOwner

    val challenge = item.challenge

    // A challenge waiting for acceptance is shown only to the owner.
    if (challenge.status == Challenge.Status.ACCEPT_WAITING && !isOwner) {
        return null
    }

    // Example: a non-owner who has not donated sees FUNDRAISING with only the others button on the
    // left. An owner of a FUNDRAISING challenge sees no buttons.
    val button = if (challenge.status == Challenge.Status.ACCEPT_WAITING) {
        UiChallengeStatus.ACCEPT_WAITING.leftOwnerButton to UiChallengeStatus.ACCEPT_WAITING.rightOwnerButton
    } else if (!isOwner && !challenge.isDonater && challenge.status == Challenge.Status.FUNDRAISING) {
        UiChallengeStatus.FUNDRAISING.othersButton to null
    } else {
        null to null
    }

    // The id includes the status, so a status change yields a new model rather than an update of
    // the old one. The false in the info triple differs from the true used for donation entries.
    return ChallengeMessageViewModel_()
        .id("challenge_" + challenge.id + "_" + challenge.status)
        .title(challenge.name)
        .description(challenge.description to null)
        .info(Triple(challenge.price, challenge.author, false))
        .buttons(button)
        .leftButtonListener(
            button.first?.let { b ->
                ChallengeMessageView.ButtonListener(challenge) {
                    // Reports the challenge id together with the exact button that was shown.
                    challengeButtonClicked(challenge.id, b)
                }
            }
        )
        .rightButtonListener(
            button.second?.let { b ->
                ChallengeMessageView.ButtonListener(challenge) {
                    challengeButtonClicked(challenge.id, b)
                }
            }
        )
}

private fun ChallengeDonation(
    challengeButtonClicked: (String, UiChallengeStatus.Button) -> Unit,
    item: UiChatItem.ChallengeDonation
): EpoxyModel<*> {
    val donation = item.donation
    // Example: totalPrice 1000 and fund 400 give 600, which is shown with the description and
    // keeps the fundraising button. At 0 or below, no button is shown.
    val remainingSum = donation.totalPrice - donation.fund
    // The id includes the challenge id and this donation's price.
    return ChallengeMessageViewModel_()
        .id("challenge_donate_" + donation.challengeId + "_" + donation.price)
        .title(donation.title)
        .description(donation.description to remainingSum)
        .info(Triple(donation.price, donation.author, true))
        .buttons(
            if (remainingSum > 0) {
                UiChallengeStatus.FUNDRAISING.othersButton to null
            } else {
                null to null
            }
        )
        .leftButtonListener(
            ChallengeMessageView.ButtonListener(null) {
                // This listener is set even when no button is shown. It always reports the
                // fundraising others button for the donation's challenge.
                challengeButtonClicked(
                    donation.challengeId,
                    UiChallengeStatus.FUNDRAISING.othersButton!!
                )
            }
        )
        .rightButtonListener(null)
}

private fun Subscription(
    item: UiChatItem.Subscription
): EpoxyModel<*> =
    SubscribeMessageViewModel_()
        .id("subscription_" + item.uniqueId)
        .subscription(item)

/**
 * A single tap retries the socket first and then pagination, in that order.
 */
private fun RefreshAll(
    chatRetry: () -> Unit,
    paginationRetry: () -> Unit
): EpoxyModel<*> =
    ChatErrorViewModel_()
        .id("prompt_refresh_all")
        .bind(
            ChatErrorView.Item(R.string.fragment_chat_connection_error) {
                chatRetry()
                paginationRetry()
            }
        )

/**
 * Uses the socket error text and retries only the chat connection, not pagination.
 */
private fun ChatError(
    chatRetry: () -> Unit
): EpoxyModel<*> =
    ChatErrorViewModel_()
        .id(20561L.toString())
        .bind(
            ChatErrorView.Item(R.string.fragment_chat_socket_error, chatRetry)
        )

/**
 * Nothing is bound; the model only shows the connecting state.
 */
private fun ChatConnecting(): EpoxyModel<*> =
    ChatConnectingErrorViewModel_()
        .id("prompt_reconnecting")

/**
 * Keyed by the disconnect timestamp, so each gap gets its own progress bar, separate from the
 * paging progress id.
 */
private fun Gap(item: Gap): EpoxyModel<*> =
    ProgressBarViewModel_()
        .id((item.disconnectTimestamp).toString())

/**
 * A fixed id; at most one footer exists because the paging state picks a single branch.
 */
private fun PagingProgress(): EpoxyModel<*> =
    ProgressBarViewModel_()
        .id("prompt_paging_progress")

/**
 * Only the footer's retry is wired to paginationRetry; the chat connection is not retried from
 * here.
 */
private fun PagingNetworkError(
    paginationRetry: () -> Unit
): EpoxyModel<*> =
    PaginationNetworkErrorViewModel_()
        .id("prompt_paging_network_error")
        .retryClickListener(paginationRetry)

private fun PagingUnhandledError(): EpoxyModel<*> =
    PaginationUnhandledErrorViewModel_()
        .id("prompt_paging_unhandled_error")
