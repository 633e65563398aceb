/*
 * Creates one DatabaseManager per component from the Context passed to this module's constructor,
 * which must be supplied when the component is built.
 */
package ru.synetix.mobile.dagger.module

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.synetix.mobile.storage.service.database.DatabaseManager
import ru.synetix.mobile.storage.service.database.IDatabaseManager

@Module
class DatabaseModule(
    private val context: Context
) {

    @Provides
    @Singleton
    fun provideDatabaseManager(): IDatabaseManager = DatabaseManager(context)
}
