/*
 * Stage lifecycle states; LeagueStage uses NONE when no status is given.
 */
package ru.synetix.mobile.domain.model.league

enum class Status {
    PROCESSED, ACTIVE, NEW, NONE
}
