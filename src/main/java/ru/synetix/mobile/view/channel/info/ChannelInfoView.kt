/*
 * Shows a channel card (name, avatar, description, follower count, live indicator and subscription
 * dates) and, once follow buttons are switched on, connects them to a ChannelFollowPresenter
 * through a PublishSubject. Clicks, device checks and dialog answers go into that subject as
 * FollowMutation values. The presenter answers with FollowBtnsState, drawn by
 * renderFollowBtnsState, and with FollowAction, handled by action, which opens dialogs, reads
 * notification status or shows a salo. canShowFollowButton must become true before any mutation
 * can flow, because followMutations stays null until then and every onNext is skipped. onDestroy
 * finishes the presenter and disposes its subscription.
 */
package ru.synetix.mobile.view.channel.info

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.TimeZone

import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.subscription.Subscription
import ru.synetix.mobile.util.extension.DateFormat
import ru.synetix.mobile.util.extension.toShortCountString
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.setDrawableStart
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.extension.view.showAppNotificationSettings
import ru.synetix.mobile.util.view.Contextful
import ru.synetix.mobile.util.view.ViewString
import ru.synetix.mobile.util.view.span
import ru.synetix.mobile.view.makeDialog
import ru.synetix.mobile.view.channel.info.presenter.ChannelFollowPresenter
import ru.synetix.mobile.view.channel.info.presenter.FollowAction
import ru.synetix.mobile.view.channel.info.presenter.FollowBtnsState
import ru.synetix.mobile.view.channel.info.presenter.FollowMutation
import ru.synetix.mobile.view.channel.info.presenter.FollowSaloType
import ru.synetix.mobile.view.channel.info.presenter.IChannelLiveStatusView
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable
import ru.synetix.mobile.view.common.salo.makeSalo
import ru.synetix.mobile.view.common.salo.mounts.showIn
import ru.synetix.mobile.view.common.salo.styles.DefaultSalo

class ChannelInfoView : ConstraintLayout, IChannelLiveStatusView, Bindable<ChannelInfo>, LifecycleObserver, Contextful {

    /**
     * Each constructor inflates the layout before setupView, because setupView looks up child
     * views that exist only after inflation; it then reads styled attributes, of which this
     * constructor has none.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_channel_info, this)
        layoutParams = ViewGroup.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        setupView(context)
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_channel_info, this)
        layoutParams = ViewGroup.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        setupView(context)
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        inflate(context, R.layout.view_channel_info, this)
        layoutParams = ViewGroup.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        setupView(context)
        init(attrs)
    }

    /**
     * Both stay null until canShowFollowButton first turns true, and they are replaced and
     * released together.
     */
    private var presenter: ChannelFollowPresenter? = null
    private var presenterDisposable: Disposable? = null

    private fun setupView(context: Context) {
        // Sends the inverse of the check box's current state, which is the state the user is
        // asking for; nothing is sent before a presenter exists.
        findViewById<ChannelFollowButton>(R.id.view_channel_info_follow_btn).setOnClickListener {
            followMutations?.let { mutations ->
                val checkBox = it.findViewById<CheckBox>(R.id.fragment_channel_follow_check_box)
                val isChecked = !checkBox.isChecked
                mutations.onNext(FollowMutation.FollowSwitched(isChecked))
            }
        }

        findViewById<SubscribeNotifsButton>(R.id.view_channel_info_follow_notif_btn).setOnClickListener {
            followMutations?.let { mutations ->
                val button = findViewById<SubscribeNotifsButton>(R.id.view_channel_info_follow_notif_btn)
                // Unlike the follow button, this sends the button's isChecked exactly as read at
                // click time, without inverting it.
                val isChecked = button.isChecked
                mutations.onNext(FollowMutation.SubscribeNotificationsSwitched(isChecked))
            }
        }

        // Resolves the theme's selectableItemBackground attribute to a drawable id so the whole
        // card gets the theme's pressed feedback.
        val typedValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        background = ContextCompat.getDrawable(context, typedValue.resourceId)

        // The forward arrow stays visible only until a follow presenter is attached, which hides
        // it.
        findViewById<ImageView>(R.id.view_channel_info_arrow_forward).show()
    }

