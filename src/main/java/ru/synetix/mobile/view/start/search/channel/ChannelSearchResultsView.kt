/*
 * A RecyclerView that lists channel search results as ChannelInfoView rows, plus a paging row that
 * shows either a next button or a progress indicator. Every adapter made by createAdapter reads
 * the same DataSource. First-page results replace its items and later pages are appended. The
 * pagingItem field records the paging row so it can be swapped in place or removed.
 */
package ru.synetix.mobile.view.start.search.channel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.synetix.mobile.util.extension.isNotNull
import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.channel.info.ChannelInfoView
import ru.synetix.mobile.view.common.adapter.delegate2.AdapterAssembler
import ru.synetix.mobile.view.common.adapter.delegate2.AdapterAssemblerBuilder
import ru.synetix.mobile.view.common.adapter.delegate2.Binder
import ru.synetix.mobile.view.common.adapter.delegate2.DataSource
import ru.synetix.mobile.view.common.adapter.delegate2.Factory
import ru.synetix.mobile.view.common.custom.PagingView

/**
 * Вью с результатами поиска трансляций.
 */
class ChannelSearchResultsView : RecyclerView, IChannelSearchResultsView {

    override var onPagingNextClickListener: (() -> Unit)? = null
    var lifecycle: Lifecycle? = null

    /**
     * The DataSource outlives adapter rebuilds, so the items on screen stay when
     * setOnChannelSelectedListener swaps the adapter.
     */
    private val dataSource = DataSource()

    /**
     * Текущий [PagingView.Item] в списке.
     */
    private var pagingItem: PagingView.Item? = null

    constructor(context: Context) : super(context) {
        layoutManager = LinearLayoutManager(context)
        adapter = createAdapter()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutManager = LinearLayoutManager(context)
        adapter = createAdapter()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
        : super(context, attrs, defStyle) {
        layoutManager = LinearLayoutManager(context)
        adapter = createAdapter()
    }

    override fun setOnChannelSelectedListener(listener: (ChannelInfo) -> Unit) {
        // The new adapter reads the same dataSource, so the current rows stay and only their click
        // handling changes.
        adapter = createAdapter(listener)
    }

    override fun showChannelSearchResults(isFirstPage: Boolean, channels: List<ChannelInfo>) {
        if (isFirstPage) {
            // A first page replaces the whole list, and addItems on later pages keeps the rows
            // already loaded.
            dataSource.setItems(channels)

        } else {
            dataSource.addItems(channels)
        }
    }

    override fun showPagingNextBtn() {
        showPagingView(PagingView.Item.NEXT_BTN)
    }

    override fun showPagingProgress() {
        showPagingView(PagingView.Item.PROGRESS)
    }

    override fun hidePagingProgress() {
        // Resetting to null makes the next showPagingView add a new row instead of overwriting the
        // last channel row.
        pagingItem?.let { dataSource.removeItem(it) }
        pagingItem = null
    }

    private fun showPagingView(pagingItem: PagingView.Item) {
        // Если элемент пагинации уже в списке, он последний - заменяем его
        if (this.pagingItem.isNotNull()) {
            // This relies on the paging row being last. With 10 channels and a progress row at
            // index 10, switching to NEXT_BTN changes index 10 rather than adding an eleventh row.
            dataSource.changeItem(dataSource.lastIndex(), pagingItem)

        } else {
            dataSource.addItem(pagingItem)
        }
        this.pagingItem = pagingItem
    }

    /**
     * The constructors pass no listener, so channel rows get no click handler until
     * setOnChannelSelectedListener is called.
     */
    private fun createAdapter(onClickListener: ((ChannelInfo) -> Unit)? = null): AdapterAssembler {
        val builder = AdapterAssemblerBuilder(javaClass)
        builder.nextAdapter()
            .source(dataSource)
            .type(
                ChannelInfo::class,
                ChannelInfoView::class,
                createFactory(),
                createBinder(onClickListener)
            )
            .type(
                PagingView.Item::class,
                PagingView::class,
                binder = createPagingBinder()
            )
        return builder.build()
    }

    private fun createFactory() = object : Factory<ChannelInfo, ChannelInfoView> {
        override fun create(context: Context): ChannelInfoView {
            return ChannelInfoView(context).apply {
                // Search rows are created with hasDescription set to true.
                hasDescription = true
            }
        }
    }

    private fun createBinder(onClickListener: ((ChannelInfo) -> Unit)?) =
        object : Binder<ChannelInfo, ChannelInfoView> {
            override fun bind(item: ChannelInfo, view: ChannelInfoView) {
                // With a null listener no click handler is attached here.
                onClickListener?.let {
                    view.setOnClickListener { onClickListener(item) }
                }
                view.bind(item)
            }
        }

    private fun createPagingBinder() = object : Binder<PagingView.Item, PagingView> {
        override fun bind(item: PagingView.Item, view: PagingView) {
            view.setOnClickListener(
                when (item) {
                    // A progress row clears the click listener, so taps do nothing while a page
                    // loads. The next button reads onPagingNextClickListener when it is clicked,
                    // so a listener assigned after binding is still used.
                    PagingView.Item.PROGRESS -> null
                    PagingView.Item.NEXT_BTN -> View.OnClickListener { onPagingNextClickListener?.invoke() }
                }
            )
            view.bind(item)
        }
    }
}
