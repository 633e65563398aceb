package ru.synetix.mobile.view.start.home.poll

/**
 * One-shot intents for [HomePollPresenter]
 * @see HomePollPresenter
 */
sealed class PollAction {
    /**
     * Open GP review dialog
     */
    object GoToGP : PollAction()
}
