/*
 * Pairs a league points total with an optional average viewer count.
 */
package ru.synetix.mobile.domain.model.league

class LeagueInfo(
  val leaguePoints: Int,
  val avgViewers: Int? = null,
)
