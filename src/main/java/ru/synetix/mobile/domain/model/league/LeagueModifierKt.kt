@file:JvmName("LeagueModifierKt")

package ru.synetix.mobile.domain.model.league

import kotlin.math.roundToInt

/**
 * Converts a multiplier to a percent bonus: 1.25 gives 25, 0.9 gives -10, null gives 0. The
 * product is rounded, so 1.15 gives 15.
 */
fun LeagueMeta.getRate() = (rate?.let { (it * 100).roundToInt() - 100 }) ?: 0

/**
 * Bonuses add rather than compound: rates 1.2 and 1.1 give 30. A null or empty list gives 0.
 */
fun getTotalRate(mods: List<LeagueModifier>?): Int {
  var res = 0
  mods?.forEach {
    res += it.meta.getRate()
  }
  return res
}
