package ru.synetix.mobile.view.start.home.poll

/**
 * Side-Effects for [HomePollPresenter], produced by [update]
 * @see HomePollPresenter
 */
sealed class PollEffect {
    /**
     * Need to send analytics. Handled by [HomePollHandler]
     */
    data class SendAnalytics(val accepted: Boolean) : PollEffect()

    /**
     * Need to fetch sessions count and pollEverShown from preferences. Handled by [HomePollHandler]
     */
    object FetchSessionsCount : PollEffect()

    /**
     * Need to save pollEverShown to preferences. Handled by [HomePollHandler]
     */
    object RegisterPollEverShown : PollEffect()

    /**
     * Emits [PollAction.GoToGP] action in [HomePollHandler]
     */
    object GoToGp : PollEffect()
}
