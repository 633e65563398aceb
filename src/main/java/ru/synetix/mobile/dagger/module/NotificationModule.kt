/*
 * Provides singleton notification data access: a NotificationRepository built on the network
 * manager and bound as INotificationRepository, and a NotificationInteractor bound as
 * INotificationInteractor that receives the repository parameter declared on its provider.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.synetix.mobile.domain.interactor.INotificationInteractor
import ru.synetix.mobile.domain.interactor.NotificationInteractor
import ru.synetix.mobile.storage.repository.INotificationRepository
import ru.synetix.mobile.storage.repository.NotificationRepository
import ru.synetix.mobile.storage.service.network.INetworkManager

@Module
class NotificationModule {

    @Provides
    @Singleton
    fun provideNotificationRepository(networkManger: INetworkManager): INotificationRepository {
        return NotificationRepository(networkManger)
    }

    @Provides
    @Singleton
    fun provideNotificationInteractor(notificationRepo: NotificationRepository): INotificationInteractor {
        return NotificationInteractor(notificationRepo)
    }
}
