/*
 * Creates CommonRequests once per component, with no dependencies, and shares that instance with
 * every consumer.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.synetix.mobile.view.start.CommonRequests

@Module
class CommonRequestsModule {
    @Provides
    @Singleton
    fun provideCommonRequests(): CommonRequests = CommonRequests()
}
