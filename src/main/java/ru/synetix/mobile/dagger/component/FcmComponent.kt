/*
 * Standalone graph for the FCM service; its NetworkModule singletons are separate from those
 * InteractorComponent creates from the same module.
 */
package ru.synetix.mobile.dagger.component

import dagger.Component
import javax.inject.Singleton
import ru.synetix.mobile.dagger.module.NetworkModule
import ru.synetix.mobile.storage.service.firebase.fcm.FcmService

/**
 * Компонент для зависимостей сервиса FCM
 */
@Singleton
@Component(modules = [NetworkModule::class])
interface FcmComponent {
    fun inject(service: FcmService)
}
