/*
 * Lists the two roles a user can join a league as. Each role bundles the string resources for its
 * rules title and text, its agreement line and its first-medal message.
 */
package ru.synetix.mobile.view.league.join

import androidx.annotation.StringRes
import ru.synetix.mobile.R

/**
 * The fragment arguments carry ordinals, so the order of the constants decides which role a stored
 * ordinal restores.
 */
enum class JoinLeagueType(
    @StringRes val title: Int,
    @StringRes val text: Int,
    @StringRes val rulesText: Int,
    @StringRes val firstMedalInfoText: Int
) {
    STREAMER(
        title = R.string.league_rules_streamer_title,
        text = R.string.league_rules_streamer_text,
        rulesText = R.string.league_rules_agree_second_streamer,
        firstMedalInfoText = R.string.league_first_medal_info_streamer
    ),
    VIEWER(
        title = R.string.league_rules_viewer_title,
        text = R.string.league_rules_viewer_text,
        rulesText = R.string.league_rules_agree_second_viewer,
        firstMedalInfoText = R.string.league_first_medal_info_viewer
    )
}
