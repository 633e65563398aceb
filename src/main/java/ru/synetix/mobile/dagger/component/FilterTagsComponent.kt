/*
 * Graph shared by the filter tags dialog and tag search fragment over ViewComponent and
 * FilterTagsModule; screen-scoped objects are shared only through one component instance.
 */
package ru.synetix.mobile.dagger.component

import dagger.Component
import ru.synetix.mobile.dagger.module.FilterTagsModule
import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.start.games.filtertags.FilterTagsDialog
import ru.synetix.mobile.view.start.games.tag_search.TagSearchFragment

@ScreenScope
@Component(dependencies = [ViewComponent::class], modules = [FilterTagsModule::class])
interface FilterTagsComponent {
    fun inject(view: FilterTagsDialog)
    fun inject(view: TagSearchFragment)
}
