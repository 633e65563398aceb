/*
 * Carries one league history record: change text, timing fields, an optional comment and a stream
 * id.
 */
package ru.synetix.mobile.domain.model.league

data class LeagueHistoryStats(
  val valueChange: String,
  val activity: Long,
  val durationSec: Long,
  val lp: Long,
  val startTime: Long,
  val viewersAuth: Long,
  val uwt: Long,
  val comment: String?,
  val adminLpChange: Boolean,
  val streamId: Long?,
)
