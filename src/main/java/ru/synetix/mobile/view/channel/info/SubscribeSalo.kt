/*
 * Turns a follow-related event type into a short message and shows it in the current activity.
 * Each function picks an icon resource and text pair for the two types it handles and does nothing
 * for any other type. Nothing is shown unless the context is a BaseActivity, so an application or
 * service context is silently ignored. Both functions use the same default style, the Overwrite
 * bar policy and the same duration argument.
 */
package ru.synetix.mobile.view.channel.info

import android.content.Context
import ru.synetix.mobile.R
import ru.synetix.mobile.util.view.ViewString
import ru.synetix.mobile.view.BaseActivity
import ru.synetix.mobile.view.channel.info.presenter.FollowSaloType
import ru.synetix.mobile.view.common.salo.SaloBarPolicy
import ru.synetix.mobile.view.common.salo.makeSalo
import ru.synetix.mobile.view.common.salo.mounts.showIn
import ru.synetix.mobile.view.common.salo.styles.DefaultSalo

fun showSubscribeMessageIfNeeded(activityContext: Context, saloType: FollowSaloType) {
    // These texts have no arguments, so they are passed as resource references and are not
    // resolved here.
    val finalType: Pair<Int, ViewString>? = when (saloType) {
        FollowSaloType.NOTIFICATIONS_SUBSCRIBED -> R.drawable.ic_notifications_on_light_gray to ViewString.Resource(
            R.string.notifications_channel_subscribed
        )
        FollowSaloType.NOTIFICATIONS_UNSUBSCRIBED -> R.drawable.ic_notifications_off_leght_gray to ViewString.Resource(
            R.string.notifications_channel_unsubscribed
        )
        else -> null
    }
    // Both checks fail quietly: an unhandled type gives a null pair, and a non-activity context
    // gives a failed cast.
    finalType?.let { pair ->
        (activityContext as? BaseActivity)?.let { activity ->
            makeSalo(DefaultSalo(pair), SaloBarPolicy.Overwrite)
                .showIn(activity, 3.0f)
        }
    }
}

fun showFollowMessageIfNeeded(activityContext: Context, saloType: FollowSaloType, channelName: String) {
    // The channel name must be formatted into the string, so the text is resolved now with the
    // activity's resources and passed as plain text.
    val finalType: Pair<Int, ViewString>? = when (saloType) {
        FollowSaloType.FOLLOWED -> R.drawable.ic_new_follow_light_gray to ViewString.Plain(
            activityContext.resources.getString(
                R.string.fragment_stream_info_follow_success, channelName
            )
        )
        FollowSaloType.UNFOLLOWED -> R.drawable.ic_new_notfollow_white to ViewString.Plain(
            activityContext.resources.getString(
                R.string.fragment_stream_info_unfollow_success, channelName
            )
        )
        else -> null
    }
    finalType?.let { pair ->
        (activityContext as? BaseActivity)?.let { activity ->
            makeSalo(DefaultSalo(pair), SaloBarPolicy.Overwrite)
                .showIn(activity, 3.0f)
        }
    }
}
