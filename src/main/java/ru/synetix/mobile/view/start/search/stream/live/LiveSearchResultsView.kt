/*
 * Shows live stream search results in a vertical list that can end in one paging item, which is
 * either a next-page button or a progress indicator. Every list change goes through a single
 * DataSource that each adapter built here shares, so replacing the adapter keeps the loaded items.
 * A first page replaces the list, and later pages are passed to addItems. The pagingItem field
 * tracks the paging entry so that showPagingView can swap it in place at the last index and
 * hideLivePagingProgress can remove it.
 */
package ru.synetix.mobile.view.start.search.stream.live

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.isNotNull
import ru.synetix.mobile.view.common.adapter.delegate2.AdapterAssembler
import ru.synetix.mobile.view.common.adapter.delegate2.AdapterAssemblerBuilder
import ru.synetix.mobile.view.common.adapter.delegate2.Binder
import ru.synetix.mobile.view.common.adapter.delegate2.DataSource
import ru.synetix.mobile.view.common.adapter.delegate2.Factory
import ru.synetix.mobile.view.common.custom.PagingView
import ru.synetix.mobile.view.start.search.stream.SearchMediaContainerPreviewInfo

class LiveSearchResultsView : RecyclerView, ILiveSearchResultsView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override var onLivePagingClickListener: (() -> Unit)? = null

    // Lifecycle that newly created result views are registered with as observers
    var lifecycle: Lifecycle? = null

    /**
     * Every adapter that createAdapter builds is given this same source, so swapping adapters in
     * setOnLiveSelectedListener does not drop the items already loaded.
     */
    private val dataSource = DataSource()

    // Paging item currently shown at the end of the list, if any
    private var pagingItem: PagingView.Item? = null

    /**
     * The first adapter has no selection listener, so result rows ignore clicks until
     * setOnLiveSelectedListener is called.
     */
    init {
        layoutManager = LinearLayoutManager(context)
        adapter = createAdapter()
    }

    /**
     * The whole adapter is rebuilt because the listener is captured when the binder is created and
     * cannot be changed later.
     */
    override fun setOnLiveSelectedListener(listener: (SearchMediaContainerPreviewInfo, View) -> Unit) {
        adapter = createAdapter(listener)
    }

    override fun showLiveSearchResults(isFirstPage: Boolean, streams: List<SearchMediaContainerPreviewInfo>) {
        // pagingItem is reset together with setItems, so the next showPagingView appends a new
        // paging entry instead of overwriting the last index.
        if (isFirstPage) {
            dataSource.setItems(streams)
            pagingItem = null
        } else {
            dataSource.addItems(streams)
        }
    }

    override fun showLivePagingNextBtn() {
        showPagingView(PagingView.Item.NEXT_BTN)
    }

    override fun showLivePagingProgress() {
        showPagingView(PagingView.Item.PROGRESS)
    }

    override fun hideLivePagingProgress() {
        // Does nothing when no paging item is shown, and it removes either kind of paging item,
        // not only the progress one.
        pagingItem?.let {
            dataSource.removeItem(it)
            pagingItem = null
        }
    }

    private fun showPagingView(pagingItem: PagingView.Item) {
        // Assumes the paging item is the last entry. If one is present, it is replaced at
        // lastIndex, for example turning NEXT_BTN into PROGRESS in place, so the list never holds
        // two paging items.
        if (this@LiveSearchResultsView.pagingItem.isNotNull()) {
            dataSource.changeItem(dataSource.lastIndex(), pagingItem)
        } else {
            dataSource.addItem(pagingItem)
        }
        this@LiveSearchResultsView.pagingItem = pagingItem
    }

    private fun createAdapter(
        onClickListener: ((SearchMediaContainerPreviewInfo, View) -> Unit)? = null,
    ): AdapterAssembler {
        val builder = AdapterAssemblerBuilder(this::class.java)
        builder.nextAdapter()
            .source(dataSource)
            .type(
                itemClass = SearchMediaContainerPreviewInfo::class,
                viewClass = LiveSearchResultView::class,
                factory = createFactory(),
                binder = createBinder(onClickListener),
            )
            .type(
                itemClass = PagingView.Item::class,
                viewClass = PagingView::class,
                binder = createPagingBinder(),
            )
        return builder.build()
    }

    /**
     * A view is registered with lifecycle only if lifecycle is already set when the view is
     * created. Views created before that are never added as observers.
     */
    private fun createFactory() = object : Factory<SearchMediaContainerPreviewInfo, LiveSearchResultView> {
        override fun create(context: Context): LiveSearchResultView {
            return LiveSearchResultView(context).apply {
                this@LiveSearchResultsView.lifecycle?.addObserver(this)
            }
        }
    }

    private fun createBinder(onClickListener: ((SearchMediaContainerPreviewInfo, View) -> Unit)?) =
        object : Binder<SearchMediaContainerPreviewInfo, LiveSearchResultView> {
            override fun bind(item: SearchMediaContainerPreviewInfo, view: LiveSearchResultView) {
                // Without a listener, bind leaves the row's click listener unset.
                onClickListener?.also { listener ->
                    view.setOnClickListener {
                        // The callback receives the preview container rather than the whole row.
                        val container = view.findViewById<FrameLayout>(R.id.stream_preview_container)
                        listener.invoke(item, container)
                    }
                }
                view.bind(item)
            }
        }

    private fun createPagingBinder() = object : Binder<PagingView.Item, PagingView> {
        override fun bind(item: PagingView.Item, view: PagingView) {
            // PROGRESS clears the listener so that a recycled view that last showed NEXT_BTN stops
            // triggering paging. NEXT_BTN reads onLivePagingClickListener at click time, so a
            // later reassignment takes effect without rebinding.
            view.setOnClickListener(
                when (item) {
                    PagingView.Item.PROGRESS -> null
                    PagingView.Item.NEXT_BTN -> View.OnClickListener {
                        onLivePagingClickListener?.invoke()
                    }
                },
            )
            view.bind(item)
        }
    }
}
