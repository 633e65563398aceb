package ru.synetix.mobile.view.start.home.poll

import ru.synetix.mobile.util.isInapplicableTo
import ru.synetix.mobile.util.control.ifElse
import ru.synetix.mobile.view.SingularStatePresenter
import ru.synetix.mobile.view.start.home.poll.PollEffect.FetchSessionsCount
import ru.synetix.mobile.view.start.home.poll.PollEffect.RegisterPollEverShown
import ru.synetix.mobile.view.start.home.poll.PollEffect.SendAnalytics
import ru.synetix.mobile.view.start.home.poll.PollMutation.Accept
import ru.synetix.mobile.view.start.home.poll.PollMutation.Close
import ru.synetix.mobile.view.start.home.poll.PollMutation.GoToGP
import ru.synetix.mobile.view.start.home.poll.PollMutation.Reject
import ru.synetix.mobile.view.start.home.poll.PollMutation.SessionsCount
import ru.synetix.mobile.view.start.home.poll.PollState.Accepted
import ru.synetix.mobile.view.start.home.poll.PollState.Hidden
import ru.synetix.mobile.view.start.home.poll.PollState.Initial
import ru.synetix.mobile.view.start.home.poll.PollState.Rejected

/**
 * State for [HomePollPresenter], produced by [update] method
 * @see HomePollPresenter
 */
sealed class PollState {
    /**
     * Do not show poll. Default state
     */
    object Hidden : PollState()

    /**
     * Poll displayed. Waiting user selection
     */
    object Initial : PollState()

    /**
     * User rejected poll
     */
    object Rejected : PollState()

    /**
     * User accepted poll
     */
    object Accepted : PollState()
}

/**
 * State reducer for [HomePollPresenter]
 * @see HomePollPresenter
 * @see PollState
 * @see PollMutation
 */
fun PollState.update(
    mutation: PollMutation
): Pair<PollState, List<PollEffect>> = when (this) {
    is Hidden -> when (mutation) {
        is SessionsCount -> ifElse(
            mutation.sessionsCount >= 5 && !mutation.everShown,
            Initial, // ifTrue
            Hidden   // ifFalse
        ) to emptyList()
        else -> this.isInapplicableTo(mutation)
    }
    is Initial -> when (mutation) {
        is Accept ->
            Accepted to listOf(
                SendAnalytics(accepted = true),
                RegisterPollEverShown
            )
        is Reject ->
            Rejected to listOf(
                SendAnalytics(accepted = false),
                RegisterPollEverShown
            )
        else -> this.isInapplicableTo(mutation)
    }
    is Rejected -> when (mutation) {
        is Close -> Hidden to emptyList()
        else -> this.isInapplicableTo(mutation)
    }
    is Accepted -> when (mutation) {
        is Close -> Hidden to emptyList()
        is GoToGP -> Hidden to listOf(PollEffect.GoToGp)
        else -> this.isInapplicableTo(mutation)
    }
}

/**
 * Create new [SingularStatePresenter] type of [PollState] with default state [Hidden]
 */
fun HomePollPresenter() = SingularStatePresenter(
    // Tag
    "PollPresenter",
    // Initial State
    Hidden,
    // Init effects
    listOf(FetchSessionsCount),
    // Update function
    update = PollState::update,
    // Handler
    handler = HomePollHandler()
)
