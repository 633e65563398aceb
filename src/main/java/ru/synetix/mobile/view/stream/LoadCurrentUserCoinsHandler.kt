/*
 * Handles an optional current user: when one is present, the presenter gets a
 * CurrentUserCoinsReceived mutation with that user's coins; otherwise nothing happens.
 */
package ru.synetix.mobile.view.stream

import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.util.types.Option

private class LoadCurrentUserCoinsHandler(
    private val presenter: StreamPresenter
) : (Option<User>) -> Unit {
    override fun invoke(it: Option<User>) {
        it.ifExists {
            presenter.mutation(StreamMutation.CurrentUserCoinsReceived(it.coins))
        }
    }
}
