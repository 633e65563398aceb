package ru.synetix.mobile.view.broadcast_display.settings

/**
 * Broadcast resolution, 16:9. bitrates are the values offered for the quality in the settings
 * screen; each preset's bitrate is among them.
 */
enum class Quality(val width: Int, val height: Int, val bitrates: List<Int>) {
    P480(854, 480, listOf(1_000_000, 1_500_000, 2_000_000)),
    P720(1280, 720, listOf(2_500_000, 3_000_000, 3_500_000)),
    P1080(1920, 1080, listOf(4_000_000, 4_500_000, 6_000_000))
}
