/*
 * Provides the gift repository as a singleton bound to IGiftRepository, built from the network
 * manager and SharedEvents, the same inputs LeagueModule gives the league repository.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.synetix.mobile.storage.repository.GiftRepository
import ru.synetix.mobile.storage.repository.IGiftRepository
import ru.synetix.mobile.storage.service.SharedEvents
import ru.synetix.mobile.storage.service.network.INetworkManager

@Module
class RepositoryModule {

    @Provides
    @Singleton
    fun provideGiftRepository(nm: INetworkManager, sharedEvents: SharedEvents): IGiftRepository {
        return GiftRepository(nm, sharedEvents)
    }
}
