/*
 * Gives each ScreenScope component one shared Holder for SettingsChannelInfo and one
 * ChannelSettingsPresenter.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides

import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.util.types.Holder
import ru.synetix.mobile.view.IStatePresenter
import ru.synetix.mobile.view.settings.channel.ChannelSettingsPresenter
import ru.synetix.mobile.view.settings.channel.SettingsChannelInfo

@Module
class ChannelSettingsScreenModule {
    @Provides
    @ScreenScope
    fun provideNewChannelInfo(): Holder<SettingsChannelInfo> = Holder()

    /**
     * Bound under the star-projected IStatePresenter type, so consumers must request
     * IStatePresenter<*, *, *, *> rather than a concrete parameterization.
     */
    @Provides
    @ScreenScope
    fun providePresenter(): IStatePresenter<*, *, *, *> = ChannelSettingsPresenter()
}
