/*
 * LeagueInteractor sends each constant's name as the repository league code.
 */
package ru.synetix.mobile.domain.interactor

enum class LeagueType(
) {
    LS_S7_STREAMERS,
    LS_S7_VIEWERS,
}
