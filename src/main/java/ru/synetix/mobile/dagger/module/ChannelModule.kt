/*
 * Builds the channel data path: a ChannelRepository on top of INetworkManager, then a
 * ChannelInteractor that receives the repository through its interface. Both are singletons, so
 * the interactor and any direct repository user see the same repository instance.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.synetix.mobile.domain.interactor.ChannelInteractor
import ru.synetix.mobile.domain.interactor.IChannelInteractor
import ru.synetix.mobile.storage.repository.ChannelRepository
import ru.synetix.mobile.storage.repository.IChannelRepository
import ru.synetix.mobile.storage.service.network.INetworkManager

@Module
class ChannelModule {
    @Provides
    @Singleton
    fun provideChannelRepository(
        networkManager: INetworkManager
    ): IChannelRepository = ChannelRepository(
        networkManager
    )

    @Provides
    @Singleton
    fun provideChannelInteractor(
        channelRepository: IChannelRepository
    ): IChannelInteractor = ChannelInteractor(
        channelRepository
    )
}
