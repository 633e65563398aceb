/*
 * Dagger graph that fills the channel links fragment from ViewComponent and
 * ChannelLinksScreenModule; its scoped objects live as long as the component instance.
 */
package ru.synetix.mobile.dagger.component

import dagger.Component
import ru.synetix.mobile.dagger.module.ChannelLinksScreenModule
import ru.synetix.mobile.dagger.scope.ChannelLinksScreenScope
import ru.synetix.mobile.view.channel.links.ChannelLinksFragment

@ChannelLinksScreenScope
@Component(dependencies = [ViewComponent::class], modules = [ChannelLinksScreenModule::class])
interface ChannelLinksScreenComponent {
    fun inject(view: ChannelLinksFragment)
}
