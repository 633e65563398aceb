/*
 * Builds the Epoxy model list for a subscribers screen: top padding, a header, one numbered row
 * per subscription that has a buyer, a pagination footer and bottom padding. setSubscribers stores
 * the list and pagination state, then requests a rebuild, so buildModels always renders the latest
 * stored snapshot. Row clicks pass the buyer id to subscriberClickListener. Unless the state is
 * loading, an error or the end, a bind marker at the bottom calls pagingListener.
 */
package ru.synetix.mobile.view.subscription.subscribers

import com.airbnb.epoxy.EpoxyController
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.subscription.Subscription
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState
import ru.synetix.mobile.view.common.adapter.epoxy.VerticalBindMarkerModel_
import ru.synetix.mobile.view.common.adapter.pagination.PaginationNetworkErrorViewModel_
import ru.synetix.mobile.view.common.adapter.pagination.PaginationUnhandledErrorViewModel_
import ru.synetix.mobile.view.common.adapter.pagination.ProgressBarViewModel_
import ru.synetix.mobile.view.common.custom.PaddingViewModel_

class SubscribersController(
    private val isCurrentChannel: Boolean,
    private val subscriberClickListener: (Long) -> Unit,
    private val pagingListener: () -> Unit,
    private val pagingRetryClickListener: () -> Unit,
) : EpoxyController() {

    /**
     * Replaced as a whole by setSubscribers and read only while models are built.
     */
    private var subscribers: List<Subscription> = emptyList()
    private var paginationState: PaginationState? = null

    override fun buildModels() {
        add(
            PaddingViewModel_()
                .id("padding_1")
                .verticalPadding(R.dimen.padding_16)
                .color(R.color.colorBackground_dark)
        )
        add(SubscribersHeaderViewModel_().id("header"))
        add(PaddingViewModel_().id("padding_2").verticalPadding(R.dimen.padding_16))

        buildSubscribers()
        buildPagination()

        add(
            PaddingViewModel_()
                .id("padding_3")
                .verticalPadding(R.dimen.padding_16)
        )
    }

    /**
     * Callers pass the whole accumulated list, not just the newest page, because a rebuild renders
     * only what is stored here.
     */
    fun setSubscribers(
        subscribers: List<Subscription>,
        paginationState: PaginationState?,
    ) {
        this.subscribers = subscribers
        this.paginationState = paginationState
        requestModelBuild()
    }

    private fun buildSubscribers() {
        // Entries without a buyer are skipped, but the number still comes from the raw index. With
        // a null buyer at index 1, the next row shown is numbered 3, not 2.
        subscribers.forEachIndexed { index, subscription ->
            val buyer = subscription.buyer
            if (buyer != null) {
                // Row ids are keyed by buyer id, so the same buyer keeps the same id when later
                // pages are appended.
                SubscriberViewModel_()
                    .id("subscriber_${buyer.id}")
                    .number(index + 1)
                    .subscription((subscription to isCurrentChannel))
                    .clickListener(SubscriberView.ClickListener(buyer.id) {
                        subscriberClickListener(buyer.id)
                    })
                    .addTo(this)
            }
        }
    }

    private fun buildPagination() {
        // Loading and both error states each add one footer and return before the marker. Only
        // null or an unlisted state reaches the marker, so no extra page request fires while
        // LOADING shows the spinner.
        when (paginationState) {
            PaginationState.LOADING -> {
                ProgressBarViewModel_()
                    .id("pagination_progress")
                    .addTo(this)
                return
            }
            PaginationState.NETWORK_ERROR -> {
                PaginationNetworkErrorViewModel_()
                    .id("pagination_network_error")
                    .retryClickListener(pagingRetryClickListener)
                    .addTo(this)
                return
            }
            PaginationState.UNHANDLED_ERROR -> {
                PaginationUnhandledErrorViewModel_()
                    .id("pagination_unhandled_error")
                    .addTo(this)
                return
            }
            // END adds neither a footer nor the marker, so scrolling past the last row requests no
            // further page.
            PaginationState.END -> return
            else -> Unit
        }

        // Requests the next page once this marker gets bound
        VerticalBindMarkerModel_()
            .id("paging_marker")
            .bind(pagingListener)
            .addTo(this)
    }
}
