/*
 * Provides one SearchInteractor per component, built from the stream and channel repositories the
 * graph binds; it shares the singleton IStreamRepository with other consumers such as the game
 * interactor.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.synetix.mobile.domain.interactor.ISearchInteractor
import ru.synetix.mobile.domain.interactor.SearchInteractor
import ru.synetix.mobile.storage.repository.IChannelRepository
import ru.synetix.mobile.storage.repository.IStreamRepository

@Module
class SearchModule {
    @Provides
    @Singleton
    fun provideSearchInteractor(
        streamRepository: IStreamRepository,
        channelRepository: IChannelRepository
    ): ISearchInteractor {
        return SearchInteractor(streamRepository, channelRepository)
    }
}
