/*
 * Shows live and archive streams filtered by a set of tags in a refreshable list, driven by a
 * state presenter. The selected tags come in as an argument array and become the presenter's init
 * data, while list callbacks, swipe refresh, retry buttons and tag events from the injected
 * subject all turn into presenter mutations. The presenter pushes state pairs to render and
 * one-off actions to action, and both subscriptions are tied to disposables. render switches
 * between placeholder mode, with an optional error screen, and content mode, which feeds the Epoxy
 * controller. onEventualDeath finishes the presenter and clears the Dagger component that inject
 * pulls from.
 */
package ru.synetix.mobile.view.start.games.tagsstreams

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.rxjava3.subjects.Subject
import javax.inject.Inject
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.dagger.component.EmptyInitializer
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.isNetworkNotAvailable
import ru.synetix.mobile.util.extension.reactivex.addTo
import ru.synetix.mobile.util.extension.view.addOneShotModelBuildListener
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.scrollToFirst
import ru.synetix.mobile.util.extension.view.scrollToLast
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.enable
import ru.synetix.mobile.util.extension.view.disable
import ru.synetix.mobile.util.extension.view.isTablets
import ru.synetix.mobile.view.BaseFragment
import ru.synetix.mobile.view.IStatePresenter
import ru.synetix.mobile.view.common.custom.ColoredSwipeRefreshLayout
import ru.synetix.mobile.view.common.custom.WasdEpoxyRecyclerView
import ru.synetix.mobile.view.common.decoration.StreamListItemDecoration
import ru.synetix.mobile.view.common.error.AirplaneModeErrorFragment
import ru.synetix.mobile.view.common.error.NetworkErrorFragment
import ru.synetix.mobile.view.common.error.UnhandledErrorFragment
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.navigation.TabNavigationFragment
import ru.synetix.mobile.view.start.games.filtertags.FilterTagsButton
import ru.synetix.mobile.view.start.home.UiMediaContainer

class TagsStreamsFragment : TabNavigationFragment() {

    companion object {

        private const val ARG_SELECTED_TAGS = "selected_tags"

        /**
         * Tags are stored as an array under ARG_SELECTED_TAGS, and initPresenter casts them back
         * to Array<Tag>, so the key and the stored type must stay in step.
         */
        fun createInstance(selectedTags: List<Tag>): TagsStreamsFragment {
            return TagsStreamsFragment().addArguments {
                putSerializable(ARG_SELECTED_TAGS, selectedTags.toTypedArray())
            }
        }
    }

    @Inject
    lateinit var presenter: IStatePresenter<TagsStreamsState, TagsStreamsMutation, TagsStreamAction, TagsStreamsInitData>

    @Inject
    lateinit var tagsEvents: Subject<NewSelectedTags>

    /**
     * Built with the fragment, before injection, so its callbacks must only touch presenter and
     * navigationManager when invoked. The four callbacks handle a sorting change, a stream click,
     * a next-page request and a tag click, and the last one refreshes with just the clicked tag.
     */
    private val controller = TagsStreamsController(
        lifecycle,
        { live, sortingType ->
            presenter.mutation(TagsStreamsMutation.SortingTypeChanged(live, sortingType))
        },
        { stream, view ->
            Analytics.Stream.reportStreamScreenShown(
                stream.id,
                if (stream is UiMediaContainer.Live) Analytics.Stream.Status.LIVE else Analytics.Stream.Status.ARCHIVE,
                Analytics.Stream.OpenedFrom.TAG
            )
            // Analytics is reported before navigating; a UiMediaContainer.Live counts as LIVE and
            // any other container as ARCHIVE.
            navigationManager.open(Screens.StreamScreen(stream.id, stream.channelId, view))
        },
        {
            // Called by the controller when the list needs more items; paging progress and errors
            // come back through state.paginationState.
            presenter.mutation(TagsStreamsMutation.NextPageRequired)
        },
        { tag ->
            presenter.mutation(TagsStreamsMutation.Refresh(tag.list()))
        }
    )

    override fun inject(savedInstanceState: Bundle?) {
        // onEventualDeath clears this component, so a fragment created after that gets a new
        // component and presenter.
        Components.tagsStreamsComponent.get(EmptyInitializer).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_tags_streams, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initList()
        initSwipeRefresh()
        initFilterBtn()
        // The list and controller are set up before subscribing, because the first state delivered
        // to render already calls controller methods.
        initPresenter()
        initTagsEvents()
    }

    override fun updateToolbar() {
        super.updateToolbar()
        actionBar?.setTitle(R.string.tags_streams_title)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The controller is a field that outlives the view, so the list is cleared here when the
        // view goes away.
        requireView().findViewById<WasdEpoxyRecyclerView>(R.id.tags_streams_list).clear()
    }

    override fun onEventualDeath() {
        super.onEventualDeath()
        // The presenter is finished only here and not in onDestroyView, so its state survives view
        // recreation and is rendered again on resubscribe.
        presenter.finish()
        Components.tagsStreamsComponent.clear()
    }

