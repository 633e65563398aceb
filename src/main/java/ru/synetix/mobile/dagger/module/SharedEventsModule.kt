/*
 * Exposes the SharedEvents object to Dagger, so the league and gift repositories receive one
 * shared instance.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.synetix.mobile.storage.service.SharedEvents

@Module
class SharedEventsModule {
    @Provides
    @Singleton
    fun provideSharedEvents(): SharedEvents {
        return SharedEvents
    }
}
