/*
 * Provides two presenters for one ScreenScope component. The filter tags presenter is bound
 * through its typed IStatePresenter interface, and TagSearchPresenter is bound as its own concrete
 * class.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides

import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.IStatePresenter
import ru.synetix.mobile.view.start.games.filtertags.FilterTagsAction
import ru.synetix.mobile.view.start.games.filtertags.FilterTagsInitData
import ru.synetix.mobile.view.start.games.filtertags.FilterTagsMutation
import ru.synetix.mobile.view.start.games.filtertags.FilterTagsPresenter
import ru.synetix.mobile.view.start.games.filtertags.FilterTagsState
import ru.synetix.mobile.view.start.games.tag_search.TagSearchPresenter

@Module
class FilterTagsModule {
    @Provides
    @ScreenScope
    fun providePresenter(): IStatePresenter<FilterTagsState, FilterTagsMutation, FilterTagsAction, FilterTagsInitData> =
        FilterTagsPresenter()

    /**
     * Injection sites must ask for TagSearchPresenter itself, and within the scope they all share
     * this one instance.
     */
    @Provides
    @ScreenScope
    fun provideTagPresenter(): TagSearchPresenter = TagSearchPresenter()
}
