/*
 * Wires the app version layers. The repository is built with no dependencies, and the interactor
 * receives it, so both share one repository instance per component.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.synetix.mobile.domain.interactor.AppVersionInteractor
import ru.synetix.mobile.domain.interactor.IAppVersionInteractor
import ru.synetix.mobile.storage.repository.AppVersionRepository
import ru.synetix.mobile.storage.repository.IAppVersionRepository

@Module
class AppVersionModule {
    @Provides
    @Singleton
    fun provideAppVersionRepository(): IAppVersionRepository =
        AppVersionRepository()

    /**
     * Takes the repository interface, not AppVersionRepository, so whatever is bound to
     * IAppVersionRepository is what the interactor gets.
     */
    @Provides
    @Singleton
    fun provideAppVersionInteractor(
        appVersionRepository: IAppVersionRepository
    ): IAppVersionInteractor = AppVersionInteractor(appVersionRepository)
}
