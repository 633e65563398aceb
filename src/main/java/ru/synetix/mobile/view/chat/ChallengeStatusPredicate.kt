/*
 * Tests a challenge's status with oneOf against four listed statuses, and ChallengeEitherPredicate
 * uses the result to decide which challenges pass its filter.
 */
package ru.synetix.mobile.view.chat

import ru.synetix.mobile.domain.model.channel.Challenge
import ru.synetix.mobile.util.extension.oneOf

internal object ChallengeStatusPredicate : (Challenge) -> Boolean {
    override fun invoke(challenge: Challenge) = challenge.status.oneOf(
        Challenge.Status.FUNDRAISING,
        Challenge.Status.OPEN,
        Challenge.Status.GROUP_OPEN,
        Challenge.Status.ACCEPT_WAITING
    )
}
