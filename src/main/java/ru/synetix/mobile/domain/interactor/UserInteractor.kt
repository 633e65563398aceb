/*
 * Exposes user profiles and followed channels through the user and channel repositories. The
 * followed-channels Observable pages by keeping an offset that grows by each received list's size,
 * so resubscribing loads the next page of 15.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.storage.repository.IChannelRepository
import ru.synetix.mobile.storage.repository.IUserRepository

class UserInteractor @Inject constructor(
    private val userRepository: IUserRepository,
    private val channelRepository: IChannelRepository
) : IUserInteractor {

    companion object {
        private const val FOLLOWED_CHANNELS_PAGE_SIZE = 15
    }

    override fun getUser(userId: Long): Single<User> = userRepository.getProfile(userId)

    override fun getFollowedChannels(userId: Long): Observable<List<Channel>> {
        // The offset starts at 0 for each call, so a new Observable always starts from the first
        // page.
        var offset = 0
        // defer reads the current offset each time; doOnNext, outside it, advances the same offset
        // after every page.
        return Observable.defer {
            channelRepository.getFollowedChannels(userId, FOLLOWED_CHANNELS_PAGE_SIZE, offset)
                .toObservable()
        }
            .doOnNext { channels ->
                offset += channels.size
            }
    }

    /**
     * Emits the constant 15 on the computation scheduler.
     */
    override fun getFollowedChannelsPageSize() = Single.just(FOLLOWED_CHANNELS_PAGE_SIZE).subscribeOn(Schedulers.computation())
}
