/*
 * Screen state for a list of clips: the loaded clips, the current one, pagination state at both
 * ends and channel data, all defaulting to empty or null.
 */
package ru.synetix.mobile.view.clip.screen

import ru.synetix.mobile.view.clip.UiClip
import ru.synetix.mobile.view.common.adapter.epoxy.PaginationState

/**
 * Being a data class, it gets copy() for building changed states, and equality compares every
 * property.
 */
data class ClipState(
    val enterTransitionFinished: Boolean = false,

    val initialClip: UiClip? = null,
    val clips: List<UiClip> = listOf(),

    val currentClip: UiClip? = null,
    val extremeLoadedPositions: ExtremeLoadedPositions = ExtremeLoadedPositions(0, 0),

    val startPaginationState: PaginationState? = null,
    val endPaginationState: PaginationState? = null,

    val isCurrentChannel: Boolean? = null,
    val channelId: Long? = null
)
