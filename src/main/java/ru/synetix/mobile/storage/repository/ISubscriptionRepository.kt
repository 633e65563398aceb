/*
 * Declares subscription queries: the products a seller offers and paged subscription lists. Paging
 * parameters come limit first and then offset, the reverse of the stream and tag repositories.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.subscription.Product
import ru.synetix.mobile.domain.model.subscription.Subscription

interface ISubscriptionRepository {

    fun getSellingSubscriptions(sellerId: Long): Single<List<Product>>

    fun getCurrentUserSubscriptions(limit: Int, offset: Int): Single<List<Subscription>>

    fun getSubscribers(channelId: Long, limit: Int, offset: Int): Single<List<Subscription>>
}
