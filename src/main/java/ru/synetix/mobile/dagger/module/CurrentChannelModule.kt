/*
 * Builds the current-channel repository from the network and database managers and wraps it in an
 * interactor; both are singletons in the same component.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.synetix.mobile.domain.interactor.CurrentChannelInteractor
import ru.synetix.mobile.domain.interactor.ICurrentChannelInteractor
import ru.synetix.mobile.storage.repository.CurrentChannelRepository
import ru.synetix.mobile.storage.repository.ICurrentChannelRepository
import ru.synetix.mobile.storage.repository.ICurrentUserRepository
import ru.synetix.mobile.storage.service.database.IDatabaseManager
import ru.synetix.mobile.storage.service.network.INetworkManager

@Module
class CurrentChannelModule {
    @Provides
    @Singleton
    fun provideCurrentChannelRepository(
        networkManager: INetworkManager,
        dbManager: IDatabaseManager
    ): ICurrentChannelRepository = CurrentChannelRepository(
        networkManager,
        dbManager
    )

    /**
     * ICurrentUserRepository is not provided here. Among these modules only CurrentUserModule
     * supplies it, so the component must include that module as well or Dagger rejects the graph.
     */
    @Provides
    @Singleton
    fun provideCurrentChannelInteractor(
        currentChannelRepository: ICurrentChannelRepository,
        currentUserRepository: ICurrentUserRepository
    ): ICurrentChannelInteractor = CurrentChannelInteractor(
        currentChannelRepository,
        currentUserRepository
    )
}
