/*
 * Pairs a channel id with the video type to open first.
 */
package ru.synetix.mobile.view.channel.main

data class ChannelInitData(
    val channelId: Long,
    val initialVideoType: VideoType
)
