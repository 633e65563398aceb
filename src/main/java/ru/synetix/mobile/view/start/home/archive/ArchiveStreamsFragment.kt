/*
 * Shows a paged list of archived streams and lets ArchiveStreamsPresenter drive it through the
 * IArchiveStreamsView callbacks. One assembled RecyclerView adapter stacks three sections: an
 * offset row, a section header fed by headerDataSource, and a paginated section fed by
 * mcDataSource. The paginated section holds placeholders, archive items, progress and error rows,
 * and an end marker. The list is built before the presenter is attached in onViewCreated, and the
 * presenter is detached in onDestroyView. On tablets a grid puts media items in single cells; on
 * phones a lockable linear layout keeps the list still while placeholders show.
 */
package ru.synetix.mobile.view.start.home.archive

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.fragment_archive_streams.*

import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.view.getColorByRes
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.isTablets
import ru.synetix.mobile.util.extension.view.lastIndex
import ru.synetix.mobile.util.extension.view.setOnScrollListener
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.types.right
import ru.synetix.mobile.util.view.ViewString
import ru.synetix.mobile.view.common.adapter.delegate2.AdapterAssembler
import ru.synetix.mobile.view.common.adapter.delegate2.Binder
import ru.synetix.mobile.view.common.adapter.delegate2.DataSource
import ru.synetix.mobile.view.common.adapter.delegate2.Factory
import ru.synetix.mobile.view.common.adapter.delegate2.OffsetView
import ru.synetix.mobile.view.common.adapter.delegate2.buildAdapterAssembler
import ru.synetix.mobile.view.common.adapter.pagination.PaginationDataSource
import ru.synetix.mobile.view.common.component.sectiontitle.SectionHeaderView
import ru.synetix.mobile.view.common.component.streamsort.showSortStreamView
import ru.synetix.mobile.view.common.custom.LockableLinearLayoutManager
import ru.synetix.mobile.view.common.decoration.StreamListItemDecoration
import ru.synetix.mobile.view.common.error.BaseErrorFragment
import ru.synetix.mobile.view.common.salo.makeSalo
import ru.synetix.mobile.view.common.salo.styles.DefaultSaloAction
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.navigation.TabNavigationFragment
import ru.synetix.mobile.view.start.home.HomeMediaContainerPreviewView
import ru.synetix.mobile.view.start.home.UiMediaContainer

class ArchiveStreamsFragment : TabNavigationFragment(), IArchiveStreamsView {

    companion object {

        /**
         * Ten identical placeholder items, shared by every instance, that stand in for the whole
         * media section until the first page arrives.
         */
        private val placeholders = List(10) { UiMediaContainerPlaceholderView.Item }
        /**
         * A single shared end marker, appended after the last page.
         */
        private val endItem = ArchiveStreamsEndView.Item()

        fun createInstance() = ArchiveStreamsFragment()
    }


    /**
     * Assigned in initList as either a GridLayoutManager or a LockableLinearLayoutManager; the
     * casts to LockableLinearLayoutManager elsewhere do nothing on the grid.
     */
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Stays 0 until onCreateView reads the resource, so initList must not run before that.
     */
    private var spanSize: Int = 0
    private val headerDataSource = DataSource()
    private val mcDataSource = PaginationDataSource()
    private val presenter = ArchiveStreamsPresenter()

    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read here because onViewCreated, which builds the grid from this count, always runs
        // after onCreateView.
        spanSize = resources.getInteger(R.integer.grid_span_size_streams)

        return inflater.inflate(R.layout.fragment_archive_streams, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list is set up before attachView so that presenter callbacks find the adapter and
        // layoutManager ready.
        initList()

        fragment_archive_streams_refresh.setOnRefreshListener { presenter.refresh() }

        presenter.attachView(this)
    }

    override fun onDestroyView() {
        // Detaching first stops presenter callbacks from reaching the synthetic view references
        // once the view is gone.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun updateToolbar() {
        super.updateToolbar()
        actionBar?.setTitle(R.string.fragment_home_start_archive_title)
    }

