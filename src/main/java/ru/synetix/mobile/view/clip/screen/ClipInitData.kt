package ru.synetix.mobile.view.clip.screen

import ru.synetix.mobile.view.clip.UiClip

/**
 * What the clip screen is opened with. positionInList is the clip's position in its channel's clip
 * list; with it and uiClip the screen pages through the channel's clips, otherwise it shows the one
 * clip loaded by clipId.
 */
data class ClipInitData(
    val clipId: Long?,
    val uiClip: UiClip?,
    val positionInList: Int?
)
