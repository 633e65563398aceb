/*
 * Drives a paged, searchable tag picker with a cap on how many tags can be selected. Every
 * mutation passes through update, which returns the next state plus optional effects. effect turns
 * LoadTags into a repository request and turns the other effects into view actions. Each request
 * is queued as a closure in a throttled subject, and its result comes back as a TagLoadSuccess or
 * TagLoadError mutation. The next page's offset is the size of the shown tag list, which on an
 * unfiltered first page also includes the selected tags.
 */
package ru.synetix.mobile.view.start.games.tag_search

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.storage.repository.ITagsRepository
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.paginationState
import ru.synetix.mobile.util.extension.reactivex.addTo
import ru.synetix.mobile.view.StatePresenter
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState

class TagSearchPresenter :
    StatePresenter<TagSearchState, TagSearchMutation, TagSearchAction, TagSearchEffect, List<Tag>>(TagSearchState()) {

    @Inject
    lateinit var tagRepository: ITagsRepository

    init {
        // Injection runs in the constructor, so tagRepository is set before any effect can use it.
        App.repositoryComponent.inject(this)
    }

    override fun initialize(data: List<Tag>) {
        // The given tags become the initial selection, and update answers with a load of the first
        // unfiltered page.
        mutation(TagSearchMutation.Init(data))
    }

    override fun update(
        state: TagSearchState,
        mutation: TagSearchMutation
    ): Pair<TagSearchState, List<TagSearchEffect>?> {
        return when (mutation) {
            is TagSearchMutation.Init -> state.copy(
                data = state.data.copy(selectTags = mutation.selectedTags)
            ) to list(TagSearchEffect.LoadTags(0, null))
            is TagSearchMutation.NeedMoreTags -> {
                // A page already loading blocks another, so the same offset is never requested
                // twice. So does a search loading from the beginning, whose list replaces this one.
                if (state.paginationState != PaginationState.LOADING && !state.loading)
                    // The offset is the number of tags already shown, so after one page of 20 the
                    // request starts at 20 and keeps the current query.
                    state.copy(paginationState = PaginationState.LOADING) to
                            list(TagSearchEffect.LoadTags(state.data.tags.size, state.data.query))
                else state to null
            }
            is TagSearchMutation.TagLoadSuccess -> {
                // A later page is appended to the list. An unfiltered first page is put after the
                // selected tags, and a filtered first page shows only its results. distinctBy
                // drops repeats, such as a selected tag that comes back in the page.
                val tags = when {
                    mutation.fromBeginning.not() -> state.data.tags + mutation.data
                    mutation.withText.not() -> state.data.selectTags + mutation.data
                    else -> mutation.data
                }.distinctBy { it.id }
                // If merging leaves the list unchanged, no new tags arrived, so END is passed as
                // the pagination state; otherwise null is passed.
                state.replace(
                    tags,
                    // Only the first page of the current query ends its loading; one of an
                    // earlier query must not let a page request run with the wrong offset.
                    if (mutation.fromBeginning && mutation.text == state.data.query) false else state.loading,
                    true,
                    if (tags == state.data.tags) PaginationState.END else null
                ) to null
            }
            is TagSearchMutation.SearchText -> state.copy(
                data = state.data.copy(query = mutation.text), loading = true, paginationState = null
            ) to list(TagSearchEffect.LoadTags(0, mutation.text))
            is TagSearchMutation.TagLoadError ->
                if (mutation.fromBeginning) {
                    // A failed first page clears loading and raises an error effect. A failed
                    // later page only sets a pagination state derived from the error.
                    state.copy(loading = false) to list(TagSearchEffect.LoadError)
                } else {
                    state.copy(paginationState = mutation.error.paginationState()) to null
                }
            is TagSearchMutation.OnClickTag -> {
                var action: TagSearchEffect? = null
                // A click toggles the tag: a selected tag is removed, and an unselected one is
                // added only while fewer than MAX_SELECTED_TAGS are selected.
                var newTags = state.data.selectTags.toMutableList()
                if (newTags.contains(mutation.tag)) {
                    newTags.remove(mutation.tag)
                } else {
                    if (newTags.size < MAX_SELECTED_TAGS)
                        newTags.add(mutation.tag)
                    else {
                        // At the cap of 7, the selection stays as it is and the view is told
                        // through MaxTagsError.
                        action = TagSearchEffect.MaxTagsError
                    }
                }
                state.copy(data = state.data.copy(selectTags = newTags)) to
                        action?.let { list(it) }
            }
        }
    }

    private val observable = PublishSubject.create<() -> Unit>()

    init {
        // Runs queued tag requests at most once per second, keeping only the latest one
        observable.throttleLatest(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { it() }
            .addTo(compositeDisposable)
    }

    override fun effect(effect: TagSearchEffect) {
        when (effect) {
            is TagSearchEffect.LoadTags -> {
                observable.onNext {
                    // A null query counts as no text, as does a blank one, and a null query
                    // becomes an empty string in the mutation.
                    tagRepository.getAlphabetTags(effect.offset, TAG_PAGE_COUNT, effect.text).execute(
                        {
                            mutation(
                                TagSearchMutation.TagLoadSuccess(
                                    it,
                                    effect.offset == 0,
                                    effect.text?.isBlank()?.not() ?: false,
                                    effect.text.orEmpty()
                                )
                            )
                        },
                        {
                            mutation(
                                TagSearchMutation.TagLoadError(
                                    it, effect.offset == 0
                                )
                            )
                        })
                }
            }
            is TagSearchEffect.LoadError -> {
                action(TagSearchAction.LoadError)
            }
            is TagSearchEffect.MaxTagsError -> {
                action(TagSearchAction.MaxTagsError)
            }
        }
    }

    companion object {
        private const val MAX_SELECTED_TAGS: Int = 7
        /**
         * Number of tags requested per page.
         */
        private const val TAG_PAGE_COUNT: Int = 20
    }
}
