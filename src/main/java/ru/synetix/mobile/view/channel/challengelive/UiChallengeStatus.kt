package ru.synetix.mobile.view.channel.challengelive

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.synetix.mobile.R

/**
 * How a challenge status looks on a card or in the chat, and which buttons the streamer (owner),
 * a donater and any other viewer get for it. The constants carry the names of
 * Challenge.Status, so UiChallengeStatus.valueOf(status.name) finds each one.
 */
enum class UiChallengeStatus(
    @StringRes val statusStringRes: Int,
    @ColorRes val statusColorRes: Int,
    @StringRes val finishDateStringRes: Int? = null,
    val leftOwnerButton: Button? = null,
    val rightOwnerButton: Button? = null,
    val leftDonaterButton: Button? = null,
    val rightDonaterButton: Button? = null,
    val othersButton: Button? = null
) {
    ACCEPT_WAITING(
        R.string.challenge_status_accept_waiting, R.color.refresh_yellow,
        leftOwnerButton = Button.DECLINE_BEFORE_START,
        rightOwnerButton = Button.ACCEPT
    ),
    FUNDRAISING(
        R.string.challenge_status_fundraising, R.color.blue, R.string.challenge_finish_fundraising,
        leftOwnerButton = Button.DECLINE_AFTER_START,
        leftDonaterButton = Button.SPONSOR,
        othersButton = Button.SPONSOR
    ),
    FUNDRAISING_FAILED(R.string.challenge_status_fundraising_failed, R.color.gray),
    OPEN(
        R.string.challenge_status_open, R.color.blurple, R.string.challenge_finish_open,
        leftOwnerButton = Button.DECLINE_AFTER_START,
        rightOwnerButton = Button.COMPLETE
    ),
    GROUP_OPEN(
        R.string.challenge_status_open, R.color.blurple, R.string.challenge_finish_open,
        leftOwnerButton = Button.DECLINE_AFTER_START,
        rightOwnerButton = Button.COMPLETE
    ),
    COMPLETE_REQUEST(
        R.string.challenge_status_complete_request, R.color.refresh_yellow, R.string.challenge_finish_vote,
        leftDonaterButton = Button.REJECT,
        rightDonaterButton = Button.APPROVE
    ),
    GROUP_COMPLETE_REQUEST(
        R.string.challenge_status_complete_request, R.color.refresh_yellow, R.string.challenge_finish_vote,
        leftDonaterButton = Button.REJECT,
        rightDonaterButton = Button.APPROVE
    ),
    CONFLICTED(R.string.challenge_status_conflicted, R.color.pale_red),
    GROUP_CONFLICTED(R.string.challenge_status_conflicted, R.color.pale_red),
    COMPLETED(R.string.challenge_status_completed, R.color.colorAccent_dark),
    FAILED(R.string.challenge_status_failed, R.color.gray);

    /**
     * A card or chat button: its label and background.
     */
    enum class Button(@StringRes val textRes: Int, @DrawableRes val bgRes: Int) {
        ACCEPT(R.string.challenge_button_accept, R.drawable.bg_challenge_button_positive),
        DECLINE_BEFORE_START(R.string.challenge_button_decline, R.drawable.bg_challenge_button_negative),
        DECLINE_AFTER_START(R.string.challenge_button_decline, R.drawable.bg_challenge_button_negative),
        COMPLETE(R.string.challenge_button_complete, R.drawable.bg_challenge_button_positive),
        SPONSOR(R.string.challenge_button_sponsor, R.drawable.bg_challenge_button_positive),
        APPROVE(R.string.challenge_button_approve, R.drawable.bg_challenge_button_positive),
        REJECT(R.string.challenge_button_reject, R.drawable.bg_challenge_button_negative)
    }
}
