/*
 * Shows chat items in a reversed vertical list whose item 0 sits at the bottom, and keeps the
 * newest items in view while the list is at the bottom. The scroll listener reports changes
 * between "at bottom" and "scrolled away" to the presenter. The adapter observer scrolls back to
 * item 0 when new items arrive there and snappedToBottom is true. initialize must run once to
 * connect the layout manager, spacing, listener, observer and controller.
 */
package ru.synetix.mobile.view.common.custom

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyItemSpacingDecorator
import com.airbnb.epoxy.EpoxyRecyclerView
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.scrollToFirst
import ru.synetix.mobile.view.broadcast_camera.view.chat_view.LinearLayoutManagerWithScrollLock
import ru.synetix.mobile.view.chat.ChatMutation
import ru.synetix.mobile.view.chat.ChatPresenter

class ChatView : EpoxyRecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    /**
     * Read by the adapter observer. Nothing in this class changes it, so the holder of the view
     * must keep it in step with the snap updates.
     */
    var snappedToBottom: Boolean = true

    val scrollToBottomAdapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // In the reversed layout position 0 is the bottom, so only inserts there trigger the
            // jump. Inserts at other positions leave the scroll position alone.
            if (positionStart == 0 && snappedToBottom) {
                scrollToFirst()
            }
        }
    }

    val rvScrollListener = object : RecyclerView.OnScrollListener() {
        // Starts true to match the initial state, so no update is sent until the list first leaves
        // the bottom.
        private var prevSnapped = true
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Direction 1 is downward; if the list can't scroll further down, the bottom edge is
            // showing.
            val isSnapped = !recyclerView.canScrollVertically(1)
            if (prevSnapped != isSnapped) {
                val update = if (isSnapped) ChatMutation.SnapUpdate.Snapped else ChatMutation.SnapUpdate.UnSnapped
                // Only transitions are sent. Before initialize the presenter is null, so the
                // update is dropped, but prevSnapped still advances.
                presenter?.mutation(update)
                prevSnapped = isSnapped
            }
        }
    }

    private var presenter: ChatPresenter? = null

    fun initialize(
        controller: EpoxyController,
        presenter: ChatPresenter,
        @DimenRes itemSpaceRes: Int = R.dimen.padding_0,
    ) {
        this.presenter = presenter
        setHasFixedSize(true)
        val linearLayoutManager = run {
            // The third argument reverses the layout, which both the observer and the scroll
            // listener depend on.
            LinearLayoutManagerWithScrollLock(context, RecyclerView.VERTICAL, true)
        }
        layoutManager = linearLayoutManager
        itemAnimator = null

        addOnScrollListener(rvScrollListener)

        addItemDecoration(
            EpoxyItemSpacingDecorator(resources.getDimensionPixelOffset(itemSpaceRes))
        )

        // The observer goes on the controller's own adapter, so inserts from later model builds
        // reach it.
        adapter = controller.adapter.apply {
            registerAdapterDataObserver(scrollToBottomAdapterObserver)
        }
        setController(controller)
    }
}
