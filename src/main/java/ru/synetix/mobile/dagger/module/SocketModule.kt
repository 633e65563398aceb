/*
 * Creates one SocketManager per component, bound as ISocketManager, so every consumer shares the
 * same socket manager.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.synetix.mobile.storage.service.socket.ISocketManager
import ru.synetix.mobile.storage.service.socket.SocketManager

@Module
class SocketModule {

    @Provides
    @Singleton
    fun provideSocketManager(): ISocketManager {
        return SocketManager()
    }
}
