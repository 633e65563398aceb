/*
 * Dagger module wiring the user layer: it builds one network-backed user repository, then one user
 * interactor that combines it with the channel repository.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.synetix.mobile.domain.interactor.IUserInteractor
import ru.synetix.mobile.domain.interactor.UserInteractor
import ru.synetix.mobile.storage.repository.IChannelRepository
import ru.synetix.mobile.storage.repository.IUserRepository
import ru.synetix.mobile.storage.repository.UserRepository
import ru.synetix.mobile.storage.service.network.INetworkManager

@Module
class UserModule {
    /**
     * Both providers are singletons, so the interactor and every other injector of IUserRepository
     * get the same repository instance.
     */
    @Provides
    @Singleton
    fun provideUserInteractor(
            userRepository: IUserRepository,
            channelRepository: IChannelRepository
    ): IUserInteractor =
            UserInteractor(userRepository, channelRepository)

    @Provides
    @Singleton
    fun provideUserRepository(networkManager: INetworkManager): IUserRepository =
            UserRepository(networkManager)

}
