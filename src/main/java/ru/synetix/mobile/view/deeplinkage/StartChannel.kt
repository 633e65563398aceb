/*
 * Data start target for a channel: an id, an isCurrent flag, and clip and challenge flags that
 * default to false.
 */
package ru.synetix.mobile.view.deeplinkage

data class StartChannel(
    val isCurrent: Boolean,
    val channelId: Long,
    val isNeedOpenClips: Boolean = false,
    val isNeedOpenChallenges: Boolean = false,
) : StartData()
