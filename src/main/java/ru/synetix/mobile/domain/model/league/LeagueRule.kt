/*
 * Pairs a rule's text string resource with an integer id for its URL.
 */
package ru.synetix.mobile.domain.model.league

import androidx.annotation.StringRes

data class LeagueRule(
  @StringRes val textResId: Int,
  val urlResId: Int,
)
