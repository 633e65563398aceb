/*
 * Dagger module supplying one user settings repository, backed by the injected database manager
 * rather than the network.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.synetix.mobile.storage.repository.IUserSettingsRepository
import ru.synetix.mobile.storage.repository.UserSettingsRepository
import ru.synetix.mobile.storage.service.database.IDatabaseManager

@Module
class UserSettingsModule {
    /**
     * Singleton scope hands every injector of IUserSettingsRepository the same instance.
     */
    @Provides
    @Singleton
    fun provideUserSettingsRepository(dbManager: IDatabaseManager): IUserSettingsRepository =
            UserSettingsRepository(dbManager)
}
