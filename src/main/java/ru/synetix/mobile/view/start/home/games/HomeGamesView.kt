/*
 * Shows the home screen's games section as one RecyclerView fed by two chained adapters. The first
 * adapter reads dataSource, which holds either placeholder items or Game items. The second reads
 * showAllDataSource, which holds at most the "show all" tile. Each constructor injects
 * dependencies, inflates the layout, fixes the height, sets the title and header button, then
 * fills the list with three placeholders. The presenter later calls showGames to swap in real
 * games and showAllGamesView to add the tile. The header button and the tile both call the single
 * showAllClickListener, and tapping a game opens its screen through navigationManager.
 */
package ru.synetix.mobile.view.start.home.games

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable
import ru.synetix.mobile.view.common.adapter.delegate2.Binder
import ru.synetix.mobile.view.common.adapter.delegate2.DataSource
import ru.synetix.mobile.view.common.adapter.delegate2.Factory
import ru.synetix.mobile.view.common.adapter.delegate2.AdapterAssemblerBuilder
import ru.synetix.mobile.view.common.custom.SectionViewGroup
import ru.synetix.mobile.view.common.decoration.ItemOffsetDecoration
import ru.synetix.mobile.view.navigation.NavigationManager
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.start.home.games.list.HomeGamePlaceholderView
import ru.synetix.mobile.view.start.home.games.list.HomeGameView
import ru.synetix.mobile.view.start.home.games.list.ShowAllGamesView

/**
 * The empty bind below means this section takes its content from presenter calls, not from binding
 * an Item.
 */
class HomeGamesView : SectionViewGroup, IHomeGamesView, Bindable<HomeGamesView.Item> {
    object Item
    /**
     * Number of placeholder tiles shown before the first result arrives.
     */
    private val PLACEHOLDERS_COUNT = 3
    /**
     * Shared by the header button and the tile. It stays null until the presenter sets it, so taps
     * before then do nothing.
     */
    private var showAllClickListener: (() -> Unit)? = null
    /**
     * Pixel width applied to every placeholder and game tile, so both kinds line up.
     */
    private val gameWidth = resources.getDimensionPixelSize(R.dimen.view_home_game_width)
    private val dataSource = DataSource()
    private val showAllDataSource = DataSource()
    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * All three constructors run the same steps. initGameList must come after inflate because it
     * looks up home_game_list inside the inflated layout.
     */
    constructor(context: Context) : super(context) {
        App.viewComponent.inject(this)
        inflate(context, R.layout.view_home_games, this)
        // The section height is fixed to game_block_height whatever the content.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.game_block_height)
        )
        title = resources.getString(R.string.fragment_home_start_games_title)
        // The lambda reads showAllClickListener at click time, so a listener set after
        // construction still takes effect.
        showAllButton({ showAllClickListener?.invoke() }, R.string.common_all)
        initGameList()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        App.viewComponent.inject(this)
        inflate(context, R.layout.view_home_games, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.game_block_height)
        )
        title = resources.getString(R.string.fragment_home_start_games_title)
        showAllButton({ showAllClickListener?.invoke() }, R.string.common_all)
        initGameList()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        App.viewComponent.inject(this)
        inflate(context, R.layout.view_home_games, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.game_block_height)
        )
        title = resources.getString(R.string.fragment_home_start_games_title)
        showAllButton({ showAllClickListener?.invoke() }, R.string.common_all)
        initGameList()
    }

    override fun setShowAllClickListener(l: () -> Unit) {
        this.showAllClickListener = l
    }

    /**
     * show() makes the section visible again if showUnhandledError hid it. setItems replaces the
     * placeholders with the games.
     */
    override fun showGames(list: List<Game>) {
        show()
        dataSource.setItems(list)
    }

    override fun showAllGamesView() {
        // Always a one-element list, so repeated calls keep exactly one tile.
        showAllDataSource.setItems(listOf(ShowAllGamesView.Item))
    }

    override fun showAllGamesScreen() {
        navigationManager.open(Screens.AllGamesScreen())
    }

    /**
     * The error is ignored and the whole section is hidden.
     */
    override fun showUnhandledError(error: Throwable) {
        hide()
    }

    private fun initGameList() {
        findViewById<RecyclerView>(R.id.home_game_list).let {
            it.adapter = createAdapter()
            it.addItemDecoration(
                ItemOffsetDecoration(it.context, R.dimen.padding_16, 0)
            )
        }
        // Placeholders fill the list until the first showGames call replaces them.
        dataSource.setItems(
            MutableList(PLACEHOLDERS_COUNT) { HomeGamePlaceholderView.Item }
        )
    }

    private fun createAdapter(): RecyclerView.Adapter<out RecyclerView.ViewHolder> {
        // Each type() maps an item class to a view class with a factory and/or binder.
        // Placeholders get no binder since they carry no data. The tile gets a binder and no
        // factory.
        return AdapterAssemblerBuilder(javaClass).also { assemblerBuilder ->
            assemblerBuilder
                .nextAdapter()
                .source(dataSource)
                .type(
                    HomeGamePlaceholderView.Item::class,
                    HomeGamePlaceholderView::class,
                    getPlaceholderFactory()
                )
                .type(Game::class, HomeGameView::class, getFactory(), getBinder())
            assemblerBuilder
                .nextAdapter()
                .source(showAllDataSource)
                .type(
                    ShowAllGamesView.Item::class,
                    ShowAllGamesView::class,
                    binder = getShowAllGamesBinder())
        }.build()
    }

    private fun getPlaceholderFactory()
    : Factory<HomeGamePlaceholderView.Item, HomeGamePlaceholderView> {
        return object : Factory<HomeGamePlaceholderView.Item, HomeGamePlaceholderView> {
            override fun create(context: Context): HomeGamePlaceholderView {
                return HomeGamePlaceholderView(context).also { v ->
                    v.layoutParams = LinearLayout.LayoutParams(gameWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                }
            }
        }
    }
    /**
     * Sizes game tiles exactly like the placeholders, using gameWidth.
     */
    private fun getFactory() = object : Factory<Game, HomeGameView> {
        override fun create(context: Context): HomeGameView {
            return HomeGameView(context).also { v ->
                v.layoutParams = LinearLayout.LayoutParams(gameWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    private fun getBinder() = object : Binder<Game, HomeGameView> {
        override fun bind(item: Game, view: HomeGameView) {
            view.bind(item)
            // The listener is reset on every bind, so a recycled view opens the game it currently
            // shows, using the captured item.id.
            view.setOnClickListener {
                navigationManager.open(Screens.GameScreen(item.id))
            }
        }
    }

    private fun getShowAllGamesBinder()
    : Binder<ShowAllGamesView.Item, ShowAllGamesView> {
        return object : Binder<ShowAllGamesView.Item, ShowAllGamesView> {
            override fun bind(item: ShowAllGamesView.Item, view: ShowAllGamesView) {
                view.bind(item)
                // The tile repeats the header button's action by calling the same shared listener.
                view.setOnClickListener {
                    showAllClickListener?.invoke()
                }
            }
        }
    }

    override fun bind(item: Item) {
    }
}
