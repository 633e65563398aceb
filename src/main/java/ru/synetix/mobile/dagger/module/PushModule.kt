/*
 * Provides a single PushRepository per component, bound as IPushRepository and built on the
 * network manager, for code that injects the interface.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.synetix.mobile.storage.repository.IPushRepository
import ru.synetix.mobile.storage.repository.PushRepository
import ru.synetix.mobile.storage.service.network.INetworkManager

@Module
class PushModule {

    @Provides
    @Singleton
    fun providePushRepository(networkManager: INetworkManager): IPushRepository {
        return PushRepository(networkManager)
    }
}
