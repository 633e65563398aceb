/*
 * Binds one leaderboard row: the rank, avatar, name, live marker, league points and bonus
 * percentage of a User, plus badges for its league modifiers. fillData writes the user data and
 * stores the channel id that the click handler from listener() reports. leagueType() and
 * showWinnerIcon() only adjust visibility and colours, independently of fillData.
 */
package ru.synetix.mobile.view.start.league.view_models

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.domain.model.league.ModifierType
import ru.synetix.mobile.domain.model.league.getTotalRate
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.loadAvatar
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.common.image.ChannelAvatar

class LeagueTableItemView : FrameLayout {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_league_of_streamers_table_item, this)
    }

    /**
     * Stays null until fillData runs; a click before then, or for a user without a channel id, is
     * ignored and no analytics event is sent.
     */
    private var channelId: Long? = null

    fun listener(listener: (Long) -> Unit) {
        setOnClickListener {
            channelId?.let {
                Analytics.League.reportLeaderboardChannelClicked()
                listener.invoke(it)
            }
        }
    }

    fun place(place: Int) {
        findViewById<TextView>(R.id.view_league_table_item_place).text = place.toString()
    }

    fun fillData(user: User) {
        channelId = user.channelId

        findViewById<ImageView>(R.id.view_league_table_item_image).loadAvatar(ChannelAvatar(user.avatarUrl))
        // Without league info or an average viewer count, the online text keeps whatever value it
        // had before.
        user.leagueInfo?.avgViewers?.let {
            findViewById<TextView>(R.id.view_league_of_streamers_table_item_online).text = context.getString(R.string.league_user_card_item_online, it)
        }

        val totalRate = getTotalRate(user.leagueModifiers)

        // Both badges are hidden first, so a repeated fillData call for another user drops badges
        // left over from the previous one.
        findViewById<View>(R.id.view_league_table_item_paid).hide()
        findViewById<View>(R.id.view_league_table_item_game).hide()

        user.leagueModifiers?.forEach {
            // Modifiers with no product code are skipped; IRL and VALORANT share the game badge,
            // and STANDART shows the paid badge.
            when (it.product.code ?: return@forEach) {
                ModifierType.IRL, ModifierType.VALORANT -> findViewById<View>(R.id.view_league_table_item_game).show()
                ModifierType.STANDART -> findViewById<View>(R.id.view_league_table_item_paid).show()
                else -> Unit
            }
        }

        // A positive total rate gets the boost colour and zero gets light gray. For example, a
        // total of 15 shows "+15%" highlighted, while 0 shows "+0%" in gray.
        findViewById<TextView>(R.id.view_league_table_item_points_description)?.setTextColor(ContextCompat.getColor(context, if (totalRate > 0) { R.color.boost_text_color } else { R.color.gray_light }))

        findViewById<TextView>(R.id.view_league_table_item_points_description).text = "+" + totalRate.toString() + "%"
        // Without league info, the points string is formatted with an empty value.
        findViewById<TextView>(R.id.view_league_table_item_points).text = context.getString(R.string.league_lp, user.leagueInfo?.let { it.leaguePoints.toString() }.orEmpty())

        findViewById<TextView>(R.id.view_league_of_streamers_table_item_user).text = user.username
        // A null live flag counts as not live.
        findViewById<ImageView>(R.id.view_league_table_item_online).show(user.isLive ?: false)
    }

    fun leagueType(leagueType: LeagueType?) {
        // Only the streamers league shows the bonus and the average viewers; any other type,
        // including null, hides both.
        findViewById<TextView>(R.id.view_league_table_item_points_description).show(leagueType == LeagueType.LS_S7_STREAMERS)
        findViewById<TextView>(R.id.view_league_of_streamers_table_item_online).show(leagueType == LeagueType.LS_S7_STREAMERS)
    }

    fun showWinnerIcon(show: Boolean) {
        findViewById<View>(R.id.view_league_table_item_num_icon).show(show)
        // The place number turns orange when the winner icon is shown and gray otherwise.
        findViewById<TextView>(R.id.view_league_table_item_place).setTextColor(ContextCompat.getColor(context, if(show){R.color.orange}else{R.color.gray}))
    }
}
