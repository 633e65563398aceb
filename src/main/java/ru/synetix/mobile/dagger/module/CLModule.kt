/*
 * Binds ICLRepository to a single CLRepository built on the injected INetworkManager, shared
 * across the whole component.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.synetix.mobile.storage.repository.CLRepository
import ru.synetix.mobile.storage.repository.ICLRepository
import ru.synetix.mobile.storage.service.network.INetworkManager

@Module
class CLModule {
    @Provides
    @Singleton
    fun provideCLRepository(
        networkManager: INetworkManager
    ): ICLRepository = CLRepository(networkManager)
}
