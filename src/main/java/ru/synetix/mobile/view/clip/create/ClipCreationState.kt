/*
 * Immutable snapshot of the clip creation screen: a loading flag, the clip name, the validation
 * outcome, thumbnail strings, player state, clip bounds and a start timestamp.
 */
package ru.synetix.mobile.view.clip.create

import ru.synetix.mobile.domain.model.common.EditValidationResult
import ru.synetix.mobile.view.player.PlayerState

data class ClipCreationState(
    val loading: Boolean = true,
    val clipName: String = "",
    val validationResult: EditValidationResult? = null,
    val thumbnails: List<String> = listOf(),
    val playerState: PlayerState = PlayerState(),
    val clipState: ClipState = ClipState(),
    val startTimestamp: Long = 0
)
