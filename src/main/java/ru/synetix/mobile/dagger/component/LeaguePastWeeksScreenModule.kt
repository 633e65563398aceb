/*
 * Creates the past-weeks presenter from the stage id bound by LeaguePastWeeksScreenComponent's
 * builder and exposes it as its StatePresenter type. Because it is @ScreenScope, one presenter
 * serves the component's whole lifetime, so a different stage needs a new component.
 */
package ru.synetix.mobile.dagger.component

import dagger.Module
import dagger.Provides
import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.StatePresenter
import ru.synetix.mobile.view.league.past_weeks.LeaguePastWeeksAction
import ru.synetix.mobile.view.league.past_weeks.LeaguePastWeeksEffect
import ru.synetix.mobile.view.league.past_weeks.LeaguePastWeeksMutation
import ru.synetix.mobile.view.league.past_weeks.LeaguePastWeeksPresenter
import ru.synetix.mobile.view.league.past_weeks.LeaguePastWeeksState

@Module
class LeaguePastWeeksScreenModule {

    @Provides
    @ScreenScope
    fun providePresenter(stageId: Int): StatePresenter<LeaguePastWeeksState, LeaguePastWeeksMutation, LeaguePastWeeksAction, LeaguePastWeeksEffect, Unit> =
        LeaguePastWeeksPresenter(stageId)

}
