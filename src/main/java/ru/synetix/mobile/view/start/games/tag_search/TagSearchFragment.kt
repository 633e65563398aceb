/*
 * Shows a searchable, paginated list of tags in a modal and lets the user pick several of them.
 * Text edits, tag clicks and paging requests go to the presenter as mutations, and the presenter
 * answers through render with full states and through action with one-off errors. The selection
 * starts from the fragment arguments and is replaced by each rendered state. The apply button
 * publishes it through an injected subject, then closes two screens and opens the tags streams
 * screen. Recycler setup must run before the presenter is subscribed, and the presenter is torn
 * down only in onEventualDeath.
 */
package ru.synetix.mobile.view.start.games.tag_search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.rxjava3.subjects.Subject
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_tag_search.view.*
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.dagger.component.EmptyInitializer
import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.util.extension.reactivex.addTo
import ru.synetix.mobile.util.extension.view.addOneShotModelBuildListener
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.addTextChangedListener
import ru.synetix.mobile.util.extension.view.hideKeyboard
import ru.synetix.mobile.util.extension.view.scrollToFirst
import ru.synetix.mobile.util.extension.view.scrollToLast
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.common.custom.LinearLayoutManagerAccurateOffset
import ru.synetix.mobile.view.common.salo.SaloBarPolicy
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.start.games.tag_search.TagSearchMutation.NeedMoreTags
import ru.synetix.mobile.view.start.games.tag_search.TagSearchMutation.OnClickTag
import ru.synetix.mobile.view.start.games.tag_search.TagSearchMutation.SearchText
import ru.synetix.mobile.view.start.games.tagsstreams.NewSelectedTags

class TagSearchFragment : OverlayNavigationFragment() {

    @Inject
    lateinit var presenter: TagSearchPresenter

    @Inject
    lateinit var tagsEvents: Subject<NewSelectedTags>

    private lateinit var controller: TagSearchController

    private var layoutManager: LinearLayoutManager? = null

    /**
     * Holds the argument list until the first render, then the selection of the latest state; the
     * apply button reads it.
     */
    private lateinit var selectedTags: List<Tag>

    override fun inject(savedInstanceState: Bundle?) {
        Components.tagSearchComponent.get(EmptyInitializer).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflateAsModal(inflater, container, R.layout.fragment_tag_search)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controller is lateinit and render uses it, so it must be created before the
        // presenter is subscribed.
        initRecyclerView()
        initPresenter()

        requireView().tag_search_field.addTextChangedListener({ name ->
            presenter.mutation(SearchText(name))

            // Level 1 marks non-blank text and level 0 blank text, so a query of only spaces gives
            // 0.
            requireView().tag_search_clear.setImageLevel(if (name.isNotBlank()) 1 else 0)
        })

        requireView().tag_search_clear.apply {
            setImageLevel(0)
            setOnClickListener {
                requireView().tag_search_field.setText("")
            }
        }

        requireView().tag_search_apply_btn.setOnClickListener {
            //Топим уже добавленные теги в сосседний скрин
            tagsEvents.onNext(NewSelectedTags(selectedTags, arguments!!.getBoolean(ARG_FROM_TAGS_STREAMS_SCREEN)))

            //Закрываем оба фрагмента
            navigationManager.back()
            navigationManager.back()
            //Открываем экран стримов с выбранными тегами
            navigationManager.open(Screens.TagsStreamsScreen(selectedTags))
        }

        requireView().search_back_button.setOnClickListener {
            it.hideKeyboard()
            navigationManager.back()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().tag_search_list.clear()
    }

    /**
     * Presenter and component are released here, not in onDestroyView, so they are not tied to the
     * view's lifetime.
     */
    override fun onEventualDeath() {
        super.onEventualDeath()
        presenter.finish()
        Components.tagSearchComponent.clear()
    }

    private fun render(state: TagSearchState) {
        // The spinner covers only the first load; later loading is passed to the controller.
        requireView().tag_search_progress.show(!state.loadedOnce)

        if (state.loadedOnce) {
            controller.setTags(state.data, state.paginationState, state.loading)
        }

        // A null pagination state counts as no error; on error the list scrolls to its last item
        // once the controller has built the new models.
        if (state.paginationState?.isError == true) {
            controller.addOneShotModelBuildListener {
                requireView().tag_search_list.scrollToLast()
            }
        }

        selectedTags = state.data.selectTags
    }

    private fun action(action: TagSearchAction) = when (action) {
        is TagSearchAction.MaxTagsError -> showSalobar(
            R.string.too_many_selected_tags,
            policy = SaloBarPolicy.Drop
        )
        is TagSearchAction.LoadError -> showSalobar(
            R.string.smth_wrong,
            policy = SaloBarPolicy.Drop
        )
    }

    private fun initRecyclerView() = requireView().tag_search_list
        .apply {
            controller = TagSearchController(
                onTagClick = {
                    presenter.mutation(OnClickTag(it))
                },
                pagingListener = {
                    presenter.mutation(NeedMoreTags)
                },
                doAfterBind = {
                    controller.addOneShotModelBuildListener {
                        // Each bind queues a one-shot listener, so the list returns to the top
                        // after the next model build; scrollToFirst targets the RecyclerView
                        // receiver of apply.
                        scrollToFirst()
                    }
                }
            )

            setController(controller)

            // The qualifier is needed because inside apply the plain name would resolve to the
            // RecyclerView's own layoutManager property.
            this@TagSearchFragment.layoutManager = LinearLayoutManagerAccurateOffset(context)

            setLayoutManager(this@TagSearchFragment.layoutManager)
        }

    private fun initPresenter() {
        @Suppress("UNCHECKED_CAST")
        selectedTags = (arguments!!.getSerializable(ARG_SELECTED_TAGS) as Array<Tag>)
            .toList()

        presenter.initializeIfNeeded(selectedTags)
        presenter.subscribe(::render, ::action)
            .addTo(disposables)
    }

    companion object {
        private const val ARG_SELECTED_TAGS = "selected_tags"
        private const val ARG_FROM_TAGS_STREAMS_SCREEN = "from_tags_streams_screen"

        fun createInstance(selectedTags: List<Tag>, fromTagsStreamsScreen: Boolean) =
            TagSearchFragment().addArguments {
                // Stored as an array, which initPresenter casts back, so both sides must keep the
                // same type.
                putSerializable(ARG_SELECTED_TAGS, selectedTags.toTypedArray())
                putBoolean(ARG_FROM_TAGS_STREAMS_SCREEN, fromTagsStreamsScreen)
            }
    }
}
