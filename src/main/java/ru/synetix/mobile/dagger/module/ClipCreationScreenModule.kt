/*
 * Provides one ClipCreationPresenter per ScreenScope component. It is exposed only through
 * IStatePresenter parameterized with the clip creation state, mutation, action and init data
 * types, so a request for ClipCreationPresenter itself finds no binding here.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides

import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.IStatePresenter
import ru.synetix.mobile.view.clip.create.ClipCreationAction
import ru.synetix.mobile.view.clip.create.ClipCreationInitData
import ru.synetix.mobile.view.clip.create.ClipCreationMutation
import ru.synetix.mobile.view.clip.create.ClipCreationPresenter
import ru.synetix.mobile.view.clip.create.ClipCreationState

@Module
class ClipCreationScreenModule {
    @Provides
    @ScreenScope
    fun providePresenter(): IStatePresenter<ClipCreationState, ClipCreationMutation, ClipCreationAction, ClipCreationInitData> =
        ClipCreationPresenter()
}
