/*
 * Shows a rating poll card and maps each PollState to the title text and to the text and click
 * handler of its two buttons. Clicks send PollMutation values into the sink carried by the bound
 * NewItem. The reducer in PollState.update turns them into the next state, which comes back here
 * through another bind. The view keeps no state of its own, so what it shows depends on the latest
 * bind call.
 */
package ru.synetix.mobile.view.start.home.poll

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable
import ru.synetix.mobile.view.start.home.poll.PollState.Accepted
import ru.synetix.mobile.view.start.home.poll.PollState.Hidden
import ru.synetix.mobile.view.start.home.poll.PollState.Initial
import ru.synetix.mobile.view.start.home.poll.PollState.Rejected

/**
 * Ui view for displaying question about rating application in play market.
 * Built to be used inside RecyclerView.
 * Implements [Bindable] to be used in [DelegateAdapter]
 * @see HomePollPresenter
 * @see DelegateAdapter
 * @see Bindable
 */
class PollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Bindable<PollView.NewItem> {

    /**
     * Inflating with this as root attaches the layout's children to this view, so findViewById in
     * bind finds the buttons and the title.
     */
    init {
        inflate(context, R.layout.view_poll, this)
        // The view is built in code as a list row, so it sets its own params here: full width, and
        // height taken from the content.
        layoutParams = LayoutParams(
            // Fixed item to match parent
            ViewGroup.LayoutParams.MATCH_PARENT,
            // Wrap content
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Part of [DelegateAdapter] API to bind view properties with view itself
     * Binds [NewItem.state] property to visual representation.
     * @see PollState
     */
    override fun bind(item: NewItem) {
        with(item) {
            // Hidden changes nothing, so the view keeps whatever the previous bind set.
            when (state) {
                is Initial -> {
                    findViewById<TextView>(R.id.poll_left_btn).setText(R.string.common_no)
                    findViewById<TextView>(R.id.poll_right_btn).setText(R.string.common_yes)
                    findViewById<TextView>(R.id.poll_title).setText(R.string.poll_initial_title)

                    // Listeners are replaced on every bind, so a click goes to the sink of the
                    // latest item. Reject moves Initial to Rejected and emits analytics plus the
                    // ever-shown write.
                    findViewById<TextView>(R.id.poll_left_btn).setOnClickListener {
                        sink(PollMutation.Reject)
                    }
                    findViewById<TextView>(R.id.poll_right_btn).setOnClickListener {
                        sink(PollMutation.Accept)
                    }
                }
                is Rejected -> {
                    findViewById<TextView>(R.id.poll_left_btn).setText(R.string.common_close)
                    findViewById<TextView>(R.id.poll_right_btn).hide()
                    findViewById<TextView>(R.id.poll_title).setText(R.string.poll_rejected_title)

                    // Close moves Rejected back to Hidden with no effects.
                    findViewById<TextView>(R.id.poll_left_btn).setOnClickListener {
                        sink(PollMutation.Close)
                    }
                    // The listener is cleared so the hidden right button sends nothing.
                    findViewById<TextView>(R.id.poll_right_btn).setOnClickListener(null)
                }
                is Accepted -> {
                    findViewById<TextView>(R.id.poll_left_btn).setText(R.string.common_later)
                    findViewById<TextView>(R.id.poll_right_btn).setText(R.string.common_yes)
                    findViewById<TextView>(R.id.poll_title).setText(R.string.poll_accepted_title)

                    findViewById<TextView>(R.id.poll_left_btn).setOnClickListener {
                        sink(PollMutation.Close)
                    }
                    // GoToGP moves Accepted to Hidden and emits GoToGp, which the handler turns
                    // into PollAction.GoToGP.
                    findViewById<TextView>(R.id.poll_right_btn).setOnClickListener {
                        sink(PollMutation.GoToGP)
                    }
                }
                is Hidden -> Unit
            }
        }
    }

    /**
     * Wrapper to allow rebind [state] with new [sink] without changing [DelegateAdapter.ViewHolder]
     */
    data class NewItem(
        val state: PollState,
        val sink: (PollMutation) -> Unit
    )
}
