/*
 * Builds the league-joining screen graph. Four fragments and one dialog receive members from
 * JoinLeagueModule and from whatever ViewComponent exposes. The presenter and the back-press list
 * are @ScreenScope, so every target injected through one component instance shares them. Dagger's
 * generated build() throws if the ViewComponent or either flag was not set.
 */
package ru.synetix.mobile.dagger.component

import dagger.BindsInstance
import dagger.Component
import javax.inject.Named
import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.league.join.ChooseLeagueFragment
import ru.synetix.mobile.view.league.join.JoinLeagueDialog
import ru.synetix.mobile.view.league.join.LeagueFirstMedalFragment
import ru.synetix.mobile.view.league.join.LeagueOnboardingFragment
import ru.synetix.mobile.view.league.join.LeagueRulesFragment

@ScreenScope
@Component(
    dependencies = [ViewComponent::class],
    modules = [
        JoinLeagueModule::class
    ]
)
interface JoinLeagueComponent {

    fun inject(fragment: ChooseLeagueFragment)
    fun inject(fragment: LeagueOnboardingFragment)
    fun inject(fragment: LeagueFirstMedalFragment)
    fun inject(fragment: LeagueRulesFragment)
    fun inject(dialog: JoinLeagueDialog)

    @Component.Builder
    interface Builder {

        fun setViewComponent(component: ViewComponent): Builder

        @BindsInstance
        fun includeOnboarding(@Named("onboarding") include: Boolean): Builder

        // The value given here reaches JoinLeagueModule as isInLeague through the "in_league"
        // qualifier.
        @BindsInstance
        fun includeJoin(@Named("in_league") include: Boolean): Builder

        fun build(): JoinLeagueComponent
    }

}
