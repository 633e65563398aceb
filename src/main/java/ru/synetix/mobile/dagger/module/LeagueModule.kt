/*
 * Binds the league layer as singletons: LeagueRepository is built from the network manager and
 * SharedEvents, and LeagueInteractor wraps whichever ILeagueRepository the graph provides.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.synetix.mobile.domain.interactor.ILeagueInteractor
import ru.synetix.mobile.domain.interactor.LeagueInteractor
import ru.synetix.mobile.storage.repository.ILeagueRepository
import ru.synetix.mobile.storage.repository.LeagueRepository
import ru.synetix.mobile.storage.service.SharedEvents
import ru.synetix.mobile.storage.service.network.INetworkManager

@Module
class LeagueModule {

    @Provides
    @Singleton
    fun provideLeagueInteractor(leagueRepository: ILeagueRepository): ILeagueInteractor {
        return LeagueInteractor(leagueRepository)
    }

    @Provides
    @Singleton
    fun provideLeagueRepository(
        networkManager: INetworkManager,
        sharedEvents: SharedEvents,
    ): ILeagueRepository {
        return LeagueRepository(networkManager, sharedEvents)
    }
}
