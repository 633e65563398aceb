/*
 * Provides one OAuthRepository per component, bound as IOAuthRepository and built from whichever
 * network manager and current-user repository the graph supplies.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.synetix.mobile.storage.repository.ICurrentUserRepository
import ru.synetix.mobile.storage.repository.IOAuthRepository
import ru.synetix.mobile.storage.repository.OAuthRepository
import ru.synetix.mobile.storage.service.network.INetworkManager

@Module
class OAuthModule {

    @Provides
    @Singleton
    fun provideOauthRepo(
        networkManager: INetworkManager,
        curreUserRepository: ICurrentUserRepository
    ): IOAuthRepository {
        return OAuthRepository(networkManager, curreUserRepository)
    }
}
