/*
 * Provides the current-user repository and the interactor built on it as component singletons. The
 * repository combines the network, database, recovery and activation managers with SharedEvents,
 * and the interactor layers five repositories on top, one of them this repository. Whenever the
 * interactor is requested, Dagger builds the repository first, whatever the order of the methods.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.synetix.mobile.domain.interactor.CurrentUserInteractor
import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor
import ru.synetix.mobile.storage.repository.CurrentUserRepository
import ru.synetix.mobile.storage.repository.IChannelRepository
import ru.synetix.mobile.storage.repository.ICurrentUserRepository
import ru.synetix.mobile.storage.repository.IReCaptchaRepository
import ru.synetix.mobile.storage.repository.IStreamRepository
import ru.synetix.mobile.storage.repository.IUserRepository
import ru.synetix.mobile.storage.repository.IUserSettingsRepository
import ru.synetix.mobile.storage.service.SharedEvents
import ru.synetix.mobile.storage.service.database.IDatabaseManager
import ru.synetix.mobile.storage.service.network.IActivationManager
import ru.synetix.mobile.storage.service.network.INetworkManager
import ru.synetix.mobile.storage.service.network.IRecoveryManager

@Module
class CurrentUserModule {
    /**
     * Dagger matches these parameters by type, so their order does not matter, but the constructor
     * call is positional. currentUserRepository goes first and userRepository second, the reverse
     * of the parameter list. Keep the call order matching CurrentUserInteractor's constructor when
     * editing.
     */
    @Provides
    @Singleton
    fun provideCurrentUserInteractor(
        userRepository: IUserRepository,
        currentUserRepository: ICurrentUserRepository,
        channelRepository: IChannelRepository,
        streamRepository: IStreamRepository,
        reCaptchaRepository: IReCaptchaRepository,
        userSettingsRepository: IUserSettingsRepository
    ): ICurrentUserInteractor = CurrentUserInteractor(
        currentUserRepository,
        userRepository,
        channelRepository,
        streamRepository,
        reCaptchaRepository,
        userSettingsRepository
    )

    @Provides
    @Singleton
    fun provideCurrentUserRepository(
        networkManager: INetworkManager,
        dbManager: IDatabaseManager,
        recoveryManager: IRecoveryManager,
        activationManager: IActivationManager,
        sharedEvents: SharedEvents
    ): ICurrentUserRepository = CurrentUserRepository(
        networkManager,
        dbManager,
        recoveryManager,
        activationManager,
        sharedEvents
    )
}
