/*
 * Footer view for a network error in a paginated list, with a retry button. The click handler is
 * attached in init and reads the stored listener when clicked, so a listener passed to the second
 * constructor still takes effect.
 */
package ru.synetix.mobile.view.common.adapter.pagination

import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import ru.synetix.mobile.R
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable

class PaginationNetworkErrorView(context: Context) : LinearLayout(context), Bindable<PaginationNetworkErrorView.Item> {
    private val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.padding_16)

    private val verticalPadding = resources.getDimensionPixelOffset(R.dimen.padding_32)

    /**
     * Read at click time, not at init time.
     */
    private var retryClickListener: (() -> Unit)? = null

    /**
     * Init runs before this assignment, which works only because the click handler reads the field
     * later.
     */
    constructor(context: Context, retryClickListener: () -> Unit) : this(context) {
        this.retryClickListener = retryClickListener
    }
    
    init {
        inflate(context, R.layout.view_pagination_network_error, this)

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        orientation = VERTICAL

        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        findViewById<Button>(R.id.view_pagination_network_error_retry).setOnClickListener {
            retryClickListener?.invoke()
        }
    }

    /**
     * Replaces the init click handler, so the stored listener is no longer called afterwards.
     */
    fun retryClickListener(listener: (() -> Unit)?) {
        findViewById<Button>(R.id.view_pagination_network_error_retry).setOnClickListener {
            listener?.invoke()
        }
    }

    override fun bind(item: Item) { /* static view */
    }

    class Item
}
