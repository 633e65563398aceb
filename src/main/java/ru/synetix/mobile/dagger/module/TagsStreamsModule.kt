/*
 * Dagger module that supplies the tags-streams screen presenter, exposed only through the generic
 * state presenter interface.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides
import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.IStatePresenter
import ru.synetix.mobile.view.start.games.tagsstreams.TagsStreamAction
import ru.synetix.mobile.view.start.games.tagsstreams.TagsStreamsInitData
import ru.synetix.mobile.view.start.games.tagsstreams.TagsStreamsMutation
import ru.synetix.mobile.view.start.games.tagsstreams.TagsStreamsPresenter
import ru.synetix.mobile.view.start.games.tagsstreams.TagsStreamsState

@Module
internal class TagsStreamsModule {

    /**
     * Callers depend on IStatePresenter typed by state, mutation, action and init data rather than
     * on TagsStreamsPresenter, and one instance lives per ScreenScope component.
     */
    @Provides
    @ScreenScope
    fun providePresenter(): IStatePresenter<TagsStreamsState, TagsStreamsMutation, TagsStreamAction, TagsStreamsInitData> = TagsStreamsPresenter()

}
