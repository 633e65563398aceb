/*
 * Kinds of channel video list; ChannelState keeps one VideoData per value.
 */
package ru.synetix.mobile.view.channel.main

enum class VideoType {
    VIDEO, CLIP
}
