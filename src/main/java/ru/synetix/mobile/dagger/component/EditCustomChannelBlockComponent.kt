/*
 * Graph shared by the block image editor and custom block fragments; both get the same scoped
 * objects when injected from one component instance.
 */
package ru.synetix.mobile.dagger.component

import dagger.Component
import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.settings.channel.editblock.BlockImageEditorFragment
import ru.synetix.mobile.view.settings.channel.editblock.EditCustomBlockFragment

@ScreenScope
@Component(dependencies = [ViewComponent::class], modules = [EditCustomChannelBlockModule::class])
interface EditCustomChannelBlockComponent {
    fun inject(view: BlockImageEditorFragment)
    fun inject(view: EditCustomBlockFragment)
}
