/*
 * Dagger graph for the clip creation fragment, combining ViewComponent bindings with
 * ClipCreationScreenModule; screen-scoped objects live per component instance.
 */
package ru.synetix.mobile.dagger.component

import dagger.Component
import ru.synetix.mobile.dagger.module.ClipCreationScreenModule
import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.clip.create.ClipCreationFragment

@ScreenScope
@Component(dependencies = [ViewComponent::class], modules = [ClipCreationScreenModule::class])
interface ClipCreationScreenComponent {

    fun inject(fragment: ClipCreationFragment)

}
