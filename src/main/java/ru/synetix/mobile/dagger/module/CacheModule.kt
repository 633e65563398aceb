/*
 * Exposes the StreamCache object for injection without constructing anything, and the binding type
 * is inferred from that expression.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.synetix.mobile.storage.service.StreamCache

@Module
class CacheModule {
    @Provides
    @Singleton
    fun provideStreamCache() = StreamCache
}
