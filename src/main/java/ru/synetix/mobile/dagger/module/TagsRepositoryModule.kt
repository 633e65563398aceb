/*
 * Dagger module that supplies one tags repository backed by the injected network manager.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.synetix.mobile.storage.repository.ITagsRepository
import ru.synetix.mobile.storage.repository.TagsRepository
import ru.synetix.mobile.storage.service.network.INetworkManager

@Module
class TagsRepositoryModule {
    @Provides
    @Singleton
    fun provideTagsRepository(networkManager: INetworkManager): ITagsRepository =
            TagsRepository(networkManager)
}
