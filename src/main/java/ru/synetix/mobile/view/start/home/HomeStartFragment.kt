/*
 * Builds the home tab as one RecyclerView whose rows come from a chain of data sources, each bound
 * to its own sub-adapter by AdapterAssemblerBuilder. The order in which createAdapter chains them
 * is the on-screen order: current-stream link, new-version banner, notification, interesting,
 * games and promoted sections, live header, live list, and live placeholders. HomeStartPresenter
 * drives the screen through the IHomeStartView methods, which mostly show, hide or fill these
 * sources, and it hands nested presenters to the attach and detach callbacks so they bind to the
 * section views. The live list also takes a poll row, driven by a local HomePollPresenter whose
 * updates arrive on the main thread, and an ad banner placed at a random index. onViewCreated must
 * create the top views before initList, because the adapter wraps those exact instances, and
 * onDestroyView undoes the presenter attach and the poll subscription.
 */
package ru.synetix.mobile.view.start.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import kotlin.math.min
import kotlin.random.Random
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.domain.model.ads.AdsBanner
import ru.synetix.mobile.domain.model.stream.StreamSortingType
import ru.synetix.mobile.rx.foldSubscribe
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.view.getColorByRes
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.isTablets
import ru.synetix.mobile.util.extension.view.lastIndex
import ru.synetix.mobile.util.extension.view.scrollToFirst
import ru.synetix.mobile.util.extension.view.scrollToLast
import ru.synetix.mobile.util.extension.view.setOnScrollListener
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.types.nullOf
import ru.synetix.mobile.util.types.right
import ru.synetix.mobile.util.view.launchMarketPage
import ru.synetix.mobile.view.BaseActivity
import ru.synetix.mobile.view.BasePresenter
import ru.synetix.mobile.view.SingularStatePresenter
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
import ru.synetix.mobile.view.common.component.streamlist.StreamListEndView
import ru.synetix.mobile.view.common.component.streamsort.showSortStreamView
import ru.synetix.mobile.view.common.custom.ColoredSwipeRefreshLayout
import ru.synetix.mobile.view.common.decoration.StreamListItemDecoration
import ru.synetix.mobile.view.common.error.BaseErrorFragment
import ru.synetix.mobile.view.common.salo.SaloFactory
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.navigation.TabNavigationFragment
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.view.start.home.archive.UiMediaContainerPlaceholderView
import ru.synetix.mobile.view.start.home.games.HomeGamesView
import ru.synetix.mobile.view.start.home.games.IHomeGamesView
import ru.synetix.mobile.view.start.home.interesting.HomeInterestingView
import ru.synetix.mobile.view.start.home.interesting.IHomeInterestingView
import ru.synetix.mobile.view.start.home.live.HomeLiveMediaContainerView
import ru.synetix.mobile.view.start.home.live.IHomeLiveView
import ru.synetix.mobile.view.start.home.poll.HomePollPresenter
import ru.synetix.mobile.view.start.home.poll.PollAction
import ru.synetix.mobile.view.start.home.poll.PollEffect
import ru.synetix.mobile.view.start.home.poll.PollMutation
import ru.synetix.mobile.view.start.home.poll.PollState
import ru.synetix.mobile.view.start.home.poll.PollView
import ru.synetix.mobile.view.start.home.promoted.HomePromotedSectionView
import ru.synetix.mobile.view.start.home.promoted.IHomePromotedSectionView

class HomeStartFragment : TabNavigationFragment(), IHomeStartView {

    /**
     * Filled by inject() from the home-start screen component, which onEventualDeath clears.
     */
    @Inject
    lateinit var presenter: HomeStartPresenter

    /**
     * The views and data sources below are created in initTopViews, so calling any method that
     * touches them before onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var notificationView: NotificationView
    private lateinit var interestingView: HomeInterestingView
    private lateinit var interestingDataSource: DataSource
    private lateinit var gameDataSource: DataSource
    private lateinit var gamesView: HomeGamesView
    private lateinit var promotedView: HomePromotedSectionView
    private lateinit var promotedDataSource: DataSource

    // region Mediacontainer's lists
    private val currentStreamLinkDataSource = DataSource(CurrentStreamLinkView.Item).apply {
        // Starts hidden, and only showCurrentStreamLink reveals it.
        hide()
    }

    /**
     * A single banner row that stays hidden until showNewVersionInfo.
     */
    private val newVersionAvailableDataSource = DataSource(NewVersionAvailableView.Item).apply {
        hide()
    }

