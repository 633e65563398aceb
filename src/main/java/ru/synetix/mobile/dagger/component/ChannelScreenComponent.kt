/*
 * Fills the channel fragment's @Inject members from ViewComponent and ChannelScreenModule;
 * @ScreenScope bindings are created once per component instance.
 */
package ru.synetix.mobile.dagger.component

import dagger.Component
import ru.synetix.mobile.dagger.module.ChannelScreenModule
import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.channel.main.ChannelFragment

@ScreenScope
@Component(dependencies = [ViewComponent::class], modules = [ChannelScreenModule::class])
interface ChannelScreenComponent {
    fun inject(view: ChannelFragment)
}
