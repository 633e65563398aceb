package ru.synetix.mobile.view.start.home.poll

import io.reactivex.rxjava3.schedulers.Schedulers
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.rx.singlePair
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.storage.service.preference.readAsync
import ru.synetix.mobile.storage.service.preference.writeAsync
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.view.Handler

/**
 * [Handler] for [HomePollPresenter]
 * @see HomePollPresenter
 * @see PollEffect
 * @see PollMutation
 * @see PollAction
 */
class HomePollHandler : Handler<PollEffect, PollMutation, PollAction> {
    /**
     * Effects from the reducer run here. Preference work runs on the io scheduler; the sessions
     * count comes back on the main thread.
     */
    override fun handle(
        effect: PollEffect,
        mutationSink: (PollMutation) -> Unit,
        actionSink: (PollAction) -> Unit
    ) {
        // FetchSessionsCount reads both preferences together and emits one SessionsCount. The
        // reducer shows the poll only when the count is at least 5 and the poll was never shown.
        // RegisterPollEverShown is fire-and-forget.
        when (effect) {
            is PollEffect.SendAnalytics -> Analytics.HomeStart.reportHomePoll(effect.accepted)

            is PollEffect.FetchSessionsCount -> singlePair(
                Preferences.sessionCount.readAsync(),
                Preferences.pollEverShown.readAsync()
            )
                .subscribeOn(Schedulers.io())
                .map { (count, everShown) -> PollMutation.SessionsCount(count, everShown) }
                // The initial effect runs before the presenter listens for mutations (it is being
                // built on the main thread): a count sent from io before that would be lost.
                .observeOn(mainThread())
                .subscribe { mutationSink(it) }

            is PollEffect.RegisterPollEverShown -> Preferences.pollEverShown.writeAsync(true)
                .subscribeOn(Schedulers.io())
                .subscribe()

            is PollEffect.GoToGp -> actionSink(PollAction.GoToGP)
        }
    }
}
