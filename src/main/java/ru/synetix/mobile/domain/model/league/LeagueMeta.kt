/*
 * Holds an optional multiplier rate, where null means no bonus.
 */
package ru.synetix.mobile.domain.model.league

data class LeagueMeta(
  val rate: Float?,
)
