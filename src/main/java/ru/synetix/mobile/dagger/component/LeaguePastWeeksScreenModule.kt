package ru.synetix.mobile.dagger.component

import dagger.Module
import dagger.Provides
import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.StatePresenter
import ru.synetix.mobile.view.league.past_weeks.LeaguePastWeeksPresenter

@Module
class LeaguePastWeeksScreenModule {

    /**
     * stageId comes from setStageId, so each component instance serves exactly one stage.
     */
    @Provides
    @ScreenScope
    fun providePresenter(stageId: Int): StatePresenter =
        LeaguePastWeeksPresenter(stageId)

}