    /**
     * Revealed by showNotificationText and hidden again by the view's close listener.
     */
    private val notificationDataSource = DataSource(NotificationView.Item).apply {
        hide()
    }

    /**
     * Stays empty until updateLiveHeader sets its single header item.
     */
    private val liveHeaderDataSource = DataSource()

    /**
     * Besides live cards, this source carries the poll row, the ad banner, the end and empty rows,
     * and the pagination progress and error rows.
     */
    private val liveDataSource = PaginationDataSource()

    /**
     * Ten placeholder cards. showLiveMediaContainersPlaceholders and addLiveMediaContainers swap
     * these with liveDataSource, so only one of the two is visible at a time.
     */
    private val livePlaceholderDataSource = DataSource(*UiMediaContainerPlaceholderView.Item.list(10).toTypedArray())
    // endregion

    // region Poll item
    private val pollPresenter: SingularStatePresenter<PollState, PollMutation, PollEffect, PollAction> =
        HomePollPresenter()
    /**
     * Holds the poll update subscription from onViewCreated until onDestroyView disposes it.
     */
    private var pollDisposable: Disposable? = nullOf()

    /**
     * Kept across updates, so updatePoll can copy it with a new state while keeping the same sink.
     * It starts Hidden, so no poll row is inserted until the poll presenter emits a visible state.
     */
    private var pollViewItem: PollView.NewItem = PollView.NewItem(
        state = PollState.Hidden,
        sink = pollPresenter::mutate
    )
    // endregion

    internal var onCurrentStreamLinkClickListener: ((View) -> Unit)? = null

    /**
     * Set by the presenter and read by the live binder at click time, so replacing it also affects
     * rows that are already bound.
     */
    internal var onMediaContainerClickListener: ((mediaContainerId: Long, channelId: Long,
                                                  sharedView: View) -> Unit)? = null

    /**
     * Invoked by the retry row registered through paginationTypes.
     */
    private var paginationRetryClickListener: (() -> Unit)? = null

    internal var sortingTypeListener: ((StreamSortingType) -> Unit)? = null

    /**
     * Kept after showAd so that addLiveMediaContainers can put the banner back after the live list
     * has been cleared or replaced.
     */
    private var adBanner: AdsBanner? = null

    /**
     * Drawn in showAd from 0 until MAX_AD_POSITION_IN_LIVE, and clamped to the list size whenever
     * it is used.
     */
    private var adBannerPosition: Int = 0

    /**
     * Updated by the scroll listener and handed back to the presenter through
     * getRecyclerVerticalScrollAmount.
     */
    private var recyclerVerticalScrollAmount: Int = 0

    /**
     * Read in onCreateView. It is both the grid column count and the span of full-width rows.
     */
    private var spanSize: Int = 0