    override fun setOnScrollListener(listener: (Int, Int) -> Unit) {
        fragment_archive_streams_rv.also { recyclerView ->
            recyclerView.setOnScrollListener { _, _, _ ->
                val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                // Positions count every adapter row, offset and header included; with no adapter
                // set the total falls back to 0.
                val totalItemCount = recyclerView.adapter?.lastIndex() ?: 0

                listener(lastVisibleItemPosition, totalItemCount)
            }
        }
    }

    override fun removeOnScrollListener() {
        // Removes every scroll listener on the list, not only the one added by
        // setOnScrollListener.
        fragment_archive_streams_rv.clearOnScrollListeners()
    }

    override fun showPlaceholders() {
        fragment_archive_streams_rv.show()
        fragment_archive_streams_error_container.hide()

        fragment_archive_streams_refresh.isRefreshing = false

        (layoutManager as? LockableLinearLayoutManager)?.isScrollEnabled = false
        // Replaces the whole media section, so any earlier items or pagination rows disappear
        // until showMediaContainers runs.
        mcDataSource.setItems(placeholders)
    }

    override fun showProgress() {
        // The progress indicator is a row inside the paginated section, not a separate view.
        mcDataSource.showHistoryProgressBar()
    }

    override fun hideProgress() {
        // Also ends a pull-to-refresh spinner, since a refresh reports completion through the same
        // call.
        fragment_archive_streams_refresh.isRefreshing = false
        mcDataSource.hideHistoryProgressBar()
    }

    override fun updateSectionHeader(sortingType: StreamSortingType) {
        // The header is rebuilt on each sort change so its description and the sort sheet's
        // selection match the current sortingType; a new choice goes to
        // presenter.sortingTypeChanged.
        headerDataSource.setItems(list(
            SectionHeaderView.Item(
                titleText = right(R.string.common_archive_streams),
                descriptionText = right(sortingType.textRes),
                bgColorRes = R.color.gray_dark,
                showExpandImage = true
            ) { view ->
                view.showSortStreamView(
                    titleRes = R.string.common_archive_streams,
                    from = Analytics.StreamSorting.From.HOME,
                    selected = sortingType,
                    lifecycle = lifecycle,
                    listener = presenter::sortingTypeChanged
                )
            }
        ))
    }

    override fun showMediaContainers(mediaContainers: List<UiMediaContainer>, isFirstPage: Boolean) {
        fragment_archive_streams_rv.show()
        fragment_archive_streams_error_container.hide()

        fragment_archive_streams_refresh.isRefreshing = false

        (layoutManager as? LockableLinearLayoutManager)?.isScrollEnabled = true

        // A first page replaces whatever is shown, placeholders included; later pages are appended
        // after the existing items.
        if (isFirstPage) {
            mcDataSource.setItems(mediaContainers)
        } else {
            mcDataSource.addItems(mediaContainers)
        }
    }

    override fun showError(errorFragment: BaseErrorFragment) {
        fragment_archive_streams_rv.hide()
        fragment_archive_streams_error_container.show()

        // commitAllowingStateLoss lets an error that arrives after state is saved still be shown
        // instead of throwing. The error fragment is a child of this fragment, so it lives and is
        // restored together with the container in this fragment's view.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_archive_streams_error_container, errorFragment)
            .commitAllowingStateLoss()
    }

    override fun showRefreshNetworkError() {
        showSalobar(
            makeSalo(
                DefaultSaloAction(
                    null to ViewString.Resource(R.string.error_network_snackbar_refresh),
                    ViewString.Resource(R.string.common_refresh)
                ) {
                    // The spinner is started by hand because this refresh comes from the action,
                    // not from a swipe.
                    fragment_archive_streams_refresh.isRefreshing = true
                    presenter.refresh()
                }
            ),
            3f
        )
    }

    override fun showRefreshUnhandledError(throwable: Throwable) {
        // Refresh failures that are not network errors go to the base fragment's generic handling.
        super.showUnhandledError(throwable)
    }

    override fun showStreamsEndItem() {
        // Appended after the current items, so it must follow the last page's addItems.
        mcDataSource.addItem(endItem)
    }

    override fun showPagingNetworkError() {
        // Pagination errors show as rows in the list; their retry calls presenter::retry, which is
        // wired up in createAdapter.
        mcDataSource.showHistoryPaginationNetworkError()
    }

    override fun showPagingUnhandledError(throwable: Throwable) {
        mcDataSource.showHistoryPaginationUnhandledError()
    }


