/*
 * Provides a ChannelPresenter under ScreenScope, bound only as IStatePresenter parameterized with
 * the channel state, mutation, action and init data types. Injection sites must request exactly
 * that parameterized interface to receive it.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides

import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.IStatePresenter
import ru.synetix.mobile.view.channel.main.ChannelAction
import ru.synetix.mobile.view.channel.main.ChannelInitData
import ru.synetix.mobile.view.channel.main.ChannelMutation
import ru.synetix.mobile.view.channel.main.ChannelPresenter
import ru.synetix.mobile.view.channel.main.ChannelState

@Module
class ChannelScreenModule {
    @Provides
    @ScreenScope
    fun providePresenter(): IStatePresenter<ChannelState, ChannelMutation, ChannelAction, ChannelInitData> =
        ChannelPresenter()
}
