/*
 * Builds an Epoxy list of challenge cards from the challenges property; assigning that property
 * calls requestModelBuild, which runs buildModels. Each visible challenge gets a transparent
 * spacer and a card whose two buttons depend on the viewer: owner, donater, or anyone else. Button
 * taps reach clButtonClickListener with the challenge and that side's button, which may be null.
 * Owners also get a site button wired to openSiteClickListener.
 */
package ru.synetix.mobile.view.channel.challengelive

import android.graphics.Color
import com.airbnb.epoxy.EpoxyController

import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.Challenge
import ru.synetix.mobile.view.common.custom.PaddingViewModel_

class CLController(
    private val isOwner: Boolean,
    private val openSiteClickListener: () -> Unit,
    private val clButtonClickListener: (Challenge, UiChallengeStatus.Button?) -> Unit
): EpoxyController() {

    var challenges: List<CLState.Data.ChallengeData> = emptyList()
        set(value) {
            field = value
            // Every assignment schedules a rebuild, even if the new list equals the old one.
            requestModelBuild()
        }

    init {
        requestModelBuild()
    }

    override fun buildModels() {
        // An empty list adds no models at all, so the owner's site button and the bottom padding
        // disappear too.
        if (challenges.isEmpty())
            return

        challenges.forEach {
            val challenge = it.challenge
            // Challenges still waiting for acceptance are visible to the owner only
            if ((!isOwner) && (challenge.status == Challenge.Status.ACCEPT_WAITING)) return@forEach

            PaddingViewModel_()
                .id("padding_${challenge.id}")
                .verticalPadding(R.dimen.padding_16)
                .color(Color.TRANSPARENT)
                .addTo(this)

            // Maps by enum name; valueOf throws IllegalArgumentException if UiChallengeStatus has
            // no constant with that exact name.
            val status = UiChallengeStatus.valueOf(challenge.status.name)
            // Owner is checked before donater; everyone else gets one left button and null on the
            // right, and that null is still passed to the right listener.
            val (leftButton, rightButton) = when {
                isOwner -> status.leftOwnerButton to status.rightOwnerButton
                challenge.isDonater -> status.leftDonaterButton to status.rightDonaterButton
                else -> status.othersButton to null
            }
            ChallengeCardViewModel_()
                .id(challenge.id)
                .title(challenge.name)
                .description(challenge.description)
                .author(challenge.author)
                .fundAndPrice(challenge.fund to challenge.price)
                .status(status to challenge.finishDate)
                .buttons(leftButton to rightButton)
                .isLoading(it.isLoading)
                .leftButtonListener(ChallengeCardView.ButtonListener(challenge) { clButtonClickListener(challenge, leftButton) })
                .rightButtonListener(ChallengeCardView.ButtonListener(challenge) { clButtonClickListener(challenge, rightButton) })
                .addTo(this)
        }

        if (isOwner) {
            PaddingViewModel_()
                .id("padding_before_btn")
                .verticalPadding(R.dimen.padding_32)
                .color(Color.TRANSPARENT)
                .addTo(this)
            GoToClSiteViewModel_()
                .id("site_button")
                .clickListener(openSiteClickListener)
                .addTo(this)
        }

        // The bottom spacer is added for any non-empty list, even when every challenge was skipped
        // as ACCEPT_WAITING.
        PaddingViewModel_()
            .id("padding_bottom")
            .verticalPadding(R.dimen.list_bottom_padding)
            .color(Color.TRANSPARENT)
            .addTo(this)
    }
}
