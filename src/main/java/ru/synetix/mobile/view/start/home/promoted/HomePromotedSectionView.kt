/*
 * Shows a titled home-screen section with a horizontal, snapping list of promoted live streams,
 * filled with placeholder cards until real containers arrive. One DataSource feeds an adapter that
 * maps promo items to PromoMediaContainerView and placeholder items to
 * PromoMediaContainerPlaceholderView. A scroll listener records which item the snap helper settles
 * on, and showedContainerPosition reports that index. Clicking a bound card reports an analytics
 * event and then passes the stream to the two click callbacks. Init sets up the recycler first and
 * only then adds the placeholders.
 */
package ru.synetix.mobile.view.start.home.promoted

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.ServiceInfo
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.common.adapter.delegate2.AdapterAssembler
import ru.synetix.mobile.view.common.adapter.delegate2.Binder
import ru.synetix.mobile.view.common.adapter.delegate2.DataSource
import ru.synetix.mobile.view.common.adapter.delegate2.Factory
import ru.synetix.mobile.view.common.adapter.delegate2.buildAdapterAssembler
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable
import ru.synetix.mobile.view.common.custom.CustomSnapHelper
import ru.synetix.mobile.view.common.custom.SectionViewGroup
import ru.synetix.mobile.view.common.decoration.ItemOffsetDecoration
import ru.synetix.mobile.view.start.home.HomeMediaContainerPreviewView
import ru.synetix.mobile.view.start.home.UiMediaContainer

class HomePromotedSectionView(
        context: Context,
        private val lifecycle: Lifecycle,
) : SectionViewGroup(context), IHomePromotedSectionView, Bindable<HomePromotedSectionView.Item> {

    /**
     * Receives item.id as streamId, item.channelId as userId and the card's preview view; while
     * null, a click is only reported to analytics and to onPromoClickListener.
     */
    var onMediaContainerClickListener: ((streamId: Long, userId: Long, View) -> Unit)? = null
    override var onPromoClickListener: ((promoData: ServiceInfo) -> Unit)? = null
    /**
     * Reflects the last snapped adapter position and stays 0 until the list is scrolled.
     */
    override val showedContainerPosition: Int
        get() = focusContainerPosition

    private var focusContainerPosition: Int = 0
    private val snapHelper: CustomSnapHelper = CustomSnapHelper()
    private val dataSource = DataSource()

    // Remembers the adapter position of the item the snap helper currently settles on
    private val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The cast holds only because setupRecycler installs a LinearLayoutManager; when the
            // snap helper finds no view, the previous position is kept.
            snapHelper.findSnapView(recyclerView.layoutManager as LinearLayoutManager)?.let { view ->
                val adapterPosition: Int = recyclerView.getChildAdapterPosition(view)
                focusContainerPosition = adapterPosition
            }
        }
    }

    init {
        // Inflates into this view itself, so the layout's RecyclerView is reached through
        // findViewById on this section.
        inflate(context, R.layout.view_home_promoted, this)
        this@HomePromotedSectionView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        title = resources.getString(R.string.fragment_home_start_promoted_title)
        setupRecycler()
        // Runs after setupRecycler, so the placeholders go into the data source the adapter
        // already reads from.
        showPlaceholders()
    }

    override fun showPromotedMediaContainers(
        containers: List<UiMediaContainer.Promo>,
        selectedItemPos: Int,
    ) {
        // selectedItemPos is used as an adapter position, and the scroll is requested before the
        // new items are handed to the data source.
        findViewById<RecyclerView>(R.id.view_home_promoted_rv).scrollToPosition(selectedItemPos)
        show()
        // Uses the same data source as the placeholders, so the adapter picks each item's view
        // type by its class.
        dataSource.setItems(containers)
    }

    override fun hideCompletely() {
        with(this@HomePromotedSectionView) {
            hide()
            hideAllButton()
        }
    }

    /**
     * Errors are not displayed: the section and its all button are hidden, exactly as in
     * hideCompletely.
     */
    override fun showUnhandledError(throwable: Throwable) {
        with(this@HomePromotedSectionView) {
            hide()
            hideAllButton()
        }
    }

    private fun showPlaceholders() {
        // The adapter maps these items to placeholder cards by their class.
        dataSource.addItems(PromoMediaContainerPlaceholderView.Item.list(3))
    }

    private fun setupRecycler() = with(findViewById<RecyclerView>(R.id.view_home_promoted_rv)) {
        addOnScrollListener(onScrollListener)
        // A horizontal, non-reversed layout; the scroll listener depends on it being a
        // LinearLayoutManager.
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        snapHelper.attachToRecyclerView(this)
        addItemDecoration(ItemOffsetDecoration(context, R.dimen.padding_8, 0))
        adapter = createAdapter()
    }

    /**
     * Two view types share one adapter: promo items use the factory and binder below, while
     * placeholder items are registered with only their view class.
     */
    private fun createAdapter(): AdapterAssembler = buildAdapterAssembler(javaClass) {
        nextAdapter()
            .source(dataSource)
            .type(
                UiMediaContainer.Promo::class,
                PromoMediaContainerView::class,
                createLiveFactory(),
                createLiveStreamBinder()
            )
            .type(PromoMediaContainerPlaceholderView.Item::class, PromoMediaContainerPlaceholderView::class)
    }

    private fun createLiveFactory(): Factory<UiMediaContainer.Promo, PromoMediaContainerView> {
        return object : Factory<UiMediaContainer.Promo, PromoMediaContainerView> {
            override fun create(context: Context): PromoMediaContainerView {
                return PromoMediaContainerView(context).apply {
                    // Each new card's preview is registered as an observer of the host lifecycle,
                    // so it receives that lifecycle's events.
                    lifecycle.addObserver(
                        findViewById<HomeMediaContainerPreviewView>(R.id.view_promo_stream_preview)
                    )
                }
            }
        }
    }

    private fun createLiveStreamBinder(): Binder<UiMediaContainer.Promo, PromoMediaContainerView> {
        return object : Binder<UiMediaContainer.Promo, PromoMediaContainerView> {
            override fun bind(item: UiMediaContainer.Promo, view: PromoMediaContainerView) {
                view.bind(item)
                // A View keeps a single click listener, so each bind replaces the listener set for
                // a previous item, and a recycled card reports its current item.
                view.setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Analytics is reported first, then the stream callback, then the
                            // promo callback; when both callbacks are set, both fire on the same
                            // click.
                            Analytics.Stream.reportStreamScreenShown(
                                item.channelId,
                                Analytics.Stream.Status.LIVE,
                                Analytics.Stream.OpenedFrom.HOME_PROMO
                            )
                            onMediaContainerClickListener?.invoke(
                                item.id,
                                item.channelId,
                                view.findViewById<HomeMediaContainerPreviewView>(R.id.view_promo_stream_preview)
                            )
                            onPromoClickListener?.invoke(item.serviceInfo)
                        }
                    }
                )
            }
        }
    }

    /**
     * Item carries no data, so binding the section as a list row does nothing.
     */
    override fun bind(item: Item) {}

    object Item
}
