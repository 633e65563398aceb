/*
 * Lists the BroadcastCameraMutation variants: payload-free cases are singleton objects, and data
 * classes carry a name, a game, an orientation Int, loaded settings, a media container or a
 * boolean flag.
 */
package ru.synetix.mobile.view.broadcast_camera.view

import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.domain.usecase.BroadcastSettingsUseCase

/**
 * As a sealed class, a when expression over it must handle every case, so a new case makes each
 * such when fail to compile until it is handled.
 */
sealed class BroadcastCameraMutation {
    data class NameChanged(val name: String): BroadcastCameraMutation()
    object RetryLoad: BroadcastCameraMutation()
    object VASettingsUpdated: BroadcastCameraMutation()
    data class GameSelected(val game: Game): BroadcastCameraMutation()
    /**
     * The orientation is a raw Int with no range check here.
     */
    data class SurfaceChanged(val orientation: Int): BroadcastCameraMutation()
    object SurfaceDestroyedLandscape: BroadcastCameraMutation()
    object GamesClick: BroadcastCameraMutation()
    object SwitchCamera: BroadcastCameraMutation()
    object AudioSettingsChanged: BroadcastCameraMutation()
    object RoundBtnClicked: BroadcastCameraMutation()
    object SettingsClicked: BroadcastCameraMutation()
    object NextClicked: BroadcastCameraMutation()
    object StreamPublished: BroadcastCameraMutation()
    object StopClicked: BroadcastCameraMutation()
    /**
     * The property name starts with an uppercase letter, so callers read it as
     * LoadedBroadcastSettings, spelled the same as the nested type.
     */
    data class SettingsReceived(val LoadedBroadcastSettings: BroadcastSettingsUseCase.LoadedBroadcastSettings):
        BroadcastCameraMutation()
    data class MCReceived(val mc: MediaContainer): BroadcastCameraMutation()
    object ExitDialogConfirmed: BroadcastCameraMutation()
    /**
     * Equality compares the flag, so LiveStatusReceived(true) and LiveStatusReceived(false) are
     * not equal.
     */
    data class LiveStatusReceived(val isLive: Boolean): BroadcastCameraMutation()
    data class LeagueSwitchChanged(val enabled: Boolean): BroadcastCameraMutation()
}
