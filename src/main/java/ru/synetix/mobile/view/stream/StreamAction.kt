/*
 * Defines a closed set of commands that stream screen code can emit, where each subtype carries
 * only the data needed to act on it. Because the hierarchy is sealed, a `when` over StreamAction
 * can be exhaustive, and adding a subtype forces every such `when` to handle it. Object subtypes
 * carry no data, while data class subtypes compare by their fields.
 */
package ru.synetix.mobile.view.stream

import android.view.View
import ru.synetix.mobile.domain.model.channel.Challenge
import ru.synetix.mobile.domain.model.channel.Donation
import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.view.common.component.amazing.AmazingPresenter
import ru.synetix.mobile.view.player.PlayerAction

sealed class StreamAction {
    data class ShareMediaContainer(
        val mediaContainerName: String,
        val link: String
    ) : StreamAction()

    object ShowStreamBannedScreen : StreamAction()

    object ShowLoginScreen : StreamAction()

    /**
     * Equality of this data class includes donateAction, and lambdas compare by reference, so two
     * otherwise equal instances with different lambdas are not equal.
     */
    data class ShowChallenge(
        val challenge: Challenge,
        val channelName: String,
        val donateAction: () -> Unit
    ) : StreamAction()

    data class OpenUrl(val url: String) : StreamAction()

    data class OpenChannelScreen(val channelId: Long) : StreamAction()

    object ToggleChat : StreamAction()

    /**
     * Keeps a reference to pinView for as long as the action itself is held.
     */
    data class ShowDonationDialog(val donation: Donation, val pinView: View) : StreamAction()

    object InvalidateOverlay : StreamAction()

    data class ShowAmazing(val amazingPresenter: AmazingPresenter) : StreamAction()

    data class ShowStickersOrAuthorized(val authorized: Boolean) : StreamAction()

    data class ShowErrorSalo(val error: Throwable) : StreamAction()

    /**
     * Either lets one subtype carry a StreamScreenEvent or a LongLivingStreamScreenEvent.
     */
    data class StreamEvent(
        val event: Either<StreamScreenEvent, LongLivingStreamScreenEvent>
    ) : StreamAction()

    data class ShowJoinLeagueDialog(val showOnboarding: Boolean) : StreamAction()

    data class ShowGiftPanel(
        val streamId: Long,
        val channelId: Long,
        val mcId: Long,
        val streamerInLeague: Boolean,
        val streamWithLeagueTag: Boolean,
        val inputHeight: Int
    ) : StreamAction()

    /**
     * Wraps a PlayerAction so that player commands can be passed as StreamAction values.
     */
    data class Player(
        val action: PlayerAction
    ) : StreamAction()

    data class ShowReportStreamScreen(val url: String) : StreamAction()

    /**
     * Outcome kinds carried by ShowBanSalo.
     */
    enum class BanSaloType {
        SUCCESS, EMPTY_REASON, ERROR
    }

    data class ShowBanSalo(val saloType: BanSaloType) : StreamAction()

    data class ShowBuySubscription(
        val channelId: Long,
        val channelName: String,
        val sellerId: Long
    ) : StreamAction()
}
