/*
 * Binds IAdsRepository to an AdsRepository built on the injected INetworkManager. With @Singleton
 * the component creates it once and reuses it for every consumer.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.synetix.mobile.storage.repository.AdsRepository
import ru.synetix.mobile.storage.repository.IAdsRepository
import ru.synetix.mobile.storage.service.network.INetworkManager

@Module
class AdsModule {
    @Provides
    @Singleton
    fun provideAdsRepository(
        networkManager: INetworkManager
    ): IAdsRepository = AdsRepository(networkManager)
}
