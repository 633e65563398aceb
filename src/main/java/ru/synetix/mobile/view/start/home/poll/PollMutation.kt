package ru.synetix.mobile.view.start.home.poll

/**
 * Mutations for [HomePollPresenter], produced by [PollView] and [HomePollHandler]
 * @see HomePollPresenter
 * @see PollState
 */
sealed class PollMutation {
    /**
     * User accepted poll. Handled by [PollState.update]
     */
    object Accept : PollMutation()

    /**
     * User rejected poll. Handled by [PollState.update]
     */
    object Reject : PollMutation()

    /**
     * View hid poll from screen. Handled by [PollState.update]
     */
    object Close : PollMutation()

    /**
     * Should emit [PollEffect.GoToGp]. Handled by [PollState.update]
     */
    object GoToGP : PollMutation()

    /**
     * Fetched sessions count and pollEverShown flag. Produced by [HomePollHandler]
     */
    data class SessionsCount(val sessionsCount: Int, val everShown: Boolean) : PollMutation()
}
