/*
 * Screen-scoped graph for LeaguePastWeeksFragment, set up with a stage id given at build time.
 */
package ru.synetix.mobile.dagger.component

import dagger.BindsInstance
import dagger.Component
import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.league.past_weeks.LeaguePastWeeksFragment

@ScreenScope
@Component(
    dependencies = [ViewComponent::class],
    modules = [
        LeaguePastWeeksScreenModule::class
    ]
)
interface LeaguePastWeeksScreenComponent {

    fun inject(fragment: LeaguePastWeeksFragment)

    @Component.Builder
    interface Builder {

        fun setViewComponent(component: ViewComponent): Builder

        // Binds an unqualified Int, so every Int request in this graph gets this id, and another
        // unqualified Int binding would clash with it.
        @BindsInstance
        fun setStageId(stageId: Int): Builder

        fun build(): LeaguePastWeeksScreenComponent
    }

}