    private fun initList() {
        // Tablets get a grid with spanSize columns; phones get a single column that can be locked.
        layoutManager = if (resources.isTablets()) {
            GridLayoutManager(context, spanSize).apply {
                // The lookup is a property initialised at construction, so it already exists when
                // initList runs despite being declared below.
                spanSizeLookup = this@ArchiveStreamsFragment.spanSizeLookup
            }
        } else {
            LockableLinearLayoutManager(context)
        }

        fragment_archive_streams_rv.apply {
            layoutManager = this@ArchiveStreamsFragment.layoutManager
            adapter = createAdapter()
            addItemDecoration(StreamListItemDecoration(context))
        }
    }

    // Media items and their placeholders take a single cell, every other row spans the whole width
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(pos: Int): Int {
            // The cast holds because createAdapter always installs an assembled adapter, and
            // getItem resolves a global position to its section's item.
            val adapter = fragment_archive_streams_rv.adapter as AdapterAssembler
            val item = adapter.getItem(pos)
            // With spanSize 3, the offset row, header, progress, error and end rows each take 3
            // spans, while archive items and placeholders take 1, giving three per grid row.
            return if (item is UiMediaContainer || item is UiMediaContainerPlaceholderView.Item) {
                1
            } else {
                spanSize
            }
        }
    }

    fun showStreamScreen(mediaContainerId: Long, channelId: Long, sharedView: View) {
        // The preview view is passed along so the stream screen can use it as the shared element.
        navigationManager.open(Screens.StreamScreen(mediaContainerId, channelId, sharedView))
    }

    /**
     * Sections appear in the order they are declared: the offset row first, then the header, then
     * the media section.
     */
    private fun createAdapter() = buildAdapterAssembler(javaClass) {
        offset(
            OffsetView.Item(
                heightRes = R.dimen.padding_16,
                color = context?.getColorByRes(R.color.colorBackground_dark)
            )
        )

        nextAdapter()
            .source(headerDataSource)
            .sectionHeaderType()

        nextAdapter()
            .source(mcDataSource)
            .paginationTypes(presenter::retry)
            .type(
                UiMediaContainer.Archive::class,
                HomeArchiveMediaContainerView::class,
                createArchiveFactory(),
                createArchiveStreamBinder(),
            )
            .type(UiMediaContainerPlaceholderView.Item::class, UiMediaContainerPlaceholderView::class)
            .type(ArchiveStreamsEndView.Item::class, ArchiveStreamsEndView::class)
    }

    private fun createArchiveFactory(): Factory<UiMediaContainer.Archive, HomeArchiveMediaContainerView> {
        return object : Factory<UiMediaContainer.Archive, HomeArchiveMediaContainerView> {
            /**
             * The factory runs only when a new view is inflated; per-item data is applied later by
             * the binder.
             */
            override fun create(context: Context): HomeArchiveMediaContainerView {
                return HomeArchiveMediaContainerView(context).apply {
                    // Each created view registers its preview with the fragment's view lifecycle.
                    // The observer stays registered while the fragment's view lives, even after
                    // the item view is recycled.
                    this@ArchiveStreamsFragment.viewLifecycleOwner.lifecycle.addObserver(
                        findViewById<HomeMediaContainerPreviewView>(R.id.home_archive_stream_preview_view)
                    )
                }
            }
        }
    }

    private fun createArchiveStreamBinder(): Binder<UiMediaContainer.Archive, HomeArchiveMediaContainerView> {
        return object : Binder<UiMediaContainer.Archive, HomeArchiveMediaContainerView> {
            override fun bind(item: UiMediaContainer.Archive, view: HomeArchiveMediaContainerView) {
                // The listener is replaced on each bind, so a recycled view opens the item it
                // currently shows rather than an earlier one.
                view.setOnClickListener {
                    val mediaContainerId = item.id
                    val channelId = item.channelId
                    val sharedView = view.findViewById<HomeMediaContainerPreviewView>(R.id.home_archive_stream_preview_view)
                    showStreamScreen(mediaContainerId, channelId, sharedView)
                }

                // Click handling is set before the content is filled, and both happen on every
                // bind.
                view.bind(item)
            }
        }
    }

}
