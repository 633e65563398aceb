/*
 * Supplies RemoteConfig and a FirebaseRepository built on it. provideRemoteConfig returns
 * RemoteConfig as an expression rather than calling a constructor, so the repository always
 * receives that same object.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.synetix.mobile.storage.repository.FirebaseRepository
import ru.synetix.mobile.storage.repository.IFirebaseRepository
import ru.synetix.mobile.storage.service.firebase.RemoteConfig

@Module
class FirebaseModule {
    @Provides
    @Singleton
    fun provideFirebaseRepository(
        remoteConfig: RemoteConfig
    ): IFirebaseRepository = FirebaseRepository(remoteConfig)

    @Provides
    @Singleton
    fun provideRemoteConfig(): RemoteConfig = RemoteConfig
}
