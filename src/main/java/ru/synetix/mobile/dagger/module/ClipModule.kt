/*
 * Binds IClipRepository to one ClipRepository per component, constructed with the injected
 * INetworkManager as its only dependency.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.synetix.mobile.storage.repository.ClipRepository
import ru.synetix.mobile.storage.repository.IClipRepository
import ru.synetix.mobile.storage.service.network.INetworkManager

@Module
class ClipModule {
    @Provides
    @Singleton
    fun provideClipRepository(
        networkManager: INetworkManager
    ): IClipRepository = ClipRepository(
        networkManager
    )
}
