/*
 * Reads subscriptions, subscribers and sellable products over the network with one shared pipeline
 * per method. Each request runs on the io thread, and each item of response.result is mapped one
 * to one through SubscriptionStorageMapper. NetworkErrorTransformer is composed last, so failures
 * in both the request and the mapping reach it. The returned lists keep the order and size of the
 * response.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import ru.synetix.mobile.domain.model.subscription.Product
import ru.synetix.mobile.domain.model.subscription.Subscription
import ru.synetix.mobile.storage.mapper.SubscriptionStorageMapper
import ru.synetix.mobile.storage.service.network.INetworkManager
import ru.synetix.mobile.storage.service.network.transformers.NetworkErrorTransformer
import ru.synetix.mobile.util.ioThread

class SubscriptionRepository @Inject constructor(
    private val networkManager: INetworkManager
) : ISubscriptionRepository {

    /**
     * limit and offset are passed to the network call unchanged and are not checked here.
     */
    override fun getCurrentUserSubscriptions(
        limit: Int,
        offset: Int
    ): Single<List<Subscription>> {
        return networkManager
            .getCurrentUserSubscriptions(limit, offset)
            .subscribeOn(ioThread())
            .map { response ->
                response.result.map { subscription ->
                    SubscriptionStorageMapper.getSubscription(subscription)
                }
            }
            .compose(NetworkErrorTransformer())
    }

    /**
     * This call takes only the seller id, with no paging parameters, and each item goes through
     * getProduct rather than getSubscription.
     */
    override fun getSellingSubscriptions(sellerId: Long): Single<List<Product>> {
        return networkManager
            .getSellingSubscriptions(sellerId)
            .subscribeOn(ioThread())
            .map { response ->
                response.result.map { product ->
                    SubscriptionStorageMapper.getProduct(product)
                }
            }
            .compose(NetworkErrorTransformer())
    }

    /**
     * Pages through a channel's subscribers, using the same getSubscription mapping as the current
     * user's subscriptions.
     */
    override fun getSubscribers(
        channelId: Long,
        limit: Int,
        offset: Int
    ): Single<List<Subscription>> {
        return networkManager
            .getSubscribers(channelId, limit, offset)
            .subscribeOn(ioThread())
            .map { response ->
                response.result.map { subscription ->
                    SubscriptionStorageMapper.getSubscription(subscription)
                }
            }
            .compose(NetworkErrorTransformer())
    }
}
