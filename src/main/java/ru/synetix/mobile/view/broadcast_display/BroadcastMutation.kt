/*
 * Lists the inputs that drive the broadcast screen: lifecycle and button events, start requests,
 * screen-capture results, live-status and name changes. Events without a payload are singleton
 * objects and the rest are data classes, and because the class is sealed a `when` over them can be
 * exhaustive.
 */
package ru.synetix.mobile.view.broadcast_display

import android.content.Intent
import ru.synetix.mobile.domain.model.game.Game

sealed class BroadcastMutation {
    object OnResume : BroadcastMutation()
    object VASettingsUpdated: BroadcastMutation()
    data class GameSelected(val game: Game) : BroadcastMutation()
    data class MainBtnClick(
        val isAudioPermissionGranted: Boolean,
        val isDrawOverlayPermissionGranted: Boolean,
        val isBatterySafeModeOn: Boolean
    ) : BroadcastMutation()

    data class LiveStatusReceived(val isLive: Boolean) : BroadcastMutation()
    /**
     * The capture result may be null, so whatever handles this must cope with that case.
     */
    data class ScreenCaptured(val data: Intent?) : BroadcastMutation()
    data class NameChanged(val name: String) : BroadcastMutation()

    object SettingsClick : BroadcastMutation()
    object GamesClick : BroadcastMutation()
    object Stop : BroadcastMutation()
    object Refresh : BroadcastMutation()
    data class LeagueSwitchChanged(val enabled: Boolean) : BroadcastMutation()
}
