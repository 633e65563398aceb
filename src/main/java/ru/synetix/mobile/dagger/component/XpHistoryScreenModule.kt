/*
 * Supplies the XP history presenter to XpHistoryScreenComponent, bound to the generic
 * state-presenter interface rather than its concrete class.
 */
package ru.synetix.mobile.dagger.component

import dagger.Module
import dagger.Provides
import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.IStatePresenter
import ru.synetix.mobile.view.user.xp.history.XpHistoryAction
import ru.synetix.mobile.view.user.xp.history.XpHistoryInitialData
import ru.synetix.mobile.view.user.xp.history.XpHistoryMutation
import ru.synetix.mobile.view.user.xp.history.XpHistoryPresenter
import ru.synetix.mobile.view.user.xp.history.XpHistoryState

@Module
class XpHistoryScreenModule {
    @Provides
    @ScreenScope
    fun providePresenter()
            : IStatePresenter<XpHistoryState, XpHistoryMutation, XpHistoryAction, XpHistoryInitialData>
            = XpHistoryPresenter()
}
