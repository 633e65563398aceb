/*
 * A RecyclerView that lists game search results. showGameSearchResults pushes games into a
 * DataSource that feeds the adapter. Each bound row passes its click on to the listener set
 * through setOnGameClickListener, as the game's id.
 */
package ru.synetix.mobile.view.start.search.game

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.view.common.adapter.delegate2.AdapterAssemblerBuilder
import ru.synetix.mobile.view.common.adapter.delegate2.Binder
import ru.synetix.mobile.view.common.adapter.delegate2.DataSource

class GameSearchResultsView : RecyclerView, IGameSearchResultsView {

    /**
     * Every constructor builds the adapter. Property initializers such as dataSource run before
     * these bodies, so the adapter is always wired to an existing DataSource.
     */
    constructor(context: Context) : super(context) {
        adapter = createAdapter()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        adapter = createAdapter()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        adapter = createAdapter()
    }

    private val dataSource = DataSource()

    /**
     * This stays null until a listener is set, and clicks are ignored until then.
     */
    private var onGameClickListener: ((Long) -> Unit)? = null

    override fun setOnGameClickListener(listener: (Long) -> Unit) {
        onGameClickListener = listener
    }

    override fun showGameSearchResults(games: List<Game>) {
        dataSource.setItems(games)
    }

    private fun createAdapter(): Adapter<ViewHolder> {
        val builder = AdapterAssemblerBuilder(javaClass)
        builder.nextAdapter()
            .source(dataSource)
            .type(Game::class, GameSearchResultView::class, binder = getBinder())
        return builder.build()
    }

    private fun getBinder() = object : Binder<Game, GameSearchResultView> {
        override fun bind(item: Game, view: GameSearchResultView) {
            view.bind(item)
            // The listener field is read at click time, so a listener set after binding still gets
            // clicks. Each bind replaces the click handler left from the row's previous item.
            view.setOnClickListener { onGameClickListener?.invoke(item.id) }
        }
    }
}
