/*
 * Screen-scoped graph that injects TagsStreamsFragment. Its bindings come from TagsStreamsModule
 * and only from those parts of ViewComponent exposed as provision methods, not from its internal
 * ones.
 */
package ru.synetix.mobile.dagger.component

import dagger.Component
import ru.synetix.mobile.dagger.module.TagsStreamsModule
import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.start.games.tagsstreams.TagsStreamsFragment

@ScreenScope
@Component(
    dependencies = [ViewComponent::class],
    modules = [
        TagsStreamsModule::class
    ]
)
interface TagsStreamsScreenComponent {

    fun inject(fragment: TagsStreamsFragment)

}
