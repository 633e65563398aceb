/*
 * Builds the league form URL from the league code, adding the saved user's login, channel id and
 * email as UTF-8 URL-encoded query parameters.
 */
package ru.synetix.mobile.view.start.league

import java.net.URLEncoder
import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.storage.service.preference.Preferences

fun getTypeFormUrl(league: LeagueType): String {
    // With no stored user, the elvis branch falls back to a URL carrying only league_code.
    return Preferences.user.get()?.let {
        "$TYPE_FORM_URL?user_login=${URLEncoder.encode("${it.username}", "UTF-8")}&channel_id=${URLEncoder.encode("${it.channelId}", "UTF-8")}&user_email=${URLEncoder.encode("${it.email}", "UTF-8")}&league_code=${league.name}"
    } ?: "$TYPE_FORM_URL?league_code=${league.name}"
}

private const val TYPE_FORM_URL = "https://league-form.example/to/FORM_ID"
