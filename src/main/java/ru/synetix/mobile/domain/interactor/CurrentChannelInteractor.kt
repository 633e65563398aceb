/*
 * Decides whether a channel id is the signed-in user's own by comparing it with the channel id
 * read from the current-user repository.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import ru.synetix.mobile.storage.repository.ICurrentChannelRepository
import ru.synetix.mobile.storage.repository.ICurrentUserRepository

class CurrentChannelInteractor @Inject constructor(
    private val currentChannelRepository: ICurrentChannelRepository,
    private val currentUserRepository: ICurrentUserRepository
) : ICurrentChannelInteractor {
    /**
     * A matching id such as 42 == 42 gives true; any error from the lookup also becomes false, so
     * a failed read counts as not current.
     */
    override fun isCurrentChannel(channelId: Long): Single<Boolean> =
        currentUserRepository
            .getChannelId()
            .observeOn(Schedulers.computation())
            .map { it == channelId }
            .onErrorReturn { false }
}
