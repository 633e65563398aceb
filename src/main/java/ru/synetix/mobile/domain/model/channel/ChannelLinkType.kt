/*
 * Lists the kinds of link a channel can show, each with a type key, a display title, an icon and a
 * hint resource. Entries default to the default hint, an empty linkStart prefix and caseSensitive
 * false. Only YOUTUBE and DISCORD override the hint and the case flag. Those two, like WEB, carry
 * no linkStart.
 */
package ru.synetix.mobile.domain.model.channel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.synetix.mobile.R

enum class ChannelLinkType(
    val type: String,
    val title: String,
    @DrawableRes val iconRes: Int,
    @StringRes val hintRes: Int = R.string.fragment_new_link_hint_default,
    val linkStart: String = "",
    val caseSensitive: Boolean = false,
) {
    WEB("web", "Произвольная ссылка", R.drawable.ic_web_rect),
    VK("vk", "Вконтакте", R.drawable.ic_vk_rect, linkStart = "vk.com/"),
    YOUTUBE(
        "youtube", "Youtube", R.drawable.ic_youtube_rect,
        caseSensitive = true,
        hintRes = R.string.fragment_new_link_hint_youtube
    ),
    WASD("wasd.tv", "WASD", R.drawable.ic_wasd, linkStart = "wasd.tv/"),
    DISCORD(
        "discord", "Discord", R.drawable.ic_dicord_rect,
        caseSensitive = true,
        hintRes = R.string.fragment_new_link_hint_discord
    ),
    FACEBOOK("facebook", "Facebook", R.drawable.ic_fb_rect, linkStart = "facebook.com/"),
    INSTAGRAM("instagram", "Instagram", R.drawable.ic_instagram_rect, linkStart = "instagram.com/"),
    STEAM("steam", "Steam", R.drawable.ic_steam_rect, linkStart = "steamcommunity.com/id/"),
    TWITTER("twitter", "Twitter", R.drawable.ic_twitter_rect, linkStart = "twitter.com/"),
    ;

    companion object {
        /**
         * Matches the type key exactly, and any key that matches no entry falls back to WEB, so
         * typeOf("telegram") returns WEB.
         */
        fun typeOf(type: String): ChannelLinkType = values().find { it.type == type } ?: WEB
    }
}
