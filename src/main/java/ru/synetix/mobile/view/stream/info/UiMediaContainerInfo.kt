package ru.synetix.mobile.view.stream.info

import java.util.Calendar
import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.stream.info.views.tag.GameTag
import ru.synetix.mobile.view.stream.info.views.tag.UserTag

/** Класс, представляющий собой информацию по контейнеру [MediaContainer] для UI. */
data class UiMediaContainerInfo(
    val id: Long,
    val name: String,
    val viewsCount: Int,
    val userTag: UserTag,
    val gamesTags: List<GameTag>,
    val tags: List<Tag>,
    val channelInfo: ChannelInfo,
    val creationDate: Calendar?,
    val matureContent: Boolean,
    val watchProgress: Long?,
    val streamId: Long,
    val isLive: Boolean,
    val previewUrl: String,
    val videoUrl: String,
    val authViewsCount: Int
)
