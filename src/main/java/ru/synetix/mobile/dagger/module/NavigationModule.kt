/*
 * Creates the navigation manager, orientation controller and deeplink processor once per
 * component, so every screen injecting them shares the same objects and whatever state they hold.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.synetix.mobile.view.navigation.NavigationManager
import ru.synetix.mobile.view.start.DeeplinkProcessor
import ru.synetix.mobile.view.stream.OrientationController

@Module
class NavigationModule {

    @Provides
    @Singleton
    fun provideNavigationManager(): NavigationManager {
        return NavigationManager()
    }

    @Provides
    @Singleton
    fun provideOrientationController(): OrientationController {
        return OrientationController()
    }

    @Provides
    @Singleton
    fun provideDeeplinkProcessor(): DeeplinkProcessor {
        return DeeplinkProcessor()
    }
}
