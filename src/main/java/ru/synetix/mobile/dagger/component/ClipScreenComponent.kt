/*
 * Fills the clip fragment's @Inject members from ViewComponent and ClipScreenModule, holding
 * screen-scoped objects per component instance.
 */
package ru.synetix.mobile.dagger.component

import dagger.Component
import ru.synetix.mobile.dagger.module.ClipScreenModule
import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.clip.screen.ClipFragment

@ScreenScope
@Component(dependencies = [ViewComponent::class], modules = [ClipScreenModule::class])
interface ClipScreenComponent {

    fun inject(fragment: ClipFragment)

}
