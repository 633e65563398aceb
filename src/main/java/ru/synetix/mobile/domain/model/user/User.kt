/*
 * Immutable user profile whose name and description arrive as HTML and are exposed as converted
 * text; most other fields default to null.
 */
package ru.synetix.mobile.domain.model.user

import java.util.Calendar

import ru.synetix.mobile.domain.model.league.LeagueInfo
import ru.synetix.mobile.domain.model.league.LeagueModifier
import ru.synetix.mobile.util.extension.fromHtml

data class User(
    val id: Long,
    val channelId: Long?,
    private val usernameHtml: String,
    private val descriptionHtml: String?,
    val avatarUrl: String,
    val backgroundUrl: String,
    val userAgreement: Boolean? = null,
    val newUserAgreement: Boolean? = null,
    val xp: UserXp? = null,
    val coins: Int = 0,
    val tasks: List<Task> = emptyList(),
    val email: String?,
    val role: String? = null,
    val leagueInfo: LeagueInfo? = null,
    val boostUntil: Calendar? = null,
    val isLive: Boolean? = null,
    val leagueModifiers: List<LeagueModifier>? = null
) {
    /**
     * Derived once at construction; data-class equality compares the raw HTML fields, not these.
     */
    val username: String = usernameHtml.fromHtml()
    /**
     * A null description becomes an empty string.
     */
    val description: String = descriptionHtml?.fromHtml() ?: ""
}
