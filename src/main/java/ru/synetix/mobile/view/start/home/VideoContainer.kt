/*
 * Abstract base for items that have a numeric id and a VideoType, both supplied by subclasses.
 */
package ru.synetix.mobile.view.start.home

import ru.synetix.mobile.view.channel.main.VideoType

abstract class VideoContainer {
    abstract val videoType: VideoType
    abstract val id: Long
}
