/*
 * Defines the closed set of event types that SharedEvents can carry. Each subclass is routed to
 * its own stream there, so a new subclass needs a matching branch in its subject lookup.
 */
package ru.synetix.mobile.storage.service

import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.domain.model.league.League
import ru.synetix.mobile.domain.model.league.LeagueStageUser
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.util.types.Option

/**
 * Being sealed, every event type is listed here, which keeps the class-to-subject lookup in
 * SharedEvents exhaustive in practice.
 */
sealed class SharedEvent {
    /**
     * Carries the current user as an Option, so an absent user can be sent too, plus the time of
     * the update.
     */
    class UserChanged(
        val user: Option<User>,
        val updateTime: Long,
    ) : SharedEvent()

    /**
     * Эвент для обновления списка текущих лиг.
     */
    class CurrentLeaguesReceived(
        val leagues: List<League>,
        val updateTime: Long,
    ) : SharedEvent()

    /**
     * Эвент обновления текущих лиг пользователя
     */
    class CurrentUserLeaguesReceived(
        val leagues: List<LeagueType>,
    ) : SharedEvent()

    /**
     * Эвент обновления карточки пользователя в лиге.
     */
    class CurrentUserLeagueCardReceived(
        val card: Option<LeagueStageUser>,
    ) : SharedEvent()
}
