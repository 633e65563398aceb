/*
 * Supplies player dependencies: SaveQualityUseCase is unscoped, so each injection builds a new one
 * over the user-settings repository, while PlayersManager is a single object returned as is.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.synetix.mobile.domain.usecase.SaveQualityUseCase
import ru.synetix.mobile.storage.repository.IUserSettingsRepository
import ru.synetix.mobile.view.player.PlayersManager

@Module
class PlayerModule {
    @Provides
    fun saveQualityUseCase(repository: IUserSettingsRepository) : SaveQualityUseCase {
        return SaveQualityUseCase(repository)
    }

    @Provides
    @Singleton
    fun providePlayersManager(): PlayersManager {
        return PlayersManager
    }
}
