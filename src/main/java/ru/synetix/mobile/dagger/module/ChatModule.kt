/*
 * Builds a single ChatRepository from three injected dependencies: the network manager, the socket
 * manager and ReceivedSubscriptionStorage. Dagger resolves each by type, so all three bindings
 * must exist in the same component graph.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.synetix.mobile.storage.repository.ChatRepository
import ru.synetix.mobile.storage.repository.IChatRepository
import ru.synetix.mobile.storage.service.ReceivedSubscriptionStorage
import ru.synetix.mobile.storage.service.network.INetworkManager
import ru.synetix.mobile.storage.service.socket.ISocketManager

@Module
class ChatModule {
    @Provides
    @Singleton
    fun provideChatRepository(
        networkManager: INetworkManager,
        socketManager: ISocketManager,
        receivedSubscriptionStorage: ReceivedSubscriptionStorage
    ): IChatRepository = ChatRepository(
        networkManager,
        socketManager,
        receivedSubscriptionStorage
    )
}
