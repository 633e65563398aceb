/*
 * Holds a channel's level alongside its total, levelStart and levelEnd values.
 */
package ru.synetix.mobile.domain.model.channel

data class ChannelXp(
    val level: Int,
    val total: Int,
    val levelStart: Int,
    val levelEnd: Int
) {
}
