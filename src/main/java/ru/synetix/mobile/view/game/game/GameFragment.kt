/*
 * Shows one game's screen as a single RecyclerView: a game info row, then a live section and an
 * archive section, each with a header, paginated stream cards and skeleton placeholders.
 * GamePresenter drives it through the IGameView methods, which change items in the per-section
 * DataSources. The order in which createAdapter registers those sources fixes their order on
 * screen. onViewCreated builds the app bar configurator, the refresh handler, the info view and
 * the list, then attaches the presenter with the game id from the arguments; onDestroyView
 * detaches it. Scroll events go to a listener the presenter supplies and are summed into a pixel
 * offset that restoreMediaContainers scrolls back by.
 */
package ru.synetix.mobile.view.game.game

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.fragment_game.*

import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.addOnScrollListener
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.isTablets
import ru.synetix.mobile.util.extension.view.lastIndex
import ru.synetix.mobile.util.extension.view.scrollToLast
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.types.right
import ru.synetix.mobile.view.BaseActivity
import ru.synetix.mobile.view.common.adapter.delegate2.AdapterAssembler
import ru.synetix.mobile.view.common.adapter.delegate2.AdapterAssemblerBuilder
import ru.synetix.mobile.view.common.adapter.delegate2.Binder
import ru.synetix.mobile.view.common.adapter.delegate2.DataSource
import ru.synetix.mobile.view.common.adapter.delegate2.Factory
import ru.synetix.mobile.view.common.adapter.delegate2.OffsetView
import ru.synetix.mobile.view.common.adapter.delegate2.SingleFactory
import ru.synetix.mobile.view.common.adapter.pagination.PaginationDataSource
import ru.synetix.mobile.view.common.component.sectiontitle.SectionHeaderView
import ru.synetix.mobile.view.common.component.streamlist.StreamListEmptyView
import ru.synetix.mobile.view.common.component.streamsort.showSortStreamView
import ru.synetix.mobile.view.common.decoration.StreamListItemDecoration
import ru.synetix.mobile.view.common.error.BaseErrorFragment
import ru.synetix.mobile.view.common.salo.SaloFactory
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.navigation.TabNavigationFragment
import ru.synetix.mobile.view.start.home.HomeMediaContainerPreviewView
import ru.synetix.mobile.view.start.home.UiMediaContainer
import ru.synetix.mobile.view.start.home.archive.HomeArchiveMediaContainerView
import ru.synetix.mobile.view.start.home.archive.UiMediaContainerPlaceholderView
import ru.synetix.mobile.view.start.home.live.HomeLiveMediaContainerView

class GameFragment : TabNavigationFragment(), IGameView {

    companion object {
        /**
         * Key under which createInstance stores the id and onViewCreated reads it back.
         */
        private const val ARG_GAME_ID = "game_id"

        /**
         * Puts the game id in the fragment's arguments, and an arguments Bundle is kept when the
         * system recreates the fragment.
         */
        fun createInstance(gameId: Long): GameFragment {
            return GameFragment().addArguments {
                putLong(ARG_GAME_ID, gameId)
            }
        }
    }

    /**
     * Built in onViewCreated from the list and passed to the activity in updateToolbar;
     * showGameInfo sets its title to the game name.
     */
    private lateinit var appBarConfigurator: RecyclerViewAppBarConfigurator
    private lateinit var infoView: GameInfoView
    /**
     * Starts with the EMPTY_ITEM placeholder, so the info row exists before showGameInfo puts the
     * real Game in its place.
     */
    private val infoDataSource = DataSource().apply {
        addItem(GameInfoView.EMPTY_ITEM)
    }
    /**
     * Holds an offset item at index 0; updateLiveHeader puts the section header at index 1, after
     * it. updateHeaders shows or hides the whole source.
     */
    private val liveHeaderDataSource = DataSource(OffsetView.Item(R.dimen.padding_16, null, R.color.colorBackground_dark))
    private val liveDataSource = PaginationDataSource()
    /**
     * Ten skeleton cards shown while live streams load; they are hidden when items, a restore or
     * the empty state arrive.
     */
    private val livePlaceholderDataSource = DataSource(*UiMediaContainerPlaceholderView.Item.list(10).toTypedArray())
    private val archiveHeaderDataSource = DataSource(OffsetView.Item(R.dimen.padding_16, null, R.color.colorBackground_dark))
    private val archiveDataSource = PaginationDataSource()
    private val archivePlaceholderDataSource = DataSource(*UiMediaContainerPlaceholderView.Item.list(10).toTypedArray())
    /**
     * Created with the fragment, so it outlives each view; attachView and detachView bracket every
     * view instance.
     */
    internal val presenter = GamePresenter()

