/*
 * Immutable domain model of one stream or recording, covering ids, display text, viewer counts,
 * quality flags, owner, channel, games and tags. The same-named factory in this package builds it
 * from raw server fields.
 */
package ru.synetix.mobile.domain.model.stream

import java.util.Calendar

import ru.synetix.mobile.domain.model.ServiceInfo
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.domain.model.image.Image
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.util.Time

/**
 * Name and description hold already-decoded text and creationDate is always set, while closedTime
 * stays null when the server sends no close time.
 */
data class MediaContainer(
	val id: Long,
	val hostId: Long,

	val name: String?,
	val description: String?,
	val preview: Image?,
	val videoUrl: String,

	val status: LiveStatus,
	val creationDate: Calendar,
	val duration: Time,

	val currentViewers: Int,
	val totalViewers: Int,
	val authUsers: Int,

	val isHighDefinition: Boolean,
	val isHighFps: Boolean,
	val matureContent: Boolean,

	val profile: User,
	val channel: Channel,

	val games: List<Game>,
	val tags: List<Tag>,

	val serviceInfo: ServiceInfo?,
	val watchProgress: Long?,
	val closedTime: Calendar?
)
