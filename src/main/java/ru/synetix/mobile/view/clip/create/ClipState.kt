/*
 * Clip start and end with duration limits; defaults span 0 to 60000.
 */
package ru.synetix.mobile.view.clip.create

data class ClipState(
    val clipStart: Long = 0L,
    val clipEnd: Long = 60000L,
    val clipMinDuration: Long = 0L,
    val clipMaxDuration: Long = 60000L
)
