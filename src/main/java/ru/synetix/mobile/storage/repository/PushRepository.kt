/*
 * Implements IPushRepository over the network manager. Each call subscribes on the IO scheduler
 * and passes errors through NetworkErrorTransformer. NotificationStorageMapper converts settings
 * between the domain model and the network form. The token send, the push-open notice and the
 * settings save report only completion.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import ru.synetix.mobile.domain.model.notification.NotificationSettings
import ru.synetix.mobile.storage.mapper.NotificationStorageMapper
import ru.synetix.mobile.storage.service.network.INetworkManager
import ru.synetix.mobile.storage.service.network.request.NewSettingsList
import ru.synetix.mobile.storage.service.network.transformers.NetworkErrorTransformer
import ru.synetix.mobile.util.ioThread

class PushRepository @Inject constructor(
    private val networkManager: INetworkManager
) : IPushRepository {

    override fun sendFCMToken(token: String, isActive: Boolean): Completable {
        return networkManager.sendFCMToken(token, isActive)
            .subscribeOn(ioThread())
            .compose(NetworkErrorTransformer())
            .ignoreElement()
    }

    override fun notifyPushOpen(unsubscribeCrypt: String): Completable {
        return networkManager.notifyPushOpen(unsubscribeCrypt)
            .subscribeOn(ioThread())
            .compose(NetworkErrorTransformer())
            .ignoreElement()
    }

    override fun getNotificationSettings(): Single<NotificationSettings> {
        return networkManager.getNotificationSettings()
            .subscribeOn(ioThread())
            .map { NotificationStorageMapper.getNotificationSettings(it.result) }
            .compose(NetworkErrorTransformer())
    }

    override fun saveNotificationSettings(settings: NotificationSettings): Completable {
        // The mapper flattens the domain settings into a list, which is wrapped in NewSettingsList
        // for the request.
        return networkManager.saveNotificationSettings(
            NewSettingsList(NotificationStorageMapper.getUserSettingList(settings))
        )
            .subscribeOn(ioThread())
            .compose(NetworkErrorTransformer())
            .ignoreElement()
    }
}
