/*
 * Predicate that is true only when the league card's user is a StreamersLeagueUser; any other card
 * type yields false.
 */
package ru.synetix.mobile.view.stream

import ru.synetix.mobile.domain.model.league.LeagueCardInfo
import ru.synetix.mobile.domain.model.league.LeagueStageUser

private object StreamPresenterUpdateStreamerInLeague1 : (LeagueCardInfo) -> Boolean {

    override fun invoke(cardInfo: LeagueCardInfo) = cardInfo.card is LeagueStageUser.StreamersLeagueUser
}
