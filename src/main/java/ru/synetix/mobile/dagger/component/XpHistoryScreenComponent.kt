/*
 * Builds the XP history screen graph, drawing shared bindings from ViewComponent and its own
 * presenter from XpHistoryScreenModule.
 */
package ru.synetix.mobile.dagger.component

import dagger.Component
import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.user.xp.history.XpHistoryFragment

@Component(
        modules = [XpHistoryScreenModule::class],
        dependencies = [ViewComponent::class]
)
@ScreenScope
interface XpHistoryScreenComponent {
    fun inject(fragment: XpHistoryFragment)
}
