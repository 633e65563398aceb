/*
 * Supplies the league-joining flow's screen-scoped objects. One is a JoinLeaguePresenter built
 * from the two named flags; the other is a back-press listener list that starts empty and is
 * shared within each component instance.
 */
package ru.synetix.mobile.dagger.component

import dagger.Module
import dagger.Provides
import javax.inject.Named
import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.BackPressedListener
import ru.synetix.mobile.view.league.join.JoinLeaguePresenter

@Module
class JoinLeagueModule {

    @Provides
    @ScreenScope
    fun providePresenter(
        @Named("onboarding") includeOnboarding: Boolean,
        @Named("in_league") isInLeague: Boolean
    ) = JoinLeaguePresenter(includeOnboarding, isInLeague)

    @Provides
    @ScreenScope
    fun provideBackStackProcessors(): List<BackPressedListener> = mutableListOf()

}
