/*
 * Binds IEventRepository to a single EventRepository over the injected INetworkManager, so every
 * consumer in the component shares that one instance.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.synetix.mobile.storage.repository.EventRepository
import ru.synetix.mobile.storage.repository.IEventRepository
import ru.synetix.mobile.storage.service.network.INetworkManager

@Module
class EventModule {
    @Provides
    @Singleton
    fun provideEventRepository(
        networkManager: INetworkManager
    ): IEventRepository = EventRepository(networkManager)
}
