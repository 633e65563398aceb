/*
 * Dagger graph shared by the channel settings, avatar editor and text setting fragments, built on
 * ViewComponent plus ChannelSettingsScreenModule.
 */
package ru.synetix.mobile.dagger.component

import dagger.Component
import ru.synetix.mobile.dagger.module.ChannelSettingsScreenModule
import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.settings.channel.AvatarEditorFragment
import ru.synetix.mobile.view.settings.channel.ChannelSettingsFragment
import ru.synetix.mobile.view.settings.channel.ChannelTextSettingFragment

/**
 * Scoped bindings are shared among these fragments only when they are injected from the same
 * component instance.
 */
@ScreenScope
@Component(dependencies = [ViewComponent::class], modules = [ChannelSettingsScreenModule::class])
interface ChannelSettingsScreenComponent {
    fun inject(view: ChannelSettingsFragment)
    fun inject(view: AvatarEditorFragment)
    fun inject(view: ChannelTextSettingFragment)

}
