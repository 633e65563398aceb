/*
 * Defines the UI models for video items shown on the home screen, each with a fixed set of shared
 * fields (channel, preview, games, quality flags, date, tags). There are three variants: Live,
 * Archive and Promo. Each variant is a data class that repeats every shared field as a constructor
 * property and adds its own viewer or playback data.
 */
package ru.synetix.mobile.view.start.home

import java.util.Calendar

import ru.synetix.mobile.domain.model.ServiceInfo
import ru.synetix.mobile.domain.model.image.Image
import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.view.channel.main.VideoType
import ru.synetix.mobile.view.common.image.ChannelAvatar

/**
 * Because the class is sealed and its three subclasses are nested here, a `when` over a
 * UiMediaContainer can cover Live, Archive and Promo without an else branch.
 */
sealed class UiMediaContainer : VideoContainer() {

    abstract val hostId: Long

    abstract val name: String

    abstract val preview: Image?

    abstract val channelId: Long

    abstract val channelName: String

    abstract val channelAvatar: ChannelAvatar

    abstract val games: List<String>

    abstract val isHighDefinition: Boolean

    abstract val isHighFps: Boolean

    abstract val matureContent: Boolean

    abstract val date: Calendar

    abstract val tags: List<Tag>

    /**
     * None of the three variants overrides this, so all of them report VideoType.VIDEO. Code that
     * needs to tell them apart must check the subclass type.
     */
    override val videoType: VideoType
        get() = VideoType.VIDEO

    /**
     * Live holds currentViewers. As a data class, its equality and hash cover every constructor
     * property, so two items with the same id but different viewer counts are not equal.
     */
    data class Live(
        override val id: Long,
        override val hostId: Long,
        override val name: String,
        override val preview: Image?,
        override val channelId: Long,
        override val channelName: String,
        override val channelAvatar: ChannelAvatar,
        override val games: List<String>,
        override val isHighDefinition: Boolean,
        override val isHighFps: Boolean,
        override val matureContent: Boolean,
        override val date: Calendar,
        override val tags: List<Tag>,
        val currentViewers: Int
    ) : UiMediaContainer()

    /**
     * progressPercentage is nullable, so callers must treat null as its own case, separate from
     * zero.
     */
    data class Archive(
        override val id: Long,
        override val hostId: Long,
        override val name: String,
        override val preview: Image?,
        override val channelId: Long,
        override val channelName: String,
        override val channelAvatar: ChannelAvatar,
        override val games: List<String>,
        override val isHighDefinition: Boolean,
        override val isHighFps: Boolean,
        override val matureContent: Boolean,
        override val date: Calendar,
        override val tags: List<Tag>,
        val totalViewers: Int,
        val days: Int,
        val duration: String,
        val progressPercentage: Int?
    ) : UiMediaContainer()

    /**
     * Promo combines a live-style currentViewers count with a ServiceInfo that the other variants
     * lack.
     */
    data class Promo(
        override val id: Long,
        override val hostId: Long,
        override val name: String,
        override val preview: Image?,
        override val channelId: Long,
        override val channelName: String,
        override val channelAvatar: ChannelAvatar,
        override val games: List<String>,
        override val isHighDefinition: Boolean,
        override val isHighFps: Boolean,
        override val matureContent: Boolean,
        override val date: Calendar,
        override val tags: List<Tag>,
        val currentViewers: Int,
        val serviceInfo: ServiceInfo
    ) : UiMediaContainer()
}
