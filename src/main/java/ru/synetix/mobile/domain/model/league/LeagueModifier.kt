/*
 * Links a product and its rate meta to an optional boost end time.
 */
package ru.synetix.mobile.domain.model.league

import java.util.Calendar

data class LeagueModifier(
  val product: LeagueProduct,
  val meta: LeagueMeta,
  val boostUntil: Calendar?,
)
