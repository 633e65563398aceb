/*
 * Finds the first ACTIVE stage, and only for LS_S7_VIEWERS leagues. Any other type, or no active
 * stage, gives null.
 */
@file:JvmName("LeagueKt")

package ru.synetix.mobile.domain.model.league

import ru.synetix.mobile.domain.interactor.LeagueType

fun League.getCurrentStage(): LeagueStage? {
  if (type == LeagueType.LS_S7_VIEWERS) {
    stages.forEach {
      if (it.status == Status.ACTIVE) return it
    }
  }
  return null
}
