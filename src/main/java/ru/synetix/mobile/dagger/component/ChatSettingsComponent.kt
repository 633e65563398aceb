/*
 * Fills the edit chat fragment from ViewComponent and ChatSettingsModule; @ScreenScope bindings
 * are created once per component instance.
 */
package ru.synetix.mobile.dagger.component

import dagger.Component
import ru.synetix.mobile.dagger.module.ChatSettingsModule
import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.chat.editchat.EditChatFragment

@ScreenScope
@Component(dependencies = [ViewComponent::class], modules = [ChatSettingsModule::class])
interface ChatSettingsComponent {
    fun inject(fragment: EditChatFragment)
}
