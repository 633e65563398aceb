/*
 * Builds the stream data layer: StreamRepository combines the network manager, the database
 * manager and StreamCache, and StreamInteractor wraps the resulting repository. Both are
 * singletons, so this interactor and the search and game interactors all receive the same
 * IStreamRepository instance.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.synetix.mobile.domain.interactor.IStreamInteractor
import ru.synetix.mobile.domain.interactor.StreamInteractor
import ru.synetix.mobile.storage.repository.IStreamRepository
import ru.synetix.mobile.storage.repository.StreamRepository
import ru.synetix.mobile.storage.service.StreamCache
import ru.synetix.mobile.storage.service.database.IDatabaseManager
import ru.synetix.mobile.storage.service.network.INetworkManager

@Module
class StreamModule {

    @Provides
    @Singleton
    fun provideStreamRepository(
        networkManager: INetworkManager,
        databaseManager: IDatabaseManager,
        cache: StreamCache
    ): IStreamRepository {
        return StreamRepository(networkManager, databaseManager, cache)
    }

    @Provides
    @Singleton
    fun provideStreamInteractor(streamRepository: IStreamRepository): IStreamInteractor {
        return StreamInteractor(streamRepository)
    }
}
