/*
 * Returns true for every ChallengeDonation, so ChallengeEitherPredicate lets all donations
 * through.
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.channel.ChallengeDonation

internal object ChallengeDonationPredicate : (ChallengeDonation) -> Boolean {
    override fun invoke(challengeDonation: ChallengeDonation) = true
}
