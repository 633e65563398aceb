/*
 * Exposes ScreenResultProvider, a single object returned as is, to the graph so it can be injected
 * rather than referenced directly.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider

@Module
class ScreenResultModule {
    @Provides
    @Singleton
    fun provideScreenResultProvider(): ScreenResultProvider {
        return ScreenResultProvider
    }
}
