/*
 * Holds a channel's league statistics and checks them against three fixed thresholds.
 * allCriterionDone is true only when the days, average viewers and total minutes checks all pass.
 */
package ru.synetix.mobile.domain.model.league

import java.io.Serializable

private const val VIEWERS_CRITERION = 5

/**
 * This is 720 minutes, that is 12 hours of total streaming.
 */
private const val MINUTES_CRITERION = 60 * 12

private const val DAYS_CRITERION = 3

data class LeagueChannelStats(
  var isStatsEnabled: Boolean = true,
  val avgStreamViewers: Int = 0,
  val streamTotalMinutes: Int = 0,
  val daysWith2hStreams: List<String>? = null,
  val qualified: Boolean? = null,
  val coef: Double? = null,
  val streamTimeMinutes: Int = 0,
  val likesCount: Int = 0,
  val leaguePlace: Int = 0,
  val leaguePoints: Int = 0,
  val leaguePointsCanGet: Int = 0,
  val division: Int? = 0
) : Serializable {
  /**
   * A null days list counts as zero days, so the check fails.
   */
  fun daysCriterionDone() = (daysWith2hStreams.orEmpty()).size >= DAYS_CRITERION
  fun viewersCriterionDone() = avgStreamViewers >= VIEWERS_CRITERION
  fun minutesCriterionDone() = streamTotalMinutes >= MINUTES_CRITERION
  fun allCriterionDone() = daysCriterionDone() && viewersCriterionDone() && minutesCriterionDone()
}
