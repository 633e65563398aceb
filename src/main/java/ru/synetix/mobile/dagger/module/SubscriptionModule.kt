/*
 * Dagger module that binds the subscription repository interface to one SubscriptionRepository
 * built over the injected network manager, shared by every injector.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.synetix.mobile.storage.repository.ISubscriptionRepository
import ru.synetix.mobile.storage.repository.SubscriptionRepository
import ru.synetix.mobile.storage.service.network.INetworkManager

@Module
class SubscriptionModule {
    @Provides
    @Singleton
    fun provideSubscriptionRepository(
            networkManager: INetworkManager
    ): ISubscriptionRepository =
            SubscriptionRepository(networkManager)
}
