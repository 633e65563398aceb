/*
 * Data start target naming one clip by its Long id.
 */
package ru.synetix.mobile.view.deeplinkage

data class StartClip(
    val clipId: Long,
) : StartData()
