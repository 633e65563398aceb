/*
 * Shows archive search results as a vertical list with at most one paging footer at the end, which
 * is either a next-page button or a progress indicator. The caller feeds pages through
 * showArchiveSearchResults and switches the footer with the paging methods. All of these edit the
 * shared dataSource, and pagingItem records which footer, if any, is in it. createAdapter maps
 * result items and paging items to their row views. Setting a selection listener swaps in a new
 * adapter over the same data. Assign lifecycle before rows are created so that new rows get
 * registered as observers.
 */
package ru.synetix.mobile.view.start.search.stream.archive

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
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

class ArchiveSearchResultsView : RecyclerView, IArchiveSearchResultsView {

    /**
     * Every adapter built by createAdapter reads this same source, so swapping the adapter keeps
     * the loaded items.
     */
    private val dataSource = DataSource()
    /**
     * The footer currently in dataSource, or null when none is shown; the code assumes it is the
     * last item.
     */
    private var pagingItem: PagingView.Item? = null

    override var onArchivePagingClickListener: (() -> Unit)? = null

    /**
     * Only row views created while this is non-null are added as lifecycle observers; earlier rows
     * are not registered later.
     */
    var lifecycle: Lifecycle? = null

    constructor(context: Context) : super(context) {
        layoutManager = LinearLayoutManager(getContext())
        adapter = createAdapter()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutManager = LinearLayoutManager(getContext())
        adapter = createAdapter()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        layoutManager = LinearLayoutManager(getContext())
        adapter = createAdapter()
    }

    override fun setOnArchiveSelectedListener(listener: (SearchArchiveMediaContainerPreviewInfo, View) -> Unit) {
        // The new adapter binds rows with the listener; without this call rows are not clickable.
        adapter = createAdapter(listener)
    }

    override fun showArchiveSearchResults(isFirstPage: Boolean, mediaContainers: List<SearchArchiveMediaContainerPreviewInfo>) {
        // A first page replaces every item, which also drops the footer, so pagingItem must be
        // cleared to match; later pages are added to the end of the list.
        if(isFirstPage) {
            dataSource.setItems(mediaContainers)
            pagingItem = null
        } else
            dataSource.addItems(mediaContainers)
    }

    override fun showArchivePagingNextBtn() {
        showPagingView(PagingView.Item.NEXT_BTN)
    }

    override fun showArchivePagingProgress() {
        showPagingView(PagingView.Item.PROGRESS)
    }

    override fun hideArchivePagingProgress() {
        // Does nothing when no footer is shown.
        pagingItem?.let {
            dataSource.removeItem(it)
            pagingItem = null
        }
    }

    private fun showPagingView(item: PagingView.Item) {
        // An existing footer is swapped in place at the last index, for example progress becomes
        // the next button, so the list never holds two footers.
        if (pagingItem.isNotNull())
            dataSource.changeItem(dataSource.lastIndex(), item)
        else
            dataSource.addItem(item)

        pagingItem = item
    }

    /**
     * With a null listener, result rows are bound without a click handler.
     */
    private fun createAdapter(onClickListener: ((SearchArchiveMediaContainerPreviewInfo, View) -> Unit)? = null): AdapterAssembler {
        return AdapterAssemblerBuilder(this::class.java).run {
            nextAdapter().source(dataSource)
                .type(
                    SearchArchiveMediaContainerPreviewInfo::class,
                    ArchiveSearchResultView::class,
                    createFactory(),
                    createBinder(onClickListener)
                )
                .type(
                    PagingView.Item::class,
                    PagingView::class,
                    binder = createPagingBinder()
                )

            build()
        }
    }

    /**
     * Each new row view is registered on lifecycle at creation time, if lifecycle is set.
     */
    private fun createFactory() = object: Factory<SearchArchiveMediaContainerPreviewInfo, ArchiveSearchResultView> {
        override fun create(context: Context): ArchiveSearchResultView {
            val view = ArchiveSearchResultView(context)
            lifecycle?.addObserver(view)
            return view
        }
    }

    private fun createBinder(onClickListener: ((SearchArchiveMediaContainerPreviewInfo, View) -> Unit)?) =
        object: Binder<SearchArchiveMediaContainerPreviewInfo, ArchiveSearchResultView> {
            override fun bind(item: SearchArchiveMediaContainerPreviewInfo, view: ArchiveSearchResultView) {
                // The listener receives the item and the row's preview CardView, not the whole
                // row.
                onClickListener?.let { listener ->
                    view.setOnClickListener {
                        listener(item, view.findViewById<CardView>(R.id.item_search_results_preview_wrapper))
                    }
                }

                view.bind(item)
            }
        }

    private fun createPagingBinder() = object: Binder<PagingView.Item, PagingView> {
        override fun bind(item: PagingView.Item, view: PagingView) {
            // The progress footer gets no click handler; the next button reads
            // onArchivePagingClickListener at click time, so assigning it after binding still
            // takes effect.
            view.setOnClickListener(when(item) {
                PagingView.Item.PROGRESS -> null
                PagingView.Item.NEXT_BTN -> {
                    object: View.OnClickListener {
                        override fun onClick(v: View?) {
                            onArchivePagingClickListener?.invoke()
                        }
                    }
                }
            })

            view.bind(item)
        }
    }
}
