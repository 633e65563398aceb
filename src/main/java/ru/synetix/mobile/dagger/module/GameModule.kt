/*
 * Wires the game data layer for Dagger: a GameRepository built on the network manager, and a
 * GameInteractor that combines that repository with the stream repository. Both are singletons, so
 * every consumer of the interactor in a component works through one repository instance.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.synetix.mobile.domain.interactor.GameInteractor
import ru.synetix.mobile.domain.interactor.IGameInteractor
import ru.synetix.mobile.storage.repository.GameRepository
import ru.synetix.mobile.storage.repository.IGameRepository
import ru.synetix.mobile.storage.repository.IStreamRepository
import ru.synetix.mobile.storage.service.network.INetworkManager

@Module
class GameModule {

    @Provides
    @Singleton
    fun provideGameRepository(networkManager: INetworkManager): IGameRepository {
        return GameRepository(networkManager)
    }

    @Provides
    @Singleton
    fun provideGameInteractor(
        gameRepository: IGameRepository,
        streamRepository: IStreamRepository
    ): IGameInteractor {
        return GameInteractor(gameRepository, streamRepository)
    }
}
