/*
 * Shows a paged grid of games under a fixed header and is driven by AllGamesPresenter through the
 * IAllGamesView callbacks. One adapter is built from three data sources in a fixed order: three
 * header rows, eight placeholder cells that show until the first page arrives, and the paginated
 * games with their progress and error states. The span lookup depends on that order to give each
 * game one cell and every other row the full width. The presenter is attached once the view exists
 * and detached when it is destroyed, and every callback finds its views through requireView, which
 * throws outside that window.
 */
package ru.synetix.mobile.view.start.games.allgames

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.util.extension.view.getColorByRes
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.lastIndex
import ru.synetix.mobile.util.extension.view.scrollToLast
import ru.synetix.mobile.util.extension.view.setOnScrollListener
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.types.right
import ru.synetix.mobile.view.common.adapter.delegate2.AdapterAssemblerBuilder
import ru.synetix.mobile.view.common.adapter.delegate2.Binder
import ru.synetix.mobile.view.common.adapter.delegate2.DataSource
import ru.synetix.mobile.view.common.adapter.delegate2.OffsetView
import ru.synetix.mobile.view.common.adapter.pagination.PaginationDataSource
import ru.synetix.mobile.view.common.component.sectiontitle.SectionHeaderView
import ru.synetix.mobile.view.common.custom.ColoredSwipeRefreshLayout
import ru.synetix.mobile.view.common.decoration.GridItemOffsetDecoration
import ru.synetix.mobile.view.common.error.BaseErrorFragment
import ru.synetix.mobile.view.common.salo.SaloFactory
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.navigation.TabNavigationFragment
import ru.synetix.mobile.view.start.home.games.list.HomeGamePlaceholderView
import ru.synetix.mobile.view.start.home.games.list.HomeGameView

class AllGamesFragment : TabNavigationFragment(), IAllGamesView {

    /**
     * Stored so the scroll listener can read the last completely visible position, and assigned in
     * initGameList together with the list's own layout manager.
     */
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Column count read from resources in onCreateView, before the lookup can run, and used as the
     * width of every full-row item.
     */
    private var spanSize: Int = 0

    companion object {
        private const val PLACEHOLDER_COUNT = 8
        /**
         * Must equal the number of rows initGameList puts into topDataSource (two offsets and one
         * section header), because positions below it get the full row without any source being
         * checked.
         */
        private const val GAMES_START_POSITION = 3

        fun createInstance() = AllGamesFragment()
    }

    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        spanSize = resources.getInteger(R.integer.grid_span_size_games)

        return inflater.inflate(R.layout.fragment_all_games, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attachView(this)
        requireView().findViewById<ColoredSwipeRefreshLayout>(R.id.fragment_all_games_swipe_refresh).setOnRefreshListener { presenter.onRefresh() }

        initGameList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun updateToolbar() {
        super.updateToolbar()

        actionBar?.let {
            it.setLogo(R.drawable.wasd_logo_beta)
            it.setDisplayHomeAsUpEnabled(false)
            setUserViewVisibility(true)
        }
    }

    /**
     * Passes the presenter the last completely visible position and the adapter's last index, or 0
     * when no adapter is set, on every scroll event.
     */
    override fun setOnScrollListener(listener: (Int, Int) -> Unit) {
        requireView().findViewById<RecyclerView>(R.id.fragment_all_games_list)
                .setOnScrollListener { recyclerView, _, _ -> listener(layoutManager.findLastCompletelyVisibleItemPosition(), recyclerView?.adapter?.lastIndex() ?: 0) }
    }

    override fun removeOnScrollListener() {
        requireView().findViewById<RecyclerView>(R.id.fragment_all_games_list).clearOnScrollListeners()
    }

    private val presenter = AllGamesPresenter()

    // Header rows and non-game rows span the full width; games and placeholders take one cell
    private val listItemSpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        // With 3 header rows and 8 placeholders, position 5 gives gamePosition 2, which is below
        // 8, so it takes one cell. After showGames clears the placeholders and gameDataSource
        // holds 10 games, position 5 maps to index 2, a Game, and takes one cell, while position
        // 13 maps to 10, which is not below the count of 10, and takes the full row.
        override fun getSpanSize(position: Int): Int {
            return if (position < GAMES_START_POSITION) {
                spanSize
            } else {
                val gamePosition = position - topDataSource.getItemCount()
                when {
                    gamePosition < placeholderDataSource.getItemCount() -> 1
                    gamePosition >= gameDataSource.getItemCount() -> spanSize
                    else -> {
                        return when (gameDataSource.getItem(gamePosition)) {
                            is Game -> 1
                            else -> spanSize
                        }
                    }
                }
            }
        }
    }

    private val gameDataSource = PaginationDataSource()

    private val topDataSource = DataSource()

    /**
     * Filled at construction so loading cells show before any data arrives; showGames clears it,
     * and nothing in this class fills it again.
     */
    private val placeholderDataSource = DataSource().apply {
        setItems((0 until PLACEHOLDER_COUNT).map { HomeGamePlaceholderView.Item })
    }

