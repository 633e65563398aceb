/*
 * Screen-scoped graph that injects LeagueInfoFragment. It takes no runtime arguments, so its
 * builder needs only the ViewComponent, whose exposed provisions it depends on, before build().
 */
package ru.synetix.mobile.dagger.component

import dagger.Component
import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.league.info.LeagueInfoFragment

@ScreenScope
@Component(
    dependencies = [ViewComponent::class],
    modules = [
        LeagueInfoScreenModule::class
    ]
)
interface LeagueInfoScreenComponent {

    fun inject(fragment: LeagueInfoFragment)

    @Component.Builder
    interface Builder {

        fun setViewComponent(component: ViewComponent): Builder

        fun build(): LeagueInfoScreenComponent
    }

}
