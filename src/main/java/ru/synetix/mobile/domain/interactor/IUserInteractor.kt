/*
 * Declares user lookups: a user by id, the channels that user follows as an Observable, and the
 * page size for that followed list.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.user.User

interface IUserInteractor {
    fun getUser(userId: Long): Single<User>

    fun getFollowedChannels(userId: Long): Observable<List<Channel>>

    fun getFollowedChannelsPageSize(): Single<Int>
}
