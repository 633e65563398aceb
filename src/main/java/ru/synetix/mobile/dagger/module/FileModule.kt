/*
 * Chains the file layers: FileRepository is built on INetworkManager, and FileInteractor receives
 * it through IFileRepository. Both are component singletons, so the interactor and any direct
 * repository user share one repository.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.synetix.mobile.domain.interactor.FileInteractor
import ru.synetix.mobile.domain.interactor.IFileInteractor
import ru.synetix.mobile.storage.repository.FileRepository
import ru.synetix.mobile.storage.repository.IFileRepository
import ru.synetix.mobile.storage.service.network.INetworkManager

@Module
class FileModule {
    @Provides
    @Singleton
    fun provideFileRepository(
        networkManager: INetworkManager,
    ): IFileRepository = FileRepository(
        networkManager
    )

    @Provides
    @Singleton
    fun provideFileInteractor(
        fileRepository: IFileRepository
    ): IFileInteractor = FileInteractor(
        fileRepository
    )
}
