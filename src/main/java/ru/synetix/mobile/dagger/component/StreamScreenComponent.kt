/*
 * Screen-scoped graph for the stream screen. The chat, settings sheet, stickers dialog, event
 * view, stream, info and player views all draw on StreamScreenModule plus ViewComponent's exposed
 * provisions, and within one component instance they share every @ScreenScope object.
 */
package ru.synetix.mobile.dagger.component

import dagger.BindsInstance
import dagger.Component
import javax.inject.Named
import ru.synetix.mobile.dagger.module.StreamScreenModule
import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.chat.ChatFragment
import ru.synetix.mobile.view.chat.settings.ChatSettingBottomFragment
import ru.synetix.mobile.view.chat.sticker.StickersPanelDialog
import ru.synetix.mobile.view.stream.EventView
import ru.synetix.mobile.view.stream.StreamFragment
import ru.synetix.mobile.view.stream.info.StreamInfoFragment
import ru.synetix.mobile.view.stream.player.PlayerFragment

@ScreenScope
@Component(
    dependencies = [ViewComponent::class],
    modules = [
        StreamScreenModule::class
    ]
)
interface StreamScreenComponent {

    fun inject(chatFragment: ChatFragment)
    fun inject(bottomSettingsFragment: ChatSettingBottomFragment)
    fun inject(dialog: StickersPanelDialog)
    fun inject(eventView: EventView)
    fun inject(streamFragment: StreamFragment)
    fun inject(streamInfoFragment: StreamInfoFragment)
    fun inject(playerFragment: PlayerFragment)

    @Component.Builder
    interface Builder {

        fun viewComponent(component: ViewComponent): Builder

        // Two Long values are bound, so only the "channelId" and "mcId" qualifiers tell them apart
        // at injection sites, and Dagger's generated build() throws unless both are set.
        @BindsInstance
        fun channelId(@Named("channelId") channelId: Long): Builder

        @BindsInstance
        fun mcId(@Named("mcId") mcId: Long): Builder

        fun build(): StreamScreenComponent
    }

}