    private fun init(attrs: AttributeSet?) {
        // Index 0 is the first attribute of the ChannelInfoView styleable; when attrs is null the
        // default applies, and the array is recycled in finally even if reading throws.
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.ChannelInfoView, 0, 0)
        try {
            hasDescription = ta.getBoolean(0, DEFAULT_HAS_DESCRIPTION)
        } finally {
            ta.recycle()
        }
    }

    /**
     * Input side of the presenter; while it is null, every mutation sent through ?. is silently
     * dropped.
     */
    private var followMutations: PublishSubject<FollowMutation>? = null

    /**
     * The setter shows or hides the description on every assignment, including the one made from
     * init.
     */
    var hasDescription: Boolean = DEFAULT_HAS_DESCRIPTION
        set(value) {
            field = value
            if (value) {
                findViewById<TextView>(R.id.view_channel_info_description).show()
            } else {
                findViewById<TextView>(R.id.view_channel_info_description).hide()
            }
        }

    var canShowFollowButton: Boolean = false
        set(value) {
            // Acts only on a false-to-true change, so repeated true assignments, such as one per
            // channelInfo call, keep the current presenter; any earlier presenter is finished and
            // disposed first so two never drive this view.
            if (value && !field) {
                presenter?.finish()
                presenterDisposable?.dispose()
                val followMutations = PublishSubject.create<FollowMutation>()
                this.followMutations = followMutations
                ChannelFollowPresenter(followMutations).apply {
                    presenter = this
                    // Button state is routed to renderFollowBtnsState and one-off actions to
                    // action.
                    presenterDisposable = this.subscribe(this@ChannelInfoView::renderFollowBtnsState, this@ChannelInfoView::action)
                }

                findViewById<ImageView>(R.id.view_channel_info_arrow_forward).hide()
            }
            field = value
        }

    override fun requireContext(): Context = context

    fun channelInfo(channelInfo: ChannelInfo?) {
        // Follow buttons are switched on even for a null channelInfo; the card content changes
        // only for a non-null value.
        canShowFollowButton = true
        channelInfo?.let(this::showChannelInfo)
    }

    fun subscription(sub: Subscription?) {
        sub?.let {
            // channel is asserted non-null, so a Subscription without a channel throws here.
            val channelInfo = sub.channel!!
            findViewById<ImageView>(R.id.view_channel_info_live_indicator).show(channelInfo.isLive)
            findViewById<TextView>(R.id.view_channel_info_name).text = channelInfo.name
            loadAvatar(channelInfo.avatarUrl.orEmpty())
            with(findViewById<TextView>(R.id.view_channel_info_followers)) {
                // The plural quantity is capped at 1000 while the shown number comes from
                // toShortCountString; for example, 2500 subscribers selects the plural form for
                // 1000.
                text = resources.getQuantityString(
                    R.plurals.subscribers_count,
                    minOf(channelInfo.subscribersCount, 1000),
                    channelInfo.subscribersCount.toShortCountString(resources)
                )
                setDrawableStart(R.drawable.ic_follow_16_gray)
            }

            with(findViewById<TextView>(R.id.view_channel_info_current_subscrition)) {
                show()
                // Builds the label followed by the product name coloured white.
                text = span {
                    plain(R.string.my_subscriptions_you_subscribed_on)
                    space()
                    colorRes(sub.productName, R.color.white)
                }
            }

            with(findViewById<TextView>(R.id.view_channel_info_subscription_end)) {
                show()
                text = span {
                    plain(R.string.my_subscriptions_your_subscription_end)
                    space()
                    // activeTo is formatted as day, month and year in the device's default time
                    // zone.
                    colorRes(DateFormat.DDMMYYYY.format(sub.activeTo, TimeZone.getDefault()), R.color.white)
                }
            }
            findViewById<TextView>(R.id.view_channel_info_description).apply {
                show()
                text = channelInfo.description
            }
        }
    }

    /**
     * Only the lambda is used; a null listener or a null lambda leaves a click handler that does
     * nothing.
     */
    fun clickListener(listener: ClickListener?) {
        setOnClickListener {
            listener?.listener?.invoke()
        }
    }

    data class ClickListener(val channelId: Long, val listener: (() -> Unit)?)

    fun showChannelInfo(channel: ChannelInfo, onChannelClick: ((Long) -> Unit)? = null) {
        /**
         * The click handler is replaced only when onChannelClick is given, so bind, which passes
         * none, keeps whatever handler was set before.
         */
        onChannelClick?.let { listener ->
            setOnClickListener {
                listener.invoke(channel.id)
            }
        }
        findViewById<TextView>(R.id.view_channel_info_name).apply {
            text = channel.name
        }
        loadAvatar(channel.avatar.url.orEmpty())
        with(findViewById<TextView>(R.id.view_channel_info_description)) {
            this.show(channel.descriptionEnabled)
            text = channel.description
        }
        /**
         * Follower text and icon change only for a non-null count; otherwise the previous values
         * stay, which matters when the view is rebound to another channel.
         */
        channel.followersCount?.let { followersCount ->
            findViewById<TextView>(R.id.view_channel_info_followers).apply {
                text = resources.getQuantityString(
                    R.plurals.followers_count,
                    minOf(followersCount, 1000),
                    followersCount.toShortCountString(resources)
                )
            }

            findViewById<TextView>(R.id.view_channel_info_followers).setDrawableStart(R.drawable.ic_new_follow_light_gray)
        }

        /**
         * Passes the channel's id, name and followState to the presenter; this is skipped when no
         * presenter is attached yet.
         */
        followMutations?.onNext(FollowMutation.UpdateChannel(channel.id, channel.name, channel.followState))
    }

    fun updateAvatar(avatarUrl: String) {
        loadAvatar(avatarUrl)
    }

    private fun loadAvatar(avatarUrl: String) {
        // default_channel is shown while loading and on failure, and corners are rounded by the
        // default_radius_tiny dimension.
        Glide.with(context)
            .load(avatarUrl)
            .error(R.drawable.default_channel)
            .placeholder(R.drawable.default_channel)
            .apply(
                RequestOptions().transform(
                    RoundedCorners(
                        resources.getDimensionPixelSize(R.dimen.default_radius_tiny)
                    )
                )
            )
            .into(findViewById(R.id.view_channel_info_avatar))
    }

    /**
     * Runs only if this view has been added as an observer to a lifecycle whose owner reaches
     * ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        presenter?.finish()
        presenterDisposable?.dispose()
    }

    override fun bind(item: ChannelInfo) {
        showChannelInfo(item)
    }

    /**
     * currentViewers is ignored; only the indicator's visibility follows isChannelOnline.
     */
    override fun showChannelLiveStatus(isChannelOnline: Boolean, currentViewers: Int) {
        if (isChannelOnline) {
            findViewById<ImageView>(R.id.view_channel_info_live_indicator).show()
        } else {
            findViewById<ImageView>(R.id.view_channel_info_live_indicator).hide()
        }
    }

    private fun renderFollowBtnsState(state: FollowBtnsState) {
        // A non-null pending state wins over the confirmed one and disables both buttons until it
        // clears; when pending is null, followState is drawn and both buttons are enabled again.
        val finalState = state.pendingFollowState ?: state.followState

        findViewById<ChannelFollowButton>(R.id.view_channel_info_follow_btn).apply {
            renderFollowState(finalState)
            isEnabled = state.pendingFollowState == null
        }

        findViewById<SubscribeNotifsButton>(R.id.view_channel_info_follow_notif_btn).apply {
            renderFollowState(finalState)
            isEnabled = state.pendingFollowState == null
        }
    }

    /**
     * Every branch that needs an answer from the user or the system sends it back as a
     * FollowMutation so the presenter can continue its flow.
     */
    private fun action(action: FollowAction) {
        when (action) {
            is FollowAction.ShowSalo -> {
                showFollowMessageIfNeeded(context, action.type, action.channelName)
                showSubscribeMessageIfNeeded(context, action.type)
                showErrorSaloIfNeeded(action.type)
            }
            is FollowAction.RequestNotifsOnDeviceEnabled -> {
                context?.let {
                    // Reads whether notifications are enabled for this app at system level and
                    // reports the result.
                    val enabled = NotificationManagerCompat.from(context).areNotificationsEnabled()

                    followMutations?.onNext(FollowMutation.NotifsOnDeviceStatusReceived(enabled))
                }
            }
            is FollowAction.ShowNotifsDisabledOnDeviceDialog -> {
                makeDialog {
                    title(R.string.notifications_device_dialog_title)
                    body(R.string.notifications_device_dialog_body)
                    positive(R.string.common_settings) {
                        // true means the user chose settings; cancel sends false.
                        followMutations?.onNext(FollowMutation.UserReactedOnDeviceNotifsDialog(true))
                    }
                    negative(R.string.common_cancel) {
                        followMutations?.onNext(FollowMutation.UserReactedOnDeviceNotifsDialog(false))
                    }
                }.show()
            }
            is FollowAction.ShowNotifsDisabledInAppDialog -> {
                makeDialog {
                    title(R.string.notifications_app_dialog_title)
                    body(R.string.notifications_app_dialog_body)
                    positive(R.string.common_turn_on) {
                        // true means the user agreed to turn notifications on; cancel sends false.
                        followMutations?.onNext(FollowMutation.UserReactedOnAppNotifsDialog(true))
                    }
                    negative(R.string.common_cancel) {
                        followMutations?.onNext(FollowMutation.UserReactedOnAppNotifsDialog(false))
                    }
                }.show()
            }
            is FollowAction.ShowDeviceNotifsSettings -> {
                context?.run {
                    this.showAppNotificationSettings()
                }
            }
            is FollowAction.ShowUnfollowDialog -> {
                makeDialog {
                    title(R.string.unfollow_dialog_title)
                    body(R.string.unfollow_dialog_description)
                    positive(R.string.unfollow_dialog_confirm) {
                        followMutations?.onNext(FollowMutation.UnfollowConfirmed)
                    }
                    // Cancel sends nothing, so the presenter receives no unfollow.
                    negative(R.string.common_cancel) {}
                }.show()
            }
        }
    }

    private fun showErrorSaloIfNeeded(saloType: FollowSaloType) {
        when (saloType) {
            // Only a network error shows a salo, and only when the context is an Activity; every
            // other type shows nothing here.
            FollowSaloType.NETWORK_ERROR -> {
                context?.let {
                    (it as? Activity)?.let {
                        makeSalo(
                            DefaultSalo(
                                null to ViewString.Resource(R.string.error_network_refresh_later)
                            )
                        ).showIn(it as FragmentActivity, 3f)
                    }
                }
            }
            else -> {
                //don't need salo in current case
            }
        }
    }

    override fun showUnhandledError(throwable: Throwable) {}

    companion object {
        /**
         * Used both as the field's initial value and as the fallback when the styled attribute is
         * absent.
         */
        private const val DEFAULT_HAS_DESCRIPTION = false
    }
}
