/*
 * Graph for the home start fragment over ViewComponent and HomeStartScreenModule, using its own
 * scope so scoped objects live per component instance.
 */
package ru.synetix.mobile.dagger.component

import dagger.Component
import ru.synetix.mobile.dagger.module.HomeStartScreenModule
import ru.synetix.mobile.dagger.scope.HomeStartScreenScope
import ru.synetix.mobile.view.start.home.HomeStartFragment

@HomeStartScreenScope
@Component(dependencies = [ViewComponent::class], modules = [HomeStartScreenModule::class])
interface HomeStartScreenComponent {
    fun inject(view: HomeStartFragment)
}
