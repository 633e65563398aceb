/*
 * Shows a horizontal, snapping carousel of media containers on the home screen, with a dots
 * indicator under it. A single placeholder is shown until showInterestingMediaContainers supplies
 * real items. Those items go into an InfiniteListDataSource. Scrolling updates
 * focusContainerPosition and the selected dot from the snapped view. Clicking an item passes its
 * live status, id, channel id and preview view to the listener set by
 * setOnMediaContainerClickListener.
 */
package ru.synetix.mobile.view.start.home.interesting

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.stream.LiveStatus
import ru.synetix.mobile.util.extension.floorModOf
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.isTablets
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.common.adapter.delegate2.AdapterAssemblerBuilder
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable
import ru.synetix.mobile.view.common.adapter.delegate2.Binder
import ru.synetix.mobile.view.common.adapter.delegate2.Factory
import ru.synetix.mobile.view.common.adapter.infinite.InfiniteListDataSource
import ru.synetix.mobile.view.common.custom.ListDotsView
import ru.synetix.mobile.view.common.custom.SectionViewGroup
import ru.synetix.mobile.view.common.decoration.ItemOffsetDecoration
import ru.synetix.mobile.view.start.home.HomeMediaContainerPreviewView
import ru.synetix.mobile.view.start.home.UiMediaContainer
import ru.synetix.mobile.view.start.home.interesting.list.InterestingMediaContainerView
import ru.synetix.mobile.view.start.home.interesting.list.InterestingStreamPlaceholderView

