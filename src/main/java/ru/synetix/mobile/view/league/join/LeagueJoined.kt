/*
 * Marker result with no data; only its identity is passed on.
 */
package ru.synetix.mobile.view.league.join

import ru.synetix.mobile.view.navigation.screenresult.ScreenResult

object LeagueJoined : ScreenResult
