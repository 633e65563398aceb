/*
 * Binds the league info screen's presenter under its generic StatePresenter type, so injection
 * sites must request exactly those five type arguments. One LeagueInfoPresenter, built without
 * arguments, lives for each component instance.
 */
package ru.synetix.mobile.dagger.component

import dagger.Module
import dagger.Provides
import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.StatePresenter
import ru.synetix.mobile.view.league.info.LeagueInfoAction
import ru.synetix.mobile.view.league.info.LeagueInfoEffect
import ru.synetix.mobile.view.league.info.LeagueInfoMutation
import ru.synetix.mobile.view.league.info.LeagueInfoPresenter
import ru.synetix.mobile.view.league.info.LeagueInfoState

@Module
class LeagueInfoScreenModule {

    @Provides
    @ScreenScope
    fun providePresenter(): StatePresenter<LeagueInfoState, LeagueInfoMutation, LeagueInfoAction, LeagueInfoEffect, Unit> = LeagueInfoPresenter()

}
