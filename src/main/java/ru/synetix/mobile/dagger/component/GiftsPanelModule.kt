/*
 * Builds the gifts panel presenter from the initializer bound by the component builder, exposing
 * it only as IStatePresenter with the four gifts panel type arguments.
 */
package ru.synetix.mobile.dagger.component

import dagger.Module
import dagger.Provides
import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.IStatePresenter
import ru.synetix.mobile.view.stream.gifts.GiftsPanelAction
import ru.synetix.mobile.view.stream.gifts.GiftsPanelInitData
import ru.synetix.mobile.view.stream.gifts.GiftsPanelMutation
import ru.synetix.mobile.view.stream.gifts.GiftsPanelPresenter
import ru.synetix.mobile.view.stream.gifts.GiftsPanelState

@Module
class GiftsPanelModule {

    /**
     * Built once per component instance, so values from a different initializer need a new
     * component.
     */
    @ScreenScope
    @Provides
    fun providePresenter(
        initializer: GiftsPanelComponentInitializer
    ): IStatePresenter<GiftsPanelState, GiftsPanelMutation, GiftsPanelAction, GiftsPanelInitData> =
        GiftsPanelPresenter(initializer.streamId, initializer.channelId, initializer.mcId, initializer.streamerInLeague,
            initializer.streamWithLeagueTag)

}
