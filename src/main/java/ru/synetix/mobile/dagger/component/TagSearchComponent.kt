/*
 * Screen-scoped graph that injects TagSearchFragment from FilterTagsModule and ViewComponent's
 * exposed provisions. Dagger's generated builder requires the ViewComponent before build().
 */
package ru.synetix.mobile.dagger.component

import dagger.Component
import ru.synetix.mobile.dagger.module.FilterTagsModule
import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.start.games.tag_search.TagSearchFragment

@ScreenScope
@Component(
    dependencies = [ViewComponent::class],
    modules = [
        FilterTagsModule::class
    ]
)
interface TagSearchComponent {

    fun inject(fragment: TagSearchFragment)

}
