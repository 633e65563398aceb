/*
 * Vertical profile section that shows either the user's subscribed channels or a hint that there
 * are none, plus a header button that can be shown or hidden. Every constructor inflates the same
 * layout, sets the header title and attaches the recycler to a MySubscriptionsController. Data
 * goes from showSubscriptions into the controller, which builds the rows. A row click is turned
 * into the channel's id and passed to the caller's callback. showSubscriptions and
 * showNoSubscriptionsHint switch the list and the hint in opposite directions.
 */
package ru.synetix.mobile.view.user.profile.component.channel.subscribed

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.subscription.Subscription
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.common.custom.WasdEpoxyRecyclerView
import ru.synetix.mobile.view.common.decoration.ItemOffsetDecoration

class ProfileSubscriptionsView : LinearLayout, IProfileSubscribedChannelsView {

    constructor(context: Context?) : super(context) {
        orientation = VERTICAL
        inflate(getContext(), R.layout.fragment_profile_subscribed_channels, this)
        initTitle()
        initList()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        inflate(getContext(), R.layout.fragment_profile_subscribed_channels, this)
        initTitle()
        initList()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        inflate(getContext(), R.layout.fragment_profile_subscribed_channels, this)
        initTitle()
        initList()
    }

    /**
     * Has no primary constructor, so this initializer runs after super and before each constructor
     * body; initList can therefore attach it although it is declared below. Both paging callbacks
     * do nothing.
     */
    private val controller = MySubscriptionsController(
        {},
        {}
    )

    override fun showSubscriptions(
        subscriptions: List<Subscription>,
        onChannelClick: (Long) -> Unit
    ) {
        findViewById<WasdEpoxyRecyclerView>(R.id.profile_subscription_list).show()
        findViewById<ConstraintLayout>(R.id.fragment_profile_no_subscriptions_hint).hide()

        // Replaced on every call, so only the latest onChannelClick receives clicks.
        controller.subscriptionClickListener = { subscription ->
            subscription.channel?.let { onChannelClick(it.id) }
        }
        // Passes a null pagination state; the controller rebuilds its rows from this list alone.
        controller.setSubscriptions(subscriptions, null)
    }

    override fun showSubscriptionsButton(onClick: () -> Unit) {
        findViewById<TextView>(R.id.view_section_header_all_btn).show()
        // Each call replaces the earlier click listener, so only the latest onClick fires.
        findViewById<TextView>(R.id.view_section_header_all_btn).setOnClickListener { onClick() }
    }

    override fun hideSubscriptionsButton() {
        findViewById<TextView>(R.id.view_section_header_all_btn).hide()
    }

    override fun showNoSubscriptionsHint() {
        findViewById<WasdEpoxyRecyclerView>(R.id.profile_subscription_list).hide()
        findViewById<ConstraintLayout>(R.id.fragment_profile_no_subscriptions_hint).show()
    }

    private fun initTitle() {
        findViewById<TextView>(R.id.view_section_header_title).setText(R.string.my_subscriptions_header)
    }

    /**
     * Must run after inflate, because it looks up the recycler inside the inflated layout.
     */
    private fun initList() {
        with(findViewById<WasdEpoxyRecyclerView>(R.id.profile_subscription_list)) {
            layoutManager = LinearLayoutManager(context)
            setController(controller)
            // Item offsets come from the padding_16 dimension resource.
            addItemDecoration(ItemOffsetDecoration(context, R.dimen.padding_16))
        }
    }
}
