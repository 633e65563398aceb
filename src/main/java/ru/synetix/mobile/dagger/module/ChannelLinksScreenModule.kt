/*
 * Supplies one ChannelLinksPresenter per ChannelLinksScreenScope component, shared by every
 * consumer inside that scope; its binding type is inferred from the constructor call.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides

import ru.synetix.mobile.dagger.scope.ChannelLinksScreenScope
import ru.synetix.mobile.view.channel.links.ChannelLinksPresenter

@Module
class ChannelLinksScreenModule {
    @Provides
    @ChannelLinksScreenScope
    fun providePresenter() = ChannelLinksPresenter()
}
