/*
 * Models a closed set of states for the broadcast camera view, each carrying only the data that
 * state needs.
 */
package ru.synetix.mobile.view.broadcast_camera.view

import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.view.broadcast_display.settings.VASettings

/**
 * Because the class is sealed, a `when` over it can be exhaustive, and adding a subtype makes such
 * `when`s fail to compile until handled.
 */
sealed class BroadcastCameraState {
    /**
     * A single shared instance with no data.
     */
    object Placeholders : BroadcastCameraState()
    data class Preview(val audioEnabled: Boolean) : BroadcastCameraState()
    data class SettingsData(
        val loading: Boolean,
        val name: String,
        val game: Game?,
        val isLive: Boolean,
        val leagueState: LeagueState,
        val vaSettings: VASettings
    ): BroadcastCameraState(){
        data class LeagueState(
            val code: String?,
            val show: Boolean
        )
    }
    /**
     * mc defaults to null, so this state can be built from microEnabled alone.
     */
    data class PublishedState (
        val mc: MediaContainer? = null,
        val microEnabled: Boolean,
    ): BroadcastCameraState()
}