    /**
     * Column count for the tablet grid. It is read from a resource in onCreateView before initList
     * uses it, and is 0 until then.
     */
    private var spanSize = 0
    /**
     * Running sum of vertical scroll deltas in pixels, returned by getScrollPosition and scrolled
     * back by in restoreMediaContainers.
     */
    private var scrollPosition = 0
    /**
     * Set and cleared by the presenter; while it is null, scroll events are neither forwarded nor
     * counted.
     */
    private var onScrollListener: ((lastVisibleItem: Int, lastItem: Int) -> Unit)? = null

    // Media containers and their placeholders take one column, everything else spans the whole row.
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(pos: Int): Int {
            // Finds the adapter through the fragment's view on every call, so this lookup only
            // works while the view exists.
            val adapter = view!!.findViewById<RecyclerView>(R.id.fragment_game_list).adapter as AdapterAssembler

            // Example: with spanSize 3, a live card takes one of three columns, while a header or
            // offset item takes all three and so fills a whole row.
            return when (adapter.getItem(pos)) {
                is UiMediaContainer, is UiMediaContainerPlaceholderView.Item -> 1
                else -> spanSize
            }
        }
    }

    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Read here because initList, which runs later from onViewCreated, passes it to
        // GridLayoutManager.
        spanSize = resources.getInteger(R.integer.grid_span_size_streams)
        return inflater.inflate(R.layout.fragment_game, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must come before super.onViewCreated and before any updateToolbar call, since
        // updateToolbar passes this lateinit field to the activity.
        initAppBarConfigurator()
        super.onViewCreated(view, savedInstanceState)

        initSwipeRefresh()
        // initInfoView must run before initList, because createAdapter wraps the lateinit infoView
        // in a SingleFactory.
        initInfoView()
        initList()
        // Attached last, so any view method the presenter calls finds the list, adapter and
        // refresh listener already set up. With no arguments the id is null; if the key is
        // missing, Bundle.getLong yields 0.
        presenter.attachView(this, arguments?.getLong(ARG_GAME_ID))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView. The fragment, its data sources and the presenter persist while
        // the view is rebuilt.
        presenter.detachView()
    }

    override fun updateToolbar() {
        super.updateToolbar()
        (activity as? BaseActivity)?.run {
            setAppBarTranslucence(true)
            setRecyclerViewAppBarConfigurator(appBarConfigurator)
            setContentOffsetVisibility(false)
        }
    }

    override fun setOnScrollListener(listener: (lastVisibleItem: Int, lastItem: Int) -> Unit) {
        onScrollListener = listener
    }

    override fun removeOnScrollListener() {
        onScrollListener = null
    }

    override fun showGameInfo(game: Game) {
        // Puts the game in place of the EMPTY_ITEM placeholder in the info row.
        infoDataSource.setItems(listOf(game))
        appBarConfigurator.title = game.name
    }

    override fun showLivePlaceholders() {
        // Clears loaded live cards before showing the skeletons, so the two never appear together.
        liveDataSource.clear()
        livePlaceholderDataSource.show()
    }

    override fun showArchivePlaceholders() {
        archiveDataSource.clear()
        archivePlaceholderDataSource.show()
    }

    override fun updateLiveHeader(sortingType: StreamSortingType) {
        // Index 1 is the slot after the offset item at index 0. The click listener passes the
        // current sortingType to the sort picker and forwards the chosen type to the presenter.
        liveHeaderDataSource.changeItem(
            1,
            SectionHeaderView.Item(
                R.string.common_live_streams.right(),
                sortingType.textRes.right(),
                R.color.gray_dark,
                showExpandImage = true,
                clickListener = {
                    it.showSortStreamView(R.string.common_live_streams, Analytics.StreamSorting.From.GAME,
                        sortingType, lifecycle) { newSortingType ->
                        presenter.onLiveSortingTypeChanged(newSortingType)
                    }
                }
            )
        )
    }

    override fun updateArchiveHeader(sortingType: StreamSortingType) {
        // Same layout as the live header, for the archive section; the choice goes to
        // onArchiveSortingTypeChanged.
        archiveHeaderDataSource.changeItem(
            1,
            SectionHeaderView.Item(
                R.string.common_archive_streams.right(),
                sortingType.textRes.right(),
                R.color.gray_dark,
                showExpandImage = true,
                clickListener = {
                    it.showSortStreamView(R.string.common_archive_streams, Analytics.StreamSorting.From.GAME,
                        sortingType, lifecycle) { newSortingType ->
                        presenter.onArchiveSortingTypeChanged(newSortingType)
                    }
                }
            )
        )
    }

    override fun showMediaContainers(mediaContainers: List<UiMediaContainer>) {
        // The whole list goes to one section, chosen by its first element, so live and archive
        // items must arrive in separate calls. An empty list makes first() throw
        // NoSuchElementException.
        val isLive = mediaContainers.first() is UiMediaContainer.Live

        // Both placeholder sets are hidden, including the one for the section not being filled.
        // updateHeaders then shows a header only for a section that holds items.
        livePlaceholderDataSource.hide()
        archivePlaceholderDataSource.hide()
        fragment_game_error_container.hide()

        if (isLive) {
            liveDataSource.setItems(mediaContainers)
        } else {
            archiveDataSource.setItems(mediaContainers)
        }

        // Example: live gets 4 items while archive is empty and its placeholders are now hidden,
        // so the live header shows and the archive header hides.
        updateHeaders()
    }

    override fun restoreMediaContainers(
        live: List<UiMediaContainer.Live>,
        archive: List<UiMediaContainer.Archive>,
        scrollPosition: Int
    ) {
        fragment_game_error_container.hide()
        livePlaceholderDataSource.hide()
        archivePlaceholderDataSource.hide()

        // The sources are fields of this fragment and outlive its view, so they may still hold
        // these items; only the ones they lack are appended.
        liveDataSource.addItems(live.filterNot { liveDataSource.contains(it) })
        archiveDataSource.addItems(archive.filterNot { archiveDataSource.contains(it) })

        updateHeaders()
        // scrollPosition is the pixel sum of dy tracked in the scroll listener. The list is
        // scrolled, not the refresh container around it.
        fragment_game_list.scrollBy(0, scrollPosition)
    }

    /**
     * Returns the dy total collected by the scroll listener in initList.
     */
    override fun getScrollPosition(): Int {
        return scrollPosition
    }

    override fun addMediaContainers(mediaContainers: List<UiMediaContainer>) {
        livePlaceholderDataSource.hide()
        archivePlaceholderDataSource.hide()

        // Items are routed one by one, so a mixed list is split: Live items go to the live section
        // and every other kind goes to the archive.
        mediaContainers.forEach {
            when (it) {
                is UiMediaContainer.Live -> liveDataSource.addItem(it)

                else -> archiveDataSource.addItem(it)
            }
        }

        updateHeaders()
    }

    override fun showRefresh() {
        fragment_game_swipe_refresh.isRefreshing = true
    }

    override fun hideRefresh() {
        fragment_game_swipe_refresh.isRefreshing = false
    }

    override fun showProgress() {
        // Progress goes to whichever section is lowest in the loaded content: the archive once it
        // has items, otherwise the live list. Example: with 6 live and 0 archive items, it appears
        // under the live cards.
        if (archiveDataSource.getItemCount() > 0) {
            archiveDataSource.showHistoryProgressBar()
        } else {
            liveDataSource.showHistoryProgressBar()
        }
    }

    override fun hideProgress() {
        // Hidden in both sources, since showProgress may have used either one.
        liveDataSource.hideHistoryProgressBar()
        archiveDataSource.hideHistoryProgressBar()
    }

    override fun showEmptyListView() {
        livePlaceholderDataSource.hide()
        archivePlaceholderDataSource.hide()

        // The empty state is placed in the archive source, so updateHeaders keeps the archive
        // header visible above it.
        archiveDataSource.setItems(StreamListEmptyView.Item.list())
        updateHeaders()
    }

    override fun showPaginationNetworkError() {
        // Chooses the section by the same rule as showProgress.
        if (archiveDataSource.getItemCount() > 0) {
            archiveDataSource.showHistoryPaginationNetworkError()
        } else {
            liveDataSource.showHistoryPaginationNetworkError()
        }

        // Scrolls to the end so the error row, whose retry action is wired in createAdapter, comes
        // into view.
        fragment_game_list.scrollToLast()
    }

    override fun showPaginationUnhandledError() {
        if (archiveDataSource.getItemCount() > 0) {
            archiveDataSource.showHistoryPaginationUnhandledError()
        } else {
            liveDataSource.showHistoryPaginationUnhandledError()
        }
    }

    override fun actuallyShowSalo(salo: SaloFactory, duration: Float) {
        showSalobar(salo, duration)
    }

    override fun showErrorView(fragment: BaseErrorFragment) {
        // The error view takes the place of the content, so any pull-to-refresh spinner is
        // stopped.
        fragment_game_swipe_refresh.isRefreshing = false
        fragment_game_error_container.show()

        // commitAllowingStateLoss lets this run after the state has been saved, where commit would
        // throw; the transaction may then be lost if the state is restored.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_game_error_container, fragment)
            .commitAllowingStateLoss()
    }

    private fun initAppBarConfigurator() {
        // Built from the list, which must already be inflated, and from the fragment's current and
        // changing visibility.
        appBarConfigurator = RecyclerViewAppBarConfigurator(fragment_game_list, isShown(), observeHiddenChanged())
    }

    private fun initSwipeRefresh() {
        fragment_game_swipe_refresh.setOnRefreshListener { presenter.onRefresh() }
    }

    private fun initInfoView() {
        // Created once per view with the fragment's context; the adapter reuses this single
        // instance for the info row.
        infoView = GameInfoView(context!!)
    }

    private fun initList() {
        fragment_game_list.run {
            // Tablets get a grid of spanSize columns using the lookup above; phones get a
            // single-column list.
            layoutManager = if (resources.isTablets()) {
                GridLayoutManager(context, spanSize).apply {
                    spanSizeLookup = this@GameFragment.spanSizeLookup
                }
            } else {
                LinearLayoutManager(context)
            }
            adapter = createAdapter()
            addItemDecoration(StreamListItemDecoration(context!!))

            // onScrollListener is read on every event, so setting or clearing it later takes
            // effect without registering again.
            addOnScrollListener { recyclerView, _, dy ->
                onScrollListener?.let { listener ->
                    val layoutManager = fragment_game_list.layoutManager as LinearLayoutManager
                    val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
                    // Falls back to 0 when the adapter is missing.
                    val lastItem = recyclerView?.adapter?.lastIndex() ?: 0

                    listener.invoke(lastVisibleItem, lastItem)

                    // Added after the listener runs and only while one is set, so scrolling with
                    // no listener leaves scrollPosition unchanged.
                    scrollPosition += dy
                }
            }
        }
    }

    private fun createAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // Each nextAdapter block is one segment of the list, in this order: info, live header,
        // live cards, live placeholders, archive header, archive cards, archive placeholders.
        return AdapterAssemblerBuilder(javaClass).run {
            /**
             * Game info.
             */
            nextAdapter()
                .source(infoDataSource)
                .type(Game::class, GameInfoView::class, SingleFactory(infoView))
            /**
             * Live streams.
             */
            nextAdapter()
                .source(liveHeaderDataSource)
                .sectionHeaderType()
                .offsetType()
            // paginationTypes adds the pagination rows to this source; their retry action calls
            // the presenter.
            nextAdapter()
                .source(liveDataSource)
                .type(UiMediaContainer.Live::class, HomeLiveMediaContainerView::class, liveFactory, liveBinder)
                .paginationTypes { presenter.onPaginationRetryClick() }
            nextAdapter()
                .source(livePlaceholderDataSource)
                .type(UiMediaContainerPlaceholderView.Item::class, UiMediaContainerPlaceholderView::class)
            /**
             * Archive streams.
             */
            nextAdapter()
                .source(archiveHeaderDataSource)
                .sectionHeaderType()
                .offsetType()
            // Also renders the empty-state items set by showEmptyListView.
            nextAdapter()
                .source(archiveDataSource)
                .type(UiMediaContainer.Archive::class, HomeArchiveMediaContainerView::class, archiveFactory, archiveBinder)
                .type(StreamListEmptyView.Item::class, StreamListEmptyView::class)
                .paginationTypes { presenter.onPaginationRetryClick() }
            nextAdapter()
                .source(archivePlaceholderDataSource)
                .type(UiMediaContainerPlaceholderView.Item::class, UiMediaContainerPlaceholderView::class)
            build()
        }
    }

    /**
     * A getter, so each access builds a new factory object; createAdapter reads it once.
     */
    private val liveFactory: Factory<UiMediaContainer.Live, HomeLiveMediaContainerView>
            get() = object : Factory<UiMediaContainer.Live, HomeLiveMediaContainerView> {
                override fun create(context: Context): HomeLiveMediaContainerView = HomeLiveMediaContainerView(context).apply {
                    // Each created view registers its preview as an observer of the fragment's view
                    // lifecycle, so the preview follows the fragment's start and stop events.
                    this@GameFragment.viewLifecycleOwner.lifecycle.addObserver(findViewById<HomeMediaContainerPreviewView>(R.id.home_live_stream_preview_view))
                }
            }
    private val archiveFactory: Factory<UiMediaContainer.Archive, HomeArchiveMediaContainerView>
            get() = object : Factory<UiMediaContainer.Archive, HomeArchiveMediaContainerView> {
                override fun create(context: Context): HomeArchiveMediaContainerView = HomeArchiveMediaContainerView(context).apply {
                    // Same as the live factory: the archive preview observes the fragment's view
                    // lifecycle.
                    this@GameFragment.viewLifecycleOwner.lifecycle.addObserver(findViewById<HomeMediaContainerPreviewView>(R.id.home_archive_stream_preview_view))
                }
            }

    /**
     * Each bind sets a new click listener, so a recycled view opens the item it currently shows.
     */
    private val liveBinder: Binder<UiMediaContainer.Live, HomeLiveMediaContainerView>
        get() = object : Binder<UiMediaContainer.Live, HomeLiveMediaContainerView> {
            override fun bind(item: UiMediaContainer.Live, view: HomeLiveMediaContainerView) {
                view.bind(item)
                view.setOnClickListener {
                    // Reported before navigating, with LIVE status and the game screen as the
                    // source.
                    Analytics.Stream.reportStreamScreenShown(
                        channelId = item.channelId,
                        status = Analytics.Stream.Status.LIVE,
                        from = Analytics.Stream.OpenedFrom.GAME
                    )
                    // Passes the card's preview view as sharedView to the stream screen.
                    view.navigationManager.open(Screens.StreamScreen(
                        mediaContainerId = item.id,
                        channelId = item.channelId,
                        sharedView = view.findViewById(R.id.home_live_stream_preview_view)
                    ))
                }
            }
        }
    /**
     * Same as liveBinder, but with ARCHIVE status and the archive preview view.
     */
    private val archiveBinder: Binder<UiMediaContainer.Archive, HomeArchiveMediaContainerView>
        get() = object : Binder<UiMediaContainer.Archive, HomeArchiveMediaContainerView> {
            override fun bind(item: UiMediaContainer.Archive, view: HomeArchiveMediaContainerView) {
                view.bind(item)
                view.setOnClickListener {
                    Analytics.Stream.reportStreamScreenShown(
                        channelId = item.channelId,
                        status = Analytics.Stream.Status.ARCHIVE,
                        from = Analytics.Stream.OpenedFrom.GAME
                    )
                    view.navigationManager.open(Screens.StreamScreen(
                        mediaContainerId = item.id,
                        channelId = item.channelId,
                        sharedView = view.findViewById(R.id.home_archive_stream_preview_view)
                    ))
                }
            }
        }

    private fun updateHeaders() {
        // A header is hidden only when its section has no items and its placeholders are hidden.
        // Example: an archive with 0 items but visible placeholders keeps its header; once the
        // placeholders hide and it still has 0 items, the header hides too.
        if ((liveDataSource.getItemCount() <= 0) && livePlaceholderDataSource.isHidden) {
            liveHeaderDataSource.hide()
        } else {
            liveHeaderDataSource.show()
        }

        if ((archiveDataSource.getItemCount() <= 0) && archivePlaceholderDataSource.isHidden) {
            archiveHeaderDataSource.hide()
        } else {
            archiveHeaderDataSource.show()
        }
    }

}
