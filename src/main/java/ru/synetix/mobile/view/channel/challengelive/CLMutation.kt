/*
 * Defines a closed set of mutations: user actions that carry a domain Challenge, and load and
 * update results that carry CLState.Data.ChallengeData items or a challenge id.
 */
package ru.synetix.mobile.view.channel.challengelive

import ru.synetix.mobile.domain.model.channel.Challenge

/**
 * Because the class is sealed, a when over CLMutation can be exhaustive without an else branch.
 */
sealed class CLMutation {
    object Refresh : CLMutation()
    object Site : CLMutation()

    data class Accept(val challenge: Challenge) : CLMutation()
    data class Decline(val challenge: Challenge) : CLMutation()
    /**
     * Decline and its confirmation are separate variants, and Reject and RejectConfirmed are
     * paired the same way.
     */
    data class DeclineConfirmed(val challenge: Challenge) : CLMutation()
    data class Complete(val challenge: Challenge) : CLMutation()
    data class Sponsor(val challenge: Challenge) : CLMutation()
    data class Approve(val challenge: Challenge) : CLMutation()
    data class Reject(val challenge: Challenge) : CLMutation()
    data class RejectConfirmed(val challenge: Challenge) : CLMutation()

    // for load data
    object LoadChallenges : CLMutation()
    data class Challenges(val challenges: List<CLState.Data.ChallengeData>) : CLMutation()
    data class LoadError(val throwable: Throwable) : CLMutation()

    // for update data
    data class ChallengeUpdate(val challenge: CLState.Data.ChallengeData) : CLMutation()
    data class ChallengeDelete(val challengeId: String) : CLMutation()
    /**
     * The id ties the failure to the single challenge whose update failed.
     */
    data class UpdateError(val challengeId: String, val throwable: Throwable) : CLMutation()
}