class HomeInterestingView(
    context: Context,
    private val lifecycle: Lifecycle,
) : SectionViewGroup(context),
    IHomeInterestingView,
    Bindable<HomeInterestingView.Item> {

    /**
     * Index of the focused item among the real items. The scroll listener and
     * showInterestingMediaContainers write it; callers can read it back to restore the carousel.
     */
    override var focusContainerPosition: Int = 0
        private set

    /**
     * Receives the status, item id, channel id and preview view. It is read when a click happens,
     * so a listener set after binding still takes effect; while it is null, clicks do nothing.
     */
    private var onMediaContainerClickListener: ((LiveStatus, Long, Long, View) -> Unit)? = null

    private val dataSource = InfiniteListDataSource()
    private val snapHelper = PagerSnapHelper()

    // Keeps the dots indicator in sync with the snapped item of the infinite list
    private val onScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val view = snapHelper.findSnapView(recyclerView.layoutManager)
                if (view != null) {
                    // The adapter position is taken relative to dataSource.firstItemPosition and
                    // folded with floorModOf over naturalItemCount, so the index matches what
                    // showInterestingMediaContainers accepts as selectedItemPos.
                    val pos = recyclerView.getChildAdapterPosition(view) - dataSource.firstItemPosition
                    focusContainerPosition = pos.floorModOf(dataSource.naturalItemCount)
                    findViewById<ListDotsView>(R.id.home_interesting_list_dots).selectDot(focusContainerPosition)
                }
            }
        }

    init {
        inflate(context, R.layout.view_interesting_streams, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        title = resources.getString(R.string.fragment_home_start_interesting_title)
        initInterestingList()
    }

    override fun showInterestingMediaContainers(
        mediaContainers: List<UiMediaContainer>,
        selectedItemPos: Int,
    ) {
        // Calling show() here brings the section back after showUnhandledError has hidden it.
        focusContainerPosition = selectedItemPos
        show()
        // Items are replaced before scrolling, so the target position refers to the new list.
        dataSource.setItems(mediaContainers)
        findViewById<RecyclerView>(R.id.home_interesting_list).apply {
            val layoutManager = layoutManager as LinearLayoutManager
            // Starts at the saved item, counted from the first real item rather than adapter
            // position 0, so the user can scroll both ways from it.
            layoutManager.scrollToPositionWithOffset(dataSource.firstItemPosition + selectedItemPos, getScrollOffset())
        }
        findViewById<ListDotsView>(R.id.home_interesting_list_dots).setDotsCount(mediaContainers.size)
    }

    override fun setOnMediaContainerClickListener(listener: ((LiveStatus, Long, Long, View) -> Unit)) {
        onMediaContainerClickListener = listener
    }

    override fun showUnhandledError(throwable: Throwable) {
        hide()
    }

    /**
     * On tablets this returns the offset that centres the first laid-out child. For example, a
     * 1000 px list and a 600 px child give 500 - 300 = 200. Before layout there is no child, so
     * getChildAt(0) is null and reading its width throws; that case, like any other exception,
     * yields 0 and a left-aligned start.
     */
    private fun getScrollOffset(): Int {
        return try {
            when (resources.isTablets()) {
                true -> {
                    val widthRecycler = findViewById<RecyclerView>(R.id.home_interesting_list).width
                    val widthChild = findViewById<RecyclerView>(R.id.home_interesting_list).getChildAt(0).width
                    (widthRecycler / 2) - (widthChild / 2)
                }
                false -> 0
            }
        } catch (e: Exception) {
            0
        }
    }

    private fun initInterestingList() {
        findViewById<RecyclerView>(R.id.home_interesting_list).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = createAdapter()
            // Snapping makes findSnapView in the scroll listener report a single settled item.
            snapHelper.attachToRecyclerView(this)
            addItemDecoration(ItemOffsetDecoration(context, R.dimen.padding_8, 0))
            addOnScrollListener(onScrollListener)

            // Fills the list with PLACEHOLDERS_COUNT placeholder items, so it has content before
            // real data arrives.
            dataSource.setItems(List(PLACEHOLDERS_COUNT) { InterestingStreamPlaceholderView.Item })
        }
    }

    private fun createAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> =
        AdapterAssemblerBuilder(javaClass).apply {
            nextAdapter().source(dataSource).apply {
                type(
                    InterestingStreamPlaceholderView.Item::class,
                    InterestingStreamPlaceholderView::class,
                )
                type(
                    UiMediaContainer::class,
                    InterestingMediaContainerView::class,
                    getMediaContainerFactory(),
                    getMediaContainerBinder(),
                )
            }
        }.build()

    private fun getMediaContainerFactory(): Factory<UiMediaContainer, InterestingMediaContainerView> {
        return object : Factory<UiMediaContainer, InterestingMediaContainerView> {
            override fun create(context: Context): InterestingMediaContainerView {
                val view = InterestingMediaContainerView(context)
                // Each created item view registers its preview with the host lifecycle, so
                // previews follow the screen's lifecycle events.
                lifecycle.addObserver(view.findViewById<HomeMediaContainerPreviewView>(R.id.home_interesting_stream_preview_view))
                return view
            }
        }
    }

    private fun getMediaContainerBinder(): Binder<UiMediaContainer, InterestingMediaContainerView> {
        return object : Binder<UiMediaContainer, InterestingMediaContainerView> {
            override fun bind(item: UiMediaContainer, view: InterestingMediaContainerView) {
                // Live and Promo both open as LIVE; only Archive opens as ARCHIVE.
                val status = when (item) {
                    is UiMediaContainer.Live, is UiMediaContainer.Promo -> LiveStatus.LIVE
                    is UiMediaContainer.Archive -> LiveStatus.ARCHIVE
                }
                // The listener is set again on every bind, so a recycled view reports the item it
                // currently shows.
                view.setOnClickListener {
                    onMediaContainerClickListener?.invoke(
                        status,
                        item.id,
                        item.channelId,
                        view.findViewById<HomeMediaContainerPreviewView>(R.id.home_interesting_stream_preview_view)
                    )
                }
                view.bind(item)
            }
        }
    }

    /**
     * Carries no data; the section builds its own content, so bind has nothing to apply.
     */
    object Item

    override fun bind(item: Item) {}

    companion object {
        private const val PLACEHOLDERS_COUNT = 1
    }
}