    /**
     * Used only by the tablet GridLayoutManager. Live cards, poll, ad and placeholder rows take
     * one column, and every other row (headers, sections, offsets, end, empty and pagination rows)
     * spans the whole width. For example, with a span size of 3, three live cards share a row
     * under a full-width header.
     */
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(pos: Int): Int {
            // Looks up the adapter on every call, so this lookup only works while the fragment has
            // a view.
            val adapter = requireView().findViewById<RecyclerView>(R.id.fragment_home_start_list).adapter as AdapterAssembler
            val item = adapter.getItem(pos)
            return when (item) {
                is UiMediaContainer -> 1
                is PollView.NewItem -> 1
                is AdsBanner -> 1
                is UiMediaContainerPlaceholderView.Item -> 1
                else -> spanSize
            }
        }
    }

    /**
     * The !! throws if the home-start component has not been created.
     */
    override fun inject(savedInstanceState: Bundle?) =
        Components.getHomeStartScreenComponent()!!.inject(this)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Read before inflation so that initList can size the grid.
        spanSize = resources.getInteger(R.integer.grid_span_size_streams)
        return inflater.inflate(R.layout.fragment_home_start, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSwipeRefresh()
        // Must run before initList, because createAdapter wraps these view instances in
        // SingleFactory and uses these data sources.
        initTopViews()
        promotedView.onMediaContainerClickListener = { id, channelId, sharedView ->
            showMediaContainerScreen(id, channelId, sharedView)
        }
        // Attached before initList runs. The data sources it may fill are fields that already
        // exist, and the adapter picks up their contents when it is built.
        presenter.attachView(this)
        initList()
        // Each update is either a new poll state (left), which updatePoll applies to the list, or
        // a one-off action (right). GoToGP opens the market page.
        pollDisposable = pollPresenter.updates()
            .observeOn(AndroidSchedulers.mainThread())
            .foldSubscribe(
                ifLeft = { state -> updatePoll(state) },
                ifRight = { action ->
                    when (action) {
                        is PollAction.GoToGP -> launchMarketPage(this)
                    }
                }
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is detached and the poll subscription disposed so that neither calls into
        // a view that no longer exists.
        presenter.detachView()
        pollDisposable?.dispose()
        pollDisposable = null
    }

    override fun updateToolbar() {
        super.updateToolbar()
        val bar = actionBar
        // The logo and the up button are set only when an action bar exists.
        if (bar != null) {
            bar.setLogo(R.drawable.wasd_logo_beta)
            bar.setDisplayHomeAsUpEnabled(false)
            setUserViewVisibility(true)
        }
        (activity as BaseActivity).findViewById<Toolbar>(R.id.toolbar).setOnClickListener {
            val listView = requireView().findViewById<RecyclerView>(R.id.fragment_home_start_list)
            listView.scrollToFirst()
        }
    }

    override fun onEventualDeath() {
        super.onEventualDeath()
        Components.clearHomeStartScreenComponent()
    }

    /**
     * Nested presenters are bound to the section views built in initTopViews and detached through
     * the matching methods below.
     */
    override fun attachInterestingPresenter(presenter: BasePresenter<IHomeInterestingView>) {
        presenter.attachView(interestingView)
    }

    override fun detachInterestingPresenter(presenter: BasePresenter<IHomeInterestingView>) {
        presenter.detachView()
    }

    override fun attachPromotedPresenter(presenter: BasePresenter<IHomePromotedSectionView>) {
        presenter.attachView(promotedView)
    }

    override fun detachPromotedPresenter(presenter: BasePresenter<IHomePromotedSectionView>) {
        presenter.detachView()
    }

    override fun attachLivePresenter(presenter: BasePresenter<IHomeLiveView>) {
        // The live presenter binds to the fragment itself, because the fragment implements the
        // live view's interface and owns the live list.
        presenter.attachView(this@HomeStartFragment)
    }

    override fun detachLivePresenter(presenter: BasePresenter<IHomeLiveView>) {
        presenter.detachView()
    }

    override fun attachGamesPresenter(presenter: BasePresenter<IHomeGamesView>) {
        presenter.attachView(gamesView)
    }

    override fun detachGamesPresenter(presenter: BasePresenter<IHomeGamesView>) {
        presenter.detachView()
    }

    override fun getRecyclerVerticalScrollAmount(): Int {
        return recyclerVerticalScrollAmount
    }

    override fun hideRefresh() {
        requireView().findViewById<ColoredSwipeRefreshLayout>(R.id.home_start_swipe_refresh).apply {
            isRefreshing = false
        }
    }

    override fun showRefresh() {
        requireView().findViewById<ColoredSwipeRefreshLayout>(R.id.home_start_swipe_refresh).apply {
            isRefreshing = true
        }
    }

    override fun showNewVersionInfo() {
        // The offset is read before the banner is shown. If the user was at the top, the list
        // scrolls back to the first row so that the new banner is visible; if they had scrolled,
        // their position is left alone.
        val isScrolled = requireView().findViewById<RecyclerView>(R.id.fragment_home_start_list).computeVerticalScrollOffset() > 0
        newVersionAvailableDataSource.show()
        if (!isScrolled) {
            val view = requireView().findViewById<RecyclerView>(R.id.fragment_home_start_list)
            view.scrollToFirst()
        }
    }

    override fun showCurrentStreamLink(onClickListener: (View) -> Unit) {
        currentStreamLinkDataSource.show()
        // The binder reads this field at click time, so a new listener takes effect without
        // rebinding.
        onCurrentStreamLinkClickListener = onClickListener
    }

    override fun hideCurrentStreamLink() {
        currentStreamLinkDataSource.hide()
    }

    override fun showMediaContainerScreen(mediaContainerId: Long, channelId: Long, sharedView: View) {
        navigationManager.open(Screens.StreamScreen(
            mediaContainerId = mediaContainerId,
            channelId = channelId,
            sharedView = sharedView
        ))
    }

    override fun showTopViews() {
        interestingDataSource.show()
        gameDataSource.show()
        promotedDataSource.show()
    }

    /**
     * Hiding a source removes its offset row together with the section.
     */
    override fun hideInterestingSection() = interestingDataSource.hide()

    override fun hideGamesSection() = gameDataSource.hide()

    override fun hidePromoSection() = promotedDataSource.hide()

    override fun showPromoSection() = promotedDataSource.show()

    override fun scrollToPosition(verticalScrollAmount: Int) {
        requireView().findViewById<RecyclerView>(R.id.fragment_home_start_list).scrollTo(0, verticalScrollAmount)
    }

    override fun actuallyShowSalo(salo: SaloFactory, duration: Float) {
        showSalobar(salo, duration)
    }

    override fun showErrorView(fragment: BaseErrorFragment) {
        // The container is shown first and the child fragment is then swapped into it. State loss
        // is allowed, so the call does not throw if it comes after state saving.
        requireView().findViewById<FrameLayout>(R.id.home_start_error_container).show()
        // The error fragment is a child of this fragment, so it lives with the container in this
        // fragment's view. State loss is allowed, so a commit after state saving does not throw.
        childFragmentManager.beginTransaction().replace(R.id.home_start_error_container, fragment)
            .commitAllowingStateLoss()
    }

    override fun showUnauthorizedErrorView() {
        (activity as? MainActivity)?.showUnauthorizedErrorView()
    }

    override fun hideError() {
        requireView().findViewById<FrameLayout>(R.id.home_start_error_container).hide()
    }

    override fun setOnScrollListener(listener: (Int, Int) -> Unit) {
        // On each scroll, this reports the last fully visible position and the last adapter index,
        // which lets the caller compare them. The cast to LinearLayoutManager also works for the
        // tablet grid, since GridLayoutManager extends it. itemLastIndex falls back to 0 when
        // there is no adapter.
        requireView().findViewById<RecyclerView>(R.id.fragment_home_start_list).setOnScrollListener { view, _, newVerticalScrollAmount ->
            val listView = requireView().findViewById<RecyclerView>(R.id.fragment_home_start_list)
            val lastCompletelyVisibleItemPosition = (listView.layoutManager as LinearLayoutManager)
                    .findLastCompletelyVisibleItemPosition()
            val itemLastIndex = view?.adapter?.lastIndex() ?: 0
            // Stored for getRecyclerVerticalScrollAmount before the listener runs.
            recyclerVerticalScrollAmount = newVerticalScrollAmount
            listener(
                lastCompletelyVisibleItemPosition,
                itemLastIndex
            )
        }
    }

    override fun showNotificationText(text: String) {
        // The row is revealed, its text is set, and the list scrolls to the top so that the
        // notification is seen.
        notificationDataSource.show()
        notificationView.setNotificationText(text)
        val view = requireView().findViewById<RecyclerView>(R.id.fragment_home_start_list)
        view.scrollToFirst()
    }

    override fun removeOnScrollListener() {
        requireView().findViewById<RecyclerView>(R.id.fragment_home_start_list).clearOnScrollListeners()
    }

    override fun setOnMediaContainerClickListener(listener: (mediaContainerId: Long, channelId: Long,
                                                             sharedView: View) -> Unit) {
        onMediaContainerClickListener = listener
    }

    override fun setOnPaginationRetryClickListener(listener: () -> Unit) {
        paginationRetryClickListener = listener
    }

    override fun setSortingTypeChangeListener(listener: (StreamSortingType) -> Unit) {
        sortingTypeListener = listener
    }

    override fun updateLiveHeader(sortingType: StreamSortingType) {
        // Replaces the header with a single item whose description comes from the given sorting
        // type. Clicking it opens the sort picker tied to the fragment's lifecycle and forwards
        // the chosen type to sortingTypeListener, so the header text changes only when this method
        // is called again.
        liveHeaderDataSource.setItems(SectionHeaderView.Item(
            titleText = R.string.common_live_streams.right(),
            descriptionText = sortingType.textRes.right(),
            bgColorRes = R.color.gray_dark,
            showExpandImage = true,
            clickListener = { view ->
                view.showSortStreamView(
                    R.string.common_live_streams,
                    Analytics.StreamSorting.From.HOME,
                    sortingType,
                    lifecycle
                ) { newSortingType -> sortingTypeListener?.invoke(newSortingType) }
            }
        ).list())
    }

    override fun showLiveMediaContainersPlaceholders() {
        liveDataSource.hide()
        livePlaceholderDataSource.show()
    }

    /**
     * Appends one page of cards, and then makes sure the poll and ad rows are present. Both are
     * inserted only if missing, so repeated pages do not duplicate them.
     */
    override fun addLiveMediaContainers(mediaContainers: List<UiMediaContainer>) {
        livePlaceholderDataSource.hide()
        liveDataSource.show()
        liveDataSource.addItems(mediaContainers)
        // The poll goes at index 4 only once the list reaches index 4. For example, a first page
        // of 3 cards (last index 2) gets no poll, and the poll is inserted when a later page
        // pushes the last index to 4 or more.
        if (liveDataSource.lastIndex() >= POLL_POSITION_IN_LIVE &&
            !liveDataSource.contains { it is PollView.NewItem } &&
            pollViewItem.state !is PollState.Hidden
        ) {
            liveDataSource.addItem(position = POLL_POSITION_IN_LIVE, item = pollViewItem)
        }
        if (adBanner != null && !liveDataSource.contains { it is AdsBanner }) {
            // The position is clamped to the current count. For example, a stored position of 7
            // with 5 rows puts the banner at index 5, the end of the list. Because the poll is
            // inserted first, it counts toward that size.
            val position = min(adBannerPosition, liveDataSource.getItemCount())
            adBanner?.let { liveDataSource.addItem(position, it) }
        }
    }

    override fun clearLiveMediaContainers() {
        // Clearing also drops the poll and ad rows, and the next addLiveMediaContainers puts them
        // back.
        liveDataSource.clear()
    }

    override fun showProgress() {
        liveDataSource.showHistoryProgressBar()
    }

    override fun hideProgress() {
        liveDataSource.hideHistoryProgressBar()
    }

    override fun showEndView(showAllListener: () -> Unit) {
        // Appended after whatever rows are already present.
        liveDataSource.addItem(StreamListEndView.Item(
            btnClickListener = showAllListener
        ))
    }

    override fun showEmptyListView() {
        // setItems replaces every row, including any poll or ad rows, with the single empty-state
        // item.
        liveDataSource.setItems(
            listOf(
                StreamListEmptyView.Item
            )
        )
    }

    override fun showPaginationNetworkError() {
        liveDataSource.showHistoryPaginationNetworkError()
        val view = requireView().findViewById<RecyclerView>(R.id.fragment_home_start_list)
        // Scrolls to the end so that the error row appended by the data source is in view.
        view.scrollToLast()
    }

    override fun showPaginationUnhandledError() {
        liveDataSource.showHistoryPaginationUnhandledError()
    }

    override fun showArchiveStreamsScreen() {
        navigationManager.open(Screens.ArchiveStreamsScreen())
    }

    override fun showAd(adsBanner: AdsBanner) {
        // Random.nextInt(9) gives an index from 0 to 8, clamped to the current count. For example,
        // an index of 6 with 4 rows inserts the banner at index 4.
        adBannerPosition = Random.nextInt(MAX_AD_POSITION_IN_LIVE)
        adBanner = adsBanner
        liveDataSource.addItem(min(adBannerPosition, liveDataSource.getItemCount()), adsBanner)
    }

    private fun updatePoll(newState: PollState) {
        // The copy keeps the same sink, so view events still reach pollPresenter.
        pollViewItem = pollViewItem.copy(state = newState)
        // A visible state updates the existing poll row in place at the first index that holds
        // one, or inserts it at index 4 once the list is long enough. A Hidden state, or a list
        // whose last index is below 4, removes every poll row instead.
        if (liveDataSource.lastIndex() >= POLL_POSITION_IN_LIVE && newState !is PollState.Hidden) {
            if (liveDataSource.contains { it is PollView.NewItem }) {
                liveDataSource.changeItem(position = (0..liveDataSource.lastIndex()).first { liveDataSource[it] is PollView.NewItem }, newItem = pollViewItem)
            } else {
                liveDataSource.addItem(position = POLL_POSITION_IN_LIVE, item = pollViewItem)
            }
        } else {
            liveDataSource.removeItems { _, item -> item is PollView.NewItem }
        }
    }

    private fun initSwipeRefresh() {
        requireView().findViewById<ColoredSwipeRefreshLayout>(R.id.home_start_swipe_refresh).apply {
            // A pull-to-refresh re-shows the interesting and games sections, but not the promoted
            // one, which is left to showPromoSection or showTopViews.
            setOnRefreshListener {
                presenter.onRefresh()
                interestingDataSource.show()
                gameDataSource.show()
            }
        }
    }

    private fun initTopViews() {
        notificationView = NotificationView(requireContext()).apply {
            setOnCloseListener {
                notificationDataSource.hide()
                presenter.onCloseNotificationClicked()
            }
        }
        interestingView = HomeInterestingView(requireContext(), viewLifecycleOwner.lifecycle)
        gamesView = HomeGamesView(requireContext())
        promotedView = HomePromotedSectionView(requireContext(), viewLifecycleOwner.lifecycle)
        // The same offset item is shared by all three section sources. The colour is null if the
        // fragment has no context.
        val color = context?.getColorByRes(R.color.colorBackground_dark)
        val offset = OffsetView.Item(R.dimen.padding_16, color)
        // Each section source holds a spacing row followed by a single section item.
        interestingDataSource = DataSource(offset, HomeInterestingView.Item)
        gameDataSource = DataSource(offset, HomeGamesView.Item)
        promotedDataSource = DataSource(offset, HomePromotedSectionView.Item)
    }

    private fun initList() {
        requireView().findViewById<RecyclerView>(R.id.fragment_home_start_list).apply {
            setHasFixedSize(true)
            // Tablets use a grid with spanSizeLookup, so cards tile across columns. Other devices
            // use a single-column list.
            layoutManager = if (resources.isTablets()) {
                GridLayoutManager(context, spanSize).apply { spanSizeLookup = this@HomeStartFragment.spanSizeLookup }
            } else {
                LinearLayoutManager(context)
            }
            adapter = createAdapter()
            addItemDecoration(StreamListItemDecoration(context))
        }
    }

    /**
     * Sub-adapters are concatenated in the order the nextAdapter calls are made, and that order is
     * the row order on screen. offsetType registers the OffsetView.Item rows carried by the
     * section sources.
     */
    private fun createAdapter() = AdapterAssemblerBuilder(javaClass).run {
        nextAdapter()
            .source(currentStreamLinkDataSource)
            .type(
                CurrentStreamLinkView.Item::class,
                CurrentStreamLinkView::class,
                binder = getCurrentStreamLinkBinder()
            )

        nextAdapter()
            .source(newVersionAvailableDataSource)
            .type(NewVersionAvailableView.Item::class, NewVersionAvailableView::class, binder = getNewVersionBinder())

        // SingleFactory hands out the one notificationView created in initTopViews, so
        // setNotificationText on that instance changes the displayed row.
        nextAdapter()
            .source(notificationDataSource)
            .type(NotificationView.Item::class, NotificationView::class, SingleFactory(notificationView))

        nextAdapter()
            .source(interestingDataSource)
            .type(
                HomeInterestingView.Item::class,
                HomeInterestingView::class,
                SingleFactory(interestingView)
            )
            .offsetType()

        nextAdapter()
            .source(gameDataSource)
            .type(
                HomeGamesView.Item::class,
                HomeGamesView::class,
                SingleFactory(gamesView)
            )
            .offsetType()

        nextAdapter()
            .source(promotedDataSource)
            .type(
                HomePromotedSectionView.Item::class,
                HomePromotedSectionView::class,
                SingleFactory(promotedView)
            )
            .offsetType()

        val backgroundColor = context?.getColorByRes(R.color.colorBackground_dark)
        // Placed in the chain after the promoted section and before the live header, with the same
        // padding and colour as the section offsets.
        offset(OffsetView.Item(R.dimen.padding_16, backgroundColor))

        nextAdapter()
            .source(liveHeaderDataSource)
            .sectionHeaderType()

        // This one source mixes live cards, end, empty, poll, pagination and ad rows, so each row
        // class needs its own type registration here.
        nextAdapter()
            .source(liveDataSource)
            .type(
                UiMediaContainer.Live::class,
                HomeLiveMediaContainerView::class,
                createLiveFactory(),
                createLiveBinder()
            )
            .type(StreamListEndView.Item::class, StreamListEndView::class)
            .type(StreamListEmptyView.Item::class, StreamListEmptyView::class)
            .type(PollView.NewItem::class, PollView::class)
            .paginationTypes {
                // Reads the field at click time, so the listener can be set after the adapter is
                // built.
                paginationRetryClickListener?.invoke()
            }
            .type(AdsBanner::class, AdsBannerView::class)

        nextAdapter()
            .source(livePlaceholderDataSource)
            .type(UiMediaContainerPlaceholderView.Item::class, UiMediaContainerPlaceholderView::class)

        build()
    }

    private fun createLiveFactory() = object : Factory<UiMediaContainer.Live, HomeLiveMediaContainerView> {
        // Each created row registers its preview as an observer of the fragment's view lifecycle.
        override fun create(context: Context) = HomeLiveMediaContainerView(context).apply {
            // Each created row registers its preview with the fragment's view lifecycle, so the preview
            // follows the fragment's start/stop events.
            viewLifecycleOwner.lifecycle.addObserver(findViewById<HomeMediaContainerPreviewView>(R.id.home_live_stream_preview_view))
        }
    }

    private fun createLiveBinder() = object : Binder<UiMediaContainer.Live, HomeLiveMediaContainerView> {
        override fun bind(item: UiMediaContainer.Live, view: HomeLiveMediaContainerView) {
            // Binding replaces the click listener each time, so a recycled view always reports the
            // item it currently shows.
            view.bind(item)
            view.setOnClickListener {
                // The open is reported to analytics before the presenter's listener runs. The
                // preview view is passed on as the shared view for the stream screen transition.
                Analytics.Stream.reportStreamScreenShown(
                    item.channelId,
                    Analytics.Stream.Status.LIVE,
                    Analytics.Stream.OpenedFrom.HOME_LIVE
                )
                onMediaContainerClickListener?.invoke(
                    item.id,
                    item.channelId,
                    view.findViewById<HomeMediaContainerPreviewView>(R.id.home_live_stream_preview_view)
                )
            }
        }
    }

    private fun getCurrentStreamLinkBinder() : Binder<CurrentStreamLinkView.Item, CurrentStreamLinkView> {
        return object : Binder<CurrentStreamLinkView.Item, CurrentStreamLinkView> {
            override fun bind(item: CurrentStreamLinkView.Item, view: CurrentStreamLinkView) {
                // The click passes this row's view to whatever listener showCurrentStreamLink last
                // stored.
                view.bind(item)
                view.setOnClickListener {
                    onCurrentStreamLinkClickListener?.invoke(view)
                }
            }
        }
    }

    private fun getNewVersionBinder() : Binder<NewVersionAvailableView.Item, NewVersionAvailableView> {
        return object : Binder<NewVersionAvailableView.Item, NewVersionAvailableView> {
            override fun bind(item: NewVersionAvailableView.Item, view: NewVersionAvailableView) {
                view.bind(item)
                // Clicks go straight to the presenter, which decides how to handle the update.
                view.setOnClickListener {
                    presenter.onNewVersionAvailableClicked()
                }
            }
        }
    }

    companion object {

        fun createInstance() = HomeStartFragment()

        /**
         * Exclusive upper bound for Random.nextInt, so ad positions run from 0 to 8.
         */
        private const val MAX_AD_POSITION_IN_LIVE = 9

        /**
         * Index 4 puts the poll fifth in the live list.
         */
        private const val POLL_POSITION_IN_LIVE = 4
    }
}
