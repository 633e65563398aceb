/*
 * Provides the broadcast repository, the interactor and the display and camera managers as
 * component-wide singletons. The module takes a Context in its constructor, so Dagger cannot
 * create it on its own, and it must be passed in when the component is built. Both managers
 * receive that same Context.
 */
package ru.synetix.mobile.dagger.module

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.synetix.mobile.domain.interactor.BroadcastInteractor
import ru.synetix.mobile.domain.interactor.IBroadcastInteractor
import ru.synetix.mobile.storage.repository.BroadcastRepository
import ru.synetix.mobile.storage.repository.IBroadcastRepository
import ru.synetix.mobile.storage.service.broadcast.camera.BroadcastCameraManager
import ru.synetix.mobile.storage.service.broadcast.display.BroadcastDisplayManager
import ru.synetix.mobile.storage.service.network.INetworkManager

@Module
class BroadcastModule(
    private val context: Context
) {

    @Provides
    @Singleton
    fun provideBroadcastRepository(
        networkManager: INetworkManager
    ): IBroadcastRepository = BroadcastRepository(networkManager)

    /**
     * Depends on the IBroadcastRepository binding above, so the interactor and any direct consumer
     * of the repository share one repository instance.
     */
    @Provides
    @Singleton
    fun provideBroadcastInteractor(
        broadcastRepository: IBroadcastRepository
    ): IBroadcastInteractor = BroadcastInteractor(broadcastRepository)

    @Provides
    @Singleton
    fun provideBroadcastDisplay(): BroadcastDisplayManager = BroadcastDisplayManager(context)

    @Provides
    @Singleton
    fun provideBroadcastCamera(): BroadcastCameraManager = BroadcastCameraManager(context)
}
