/*
 * Serializable UI copy of a clip that acts as a VideoContainer whose video type is always CLIP.
 * fromClip flattens the nested domain Clip: the medium preview becomes preview, the channel fields
 * are lifted out, and a missing channel avatar becomes an empty string.
 */
package ru.synetix.mobile.view.clip

import java.io.Serializable
import java.util.Calendar

import ru.synetix.mobile.domain.model.clip.Clip
import ru.synetix.mobile.view.channel.main.VideoType
import ru.synetix.mobile.view.start.home.VideoContainer

data class UiClip(
  override val id: Long,
  val mcId: Long?,
  val title: String,
  val creatorId: Long,
  val creatorName: String,
  val preview: String,
  val videoUrl: String,
  val channelId: Long,
  val channelName: String,
  val channelAvatar: String,
  val viewsCount: Int,
  val gameName: String?,
  val matureContent: Boolean,
  val createdAt: Calendar,
  val duration: Long
) : VideoContainer(), Serializable {

  override val videoType = VideoType.CLIP

  companion object {
    /**
     * Arguments are positional, so their order must match the constructor's parameter order.
     */
    fun fromClip(clip: Clip) = UiClip(
      clip.id, clip.mcId, clip.title, clip.creatorId, clip.creatorName,
      clip.preview.medium, clip.videoUrl, clip.clipChannel.id,
      clip.clipChannel.name, (clip.clipChannel.avatarUrl ?: ""),
      clip.viewsCount, clip.gameName, clip.matureContent,
      clip.createdAt, clip.duration
    )
  }
}