    /**
     * Builds a new binder on each call, and the click listener is set again on every bind, so a
     * recycled cell opens the screen for the game it was last bound to.
     */
    private fun getBinder() = object : Binder<Game, HomeGameView> {
        override fun bind(item: Game, view: HomeGameView) {
            view.bind(item)
            view.setOnClickListener { navigationManager.open(Screens.GameScreen(item.id)) }
        }
    }

    override fun showGames(games: List<Game>) {
        requireView().findViewById<FrameLayout>(R.id.fragment_all_games_error_container).hide()

        // Placeholders are removed before the games are set, so the games sit directly after the
        // header rows.
        placeholderDataSource.clear()
        // Setting the whole list here also ends the refresh indicator, whereas addGames only adds
        // items and leaves the indicator as it is.
        gameDataSource.setItems(games)
        requireView().findViewById<ColoredSwipeRefreshLayout>(R.id.fragment_all_games_swipe_refresh).setRefreshing(false)
    }

    override fun addGames(games: List<Game>) {
        gameDataSource.addItems(games)
    }

    override fun showRefresh() {
        requireView().findViewById<ColoredSwipeRefreshLayout>(R.id.fragment_all_games_swipe_refresh).setRefreshing(true)
    }

    override fun hideRefresh() {
        requireView().findViewById<ColoredSwipeRefreshLayout>(R.id.fragment_all_games_swipe_refresh).setRefreshing(false)
    }

    override fun showProgress() {
        gameDataSource.showHistoryProgressBar()
    }

    override fun hideProgress() {
        gameDataSource.hideHistoryProgressBar()
    }

    override fun showPaginationNetworkError() {
        gameDataSource.showHistoryPaginationNetworkError()

        // The scroll comes after the error call, so the list's last position is in view once the
        // error state is set.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.fragment_all_games_list)
        recyclerView.scrollToLast()
    }

    override fun showPaginationUnhandledError() {
        gameDataSource.showHistoryPaginationUnhandledError()
    }

    override fun actuallyShowSalo(salo: SaloFactory, duration: Float) {
        showSalobar(salo, duration)
    }

    override fun showErrorView(fragment: BaseErrorFragment) {
        // Stops the refresh spinner before the error content is shown so the two do not appear
        // together.
        requireView().findViewById<ColoredSwipeRefreshLayout>(R.id.fragment_all_games_swipe_refresh).setRefreshing(false)

        requireView().findViewById<FrameLayout>(R.id.fragment_all_games_error_container).show()
        // commitAllowingStateLoss lets the error fragment be placed even after the state has been
        // saved, at the cost that this change may be lost if the screen is restored.
        childFragmentManager.beginTransaction()
                .replace(R.id.fragment_all_games_error_container, fragment)
                .commitAllowingStateLoss()
    }

    private fun initGameList() {

        // Both sources are fields that outlive the view, so they are cleared first; otherwise
        // recreating the view would add a second header and keep games from the previous view.
        topDataSource.clear()
        val sideOffsetId = R.dimen.padding_16
        // Null when the fragment has no context, and the first offset row is then built with a
        // null colour.
        val sideOffsetColorId = context?.getColorByRes(R.color.colorBackground_dark)
        topDataSource.addItem(OffsetView.Item(sideOffsetId, sideOffsetColorId))
        topDataSource.addItem(SectionHeaderView.Item(
                right(R.string.fragment_all_games_subtitle),
                right(R.string.fragment_all_games_description),
                R.color.gray_dark
        ))
        topDataSource.addItem(OffsetView.Item(R.dimen.padding_8))
        gameDataSource.clear()
        requireView().findViewById<RecyclerView>(R.id.fragment_all_games_list).apply {
            // The manager the list receives is also stored in the field through also, so the
            // scroll listener reads positions from the manager that is actually attached.
            layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.grid_span_size_games)).also { this@AllGamesFragment.layoutManager = it }.apply {
                spanSizeLookup = listItemSpanSizeLookup
            }
            adapter = createAdapter()
            addItemDecoration(GridItemOffsetDecoration(context, R.dimen.padding_16))
        }
    }

    /**
     * The adapters are chained in this order, header, placeholders and games, and that order sets
     * the position ranges the span lookup relies on.
     */
    private fun createAdapter() = AdapterAssemblerBuilder(javaClass).apply {
        nextAdapter()
                .source(topDataSource)
                .offsetType()
                .type(SectionHeaderView.Item::class, SectionHeaderView::class)

        nextAdapter()
                .source(placeholderDataSource)
                .type(HomeGamePlaceholderView.Item::class, HomeGamePlaceholderView::class)

        // The retry handler given to the pagination rows forwards to the presenter so that a
        // failed page can be requested again.
        nextAdapter()
                .source(gameDataSource)
                .type(Game::class, HomeGameView::class, binder = getBinder())
                .paginationTypes { presenter.onPaginationRetryClick() }

    }.build()
}
