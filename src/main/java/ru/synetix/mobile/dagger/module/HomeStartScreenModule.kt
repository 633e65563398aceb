/*
 * Supplies the home start screen presenter, created once per HomeStartScreenScope so views within
 * one scope instance share it.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides
import ru.synetix.mobile.dagger.scope.HomeStartScreenScope
import ru.synetix.mobile.view.start.home.HomeStartPresenter

@Module
class HomeStartScreenModule {

    @Provides
    @HomeStartScreenScope
    fun providePresenter(): HomeStartPresenter {
        return HomeStartPresenter()
    }
}
