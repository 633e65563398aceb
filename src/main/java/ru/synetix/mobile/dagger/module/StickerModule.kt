/*
 * Provides one StickerRepository per component, bound as IStickerRepository and built on the
 * injected network manager.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.synetix.mobile.storage.repository.IStickerRepository
import ru.synetix.mobile.storage.repository.StickerRepository
import ru.synetix.mobile.storage.service.network.INetworkManager

@Module
class StickerModule {

    @Provides
    @Singleton
    fun provideStickerRepository(networkManager: INetworkManager): IStickerRepository {
        return StickerRepository(networkManager)
    }
}
