/*
 * Holds settings to save: name, nullable game id and a Boolean-String league pair.
 */
package ru.synetix.mobile.domain.model.broadcast

data class BroadcastSettingsForSave(
    val broadcastName: String,
    val gameId: Long?,
    val leagueCode: Pair<Boolean, String>
)
