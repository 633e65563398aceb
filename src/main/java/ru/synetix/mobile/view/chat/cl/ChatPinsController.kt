/*
 * Lays out chat pins as an Epoxy list: all donation pins come first, then all challenge pins, with
 * padding views between neighbouring pins. setPins replaces both stored lists and requests a
 * rebuild. buildModels then reads those lists and forwards clicks to the two constructor
 * callbacks.
 */
package ru.synetix.mobile.view.chat.cl

import android.view.View
import com.airbnb.epoxy.EpoxyController
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.channel.Challenge
import ru.synetix.mobile.domain.model.channel.Donation
import ru.synetix.mobile.view.chat.donate.DonationPinView
import ru.synetix.mobile.view.chat.donate.donationPinView
import ru.synetix.mobile.view.common.custom.paddingView

class ChatPinsController(
    private val donationClickListener: (Donation, View) -> Unit,
    private val challengeClickListener: (Challenge) -> Unit
) : EpoxyController() {

    private var donations: List<Donation> = emptyList()
    private var challenges: List<Challenge> = emptyList()

    override fun buildModels() {
        donations.forEachIndexed { index, donation ->
            if (index > 0) {
                paddingView {
                    id("padding_before_donation_${donation.id}")
                    horizontalPadding(R.dimen.padding_8)
                }
            }
            donationPinView {
                id("donation_${donation.id}")
                donation(donation)
                listener(DonationPinView.ClickListener(donation.id) { view ->
                    donationClickListener(donation, view)
                })
            }
        }
        challenges.forEachIndexed { index, challenge ->
            if (index > 0 || donations.isNotEmpty()) {
                paddingView {
                    id("padding_before_challenge_${challenge.id}")
                    horizontalPadding(R.dimen.padding_8)
                }
            }
            challengePinView {
                id("challenge_${challenge.id}")
                challenge(challenge)
                listener(ChallengePinView.ChallengeListener(challenge) {
                    challengeClickListener(challenge)
                })
            }
        }
    }

    fun setPins(donations: List<Donation>, challenges: List<Challenge>) {
        this.donations = donations
        this.challenges = challenges
        // Both fields are assigned before the rebuild request, because buildModels reads them.
        requestModelBuild()
    }
}
