/*
 * Supplies the two presenters used by the clip screen within one ScreenScope component.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides

import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.IStatePresenter
import ru.synetix.mobile.view.clip.screen.ClipAction
import ru.synetix.mobile.view.clip.screen.ClipInitData
import ru.synetix.mobile.view.clip.screen.ClipMutation
import ru.synetix.mobile.view.clip.screen.ClipPresenter
import ru.synetix.mobile.view.clip.screen.ClipState
import ru.synetix.mobile.view.player.PlayerPresenter

@Module
class ClipScreenModule {
    @Provides
    @ScreenScope
    fun providePresenter(): IStatePresenter<ClipState, ClipMutation, ClipAction, ClipInitData> =
        ClipPresenter()

    /**
     * The star-projected IStatePresenter is a different binding key from the ClipState one above,
     * so both bindings coexist. This one is a PlayerPresenter constructed with false.
     */
    @Provides
    @ScreenScope
    fun providePlayerPresenter(): IStatePresenter<*, *, *, *> = PlayerPresenter(false)
}
