/*
 * Builds a MediaContainer from server-shaped input. It turns HTML text into plain text and date
 * strings into Calendar values, and passes every other field through unchanged. Callers invoke it
 * like the class constructor. The compiler picks this overload by parameter types: createdAt is a
 * String here but a Calendar in the class, and the same holds for lastClosedByUserAt and
 * closedTime.
 */
package ru.synetix.mobile.domain.model.stream

import ru.synetix.mobile.domain.model.ServiceInfo
import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.game.Game
import ru.synetix.mobile.domain.model.image.Image
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.util.Time
import ru.synetix.mobile.util.extension.DateFormat
import ru.synetix.mobile.util.extension.fromHtml
import ru.synetix.mobile.util.extension.getCalendar

/**
 * The suppression is needed because the function name starts with a capital letter to match the
 * class it builds.
 */
@Suppress("FunctionName")
fun MediaContainer(
	id: Long,
	hostId: Long,

	nameHtml: String?,
	descriptionHtml: String?,

	preview: Image?,
	videoUrl: String,

	status: LiveStatus,
	createdAt: String,
	duration: Time,

	currentViewers: Int,
	totalViewers: Int,
	authUsers: Int,

	isHighDefinition: Boolean,
	isHighFps: Boolean,
	matureContent: Boolean,

	profile: User,
	channel: Channel,

	games: List<Game>,
	tags: List<Tag>,

	serviceInfo: ServiceInfo?,
	watchProgress: Long?,
	lastClosedByUserAt: String?
): MediaContainer {
	// Name and description stay null when their HTML input is null. A null lastClosedByUserAt
	// gives a null closedTime, but createdAt is non-null and is always parsed with the SERVER
	// format.
	return MediaContainer(
		id = id,
		hostId = hostId,
		name = nameHtml?.fromHtml(),
		description = descriptionHtml?.fromHtml(),
		preview = preview,
		videoUrl = videoUrl,
		status = status,
		creationDate = createdAt.getCalendar(DateFormat.SERVER),
		duration = duration,
		currentViewers = currentViewers,
		totalViewers = totalViewers,
		authUsers = authUsers,
		isHighDefinition = isHighDefinition,
		isHighFps = isHighFps,
		matureContent = matureContent,
		profile = profile,
		channel = channel,
		games = games,
		tags = tags,
		serviceInfo = serviceInfo,
		watchProgress = watchProgress,
		closedTime = lastClosedByUserAt?.getCalendar(DateFormat.SERVER)
	)
}