    private fun render(oldState: TagsStreamsState, state: TagsStreamsState) {
        // isRefreshing is written only when it differs from the state, so repeated states with the
        // same flag leave the indicator as it is.
        if (requireView().findViewById<ColoredSwipeRefreshLayout>(R.id.tags_streams_refresh).isRefreshing != state.refreshing)
            requireView().findViewById<ColoredSwipeRefreshLayout>(R.id.tags_streams_refresh).isRefreshing = state.refreshing
        if (state.placeholders) {
            // In placeholder mode, pull-to-refresh is allowed only while an error is shown, so the
            // user can retry; during the first load it stays disabled.
            requireView().findViewById<ColoredSwipeRefreshLayout>(R.id.tags_streams_refresh).isEnabled = state.error != null
            requireView().findViewById<FrameLayout>(R.id.tags_streams_error_container).show(state.error != null)
            if (state.error != null) {
                renderError(state.error)
            }
            requireView().findViewById<FilterTagsButton>(R.id.tags_streams_filter_btn).hide()
            // Drops the content models, so only the placeholder or error screen is left.
            controller.reset()
        } else {
            requireView().findViewById<ColoredSwipeRefreshLayout>(R.id.tags_streams_refresh).enable()
            requireView().findViewById<FrameLayout>(R.id.tags_streams_error_container).hide()
            requireView().findViewById<FilterTagsButton>(R.id.tags_streams_filter_btn).apply {
                show()
                tags = state.selectedTags
            }
            // While refreshing, the controller keeps its current models until the refresh brings
            // new data.
            if (!state.refreshing) {
                controller.set(
                    state.liveSortingType,
                    state.live,
                    state.archiveSortingType,
                    state.archive,
                    state.paginationState
                )
            }
            // After a page error keep the error item in sight; after the first load start from the top
            if (state.paginationState?.isError == true)
                controller.addOneShotModelBuildListener {
                    requireView().findViewById<WasdEpoxyRecyclerView>(R.id.tags_streams_list).scrollToLast()
                } else if (oldState.refreshing && !state.refreshing && oldState.live.isEmpty()) {
                controller.addOneShotModelBuildListener {
                    requireView().findViewById<WasdEpoxyRecyclerView>(R.id.tags_streams_list).scrollToFirst()
                }
            }
        }
    }

    private fun renderError(error: Throwable) {
        // Only the unhandled-error screen gets a retry listener here, and it issues Refresh with
        // no tag argument.
        val errorFragment = when (error) {
            is StorageError.NetworkError -> NetworkErrorFragment()
            is StorageError.AirplaneError -> AirplaneModeErrorFragment()
            else -> UnhandledErrorFragment().apply {
                onRetryListener = { presenter.mutation(TagsStreamsMutation.Refresh()) }
            }
        }
        // replace swaps out any earlier error fragment in the container instead of stacking a new
        // one on top.
        childFragmentManager.beginTransaction()
            .replace(R.id.tags_streams_error_container, errorFragment)
            .commit()
    }

    private fun action(action: TagsStreamAction) = when (action) {
        is TagsStreamAction.ShowErrorSalo -> {
            // Errors from a missing network show a snackbar with a retry button that issues
            // Refresh; any other error only shows a message.
            if (action.error.isNetworkNotAvailable())
                showSalobar(
                    R.string.error_network_snackbar_refresh,
                    saloOptions = BaseFragment.SaloOptions(
                        bttnText = R.string.common_retry
                    ),
                    action = {
                        presenter.mutation(TagsStreamsMutation.Refresh())
                    }
                )
            else
                showSalobar(
                    R.string.error_unhandled_snackbar
                )
        }
        is TagsStreamAction.ShowFilterStreamsScreen ->
            navigationManager.open(Screens.FilterTagsScreen(action.selectedTags, true))
    }

    private fun initList() {
        requireView().findViewById<WasdEpoxyRecyclerView>(R.id.tags_streams_list).apply {
            // Tablets use a grid whose span count comes from resources, and the controller's
            // spanSizeLookup lets some items span more than one column. Phones use a single-column
            // list.
            layoutManager =
                if (resources.isTablets()) {
                    GridLayoutManager(
                        context,
                        resources.getInteger(R.integer.grid_span_size_streams)
                    ).apply {
                        spanSizeLookup = controller.spanSizeLookup
                    }
                } else LinearLayoutManager(context)
            addItemDecoration(StreamListItemDecoration(context))
            setController(controller)
        }
    }

    private fun initSwipeRefresh() {
        requireView().findViewById<ColoredSwipeRefreshLayout>(R.id.tags_streams_refresh).apply {
            // Starts disabled, and render enables it once content or an error is shown.
            disable()
            setOnRefreshListener { presenter.mutation(TagsStreamsMutation.Refresh()) }
        }
    }

    /**
     * Marks the button as belonging to this screen; it matches the true flag passed to
     * FilterTagsScreen in action.
     */
    private fun initFilterBtn() {
        requireView().findViewById<FilterTagsButton>(R.id.tags_streams_filter_btn)
            .tagsStreamsScreen = true
    }

    private fun initPresenter() {
        // The unchecked cast to Array<Tag> relies on createInstance having stored that exact type.
        presenter.initializeIfNeeded(
            TagsStreamsInitData(
                (requireArguments().getSerializable(
                    ARG_SELECTED_TAGS
                ) as Array<Tag>).toList()
            )
        )
        // render gets both the old and the new state, which its scroll decisions compare.
        presenter.subscribe(::render, ::action).addTo(disposables)
    }

    private fun initTagsEvents() {
        tagsEvents
            .subscribe {
                // Tag changes made from this screen refresh it with the new tags, while changes
                // from elsewhere send Init with them.
                presenter.mutation(
                    if (it.fromTagsStreamsScreen)
                        TagsStreamsMutation.Refresh(it.tags)
                    else
                        TagsStreamsMutation.Init(it.tags)
                )
            }
            .addTo(disposables)
    }

}
