/*
 * Maps domain MediaContainer objects to the UiMediaContainer variants shown on the home screen,
 * and joins channel names for display. A container that has serviceInfo always becomes Promo;
 * otherwise its live status picks Live or Archive. The three private builders copy the same shared
 * fields from the container and its channel, with a null name turned into an empty string. Each
 * variant adds its own data: Promo keeps the service info, Live keeps current viewers, and Archive
 * keeps total viewers, an age in days, the duration and a watch-progress percentage.
 */
package ru.synetix.mobile.view.start.home

import android.content.res.Resources
import java.util.concurrent.TimeUnit
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.emptyString
import ru.synetix.mobile.util.extension.getDiffWithNow
import ru.synetix.mobile.util.extension.isNotNull
import ru.synetix.mobile.view.common.image.ChannelAvatar

object HomeStartMapper {

    /**
     * The serviceInfo check runs before the status check, so a promo that is also live or archived
     * still maps to Promo. The when has no else branch, so a new LiveStatus value would need a
     * branch of its own here.
     */
    fun getUiMediaContainer(mediaContainer: ru.synetix.mobile.domain.model.stream.MediaContainer): UiMediaContainer {
        return if (mediaContainer.serviceInfo.isNotNull()) {
            getPromoMediaContainer(mediaContainer)
        } else {
            when (mediaContainer.status) {
                ru.synetix.mobile.domain.model.stream.LiveStatus.LIVE -> getLiveUiMediaContainer(mediaContainer)
                ru.synetix.mobile.domain.model.stream.LiveStatus.ARCHIVE -> getArchiveUiMediaContainer(mediaContainer)
            }
        }
    }

    /**
     * One name is returned as it is. Two or more get the common_coop string and a space in front,
     * then the names joined by separator, so ["A", "B"] with ", " gives "<coop text> A, B". An
     * empty list also takes the else branch and yields the prefix and a trailing space with no
     * names.
     */
    fun getChannelsNamesString(
        channelsNames: List<String>,
        separator: String,
        resources: Resources
    ): String {
        return if (channelsNames.size == 1) {
            channelsNames.first()
        } else {
            return resources.getString(R.string.common_coop) +
                    " " +
                    channelsNames.joinToString(
                        separator = separator
                    )
        }
    }


    /**
     * The serviceInfo!! below depends on getUiMediaContainer choosing this branch only after a
     * non-null check; any other caller gets an exception on a null value.
     */
    private fun getPromoMediaContainer(mediaContainer: ru.synetix.mobile.domain.model.stream.MediaContainer): UiMediaContainer.Promo {
        return UiMediaContainer.Promo(
            id = mediaContainer.id,
            hostId = mediaContainer.hostId,
            name = mediaContainer.name ?: emptyString(),
            preview = mediaContainer.preview,
            channelId = mediaContainer.channel.id,
            channelName = mediaContainer.channel.name,
            channelAvatar = ChannelAvatar(mediaContainer.channel.avatarUrl),
            games = mediaContainer.games.map { it.name },
            isHighDefinition = mediaContainer.isHighDefinition,
            isHighFps = mediaContainer.isHighFps,
            matureContent = mediaContainer.matureContent,
            date = mediaContainer.creationDate,
            tags = mediaContainer.tags,
            currentViewers = mediaContainer.currentViewers,
            serviceInfo = mediaContainer.serviceInfo!!,
        )
    }

    /**
     * Live carries currentViewers, and it has no days, duration or progress fields.
     */
    private fun getLiveUiMediaContainer(mediaContainer: ru.synetix.mobile.domain.model.stream.MediaContainer): UiMediaContainer.Live {
        return UiMediaContainer.Live(
            id = mediaContainer.id,
            hostId = mediaContainer.hostId,
            name = mediaContainer.name ?: emptyString(),
            preview = mediaContainer.preview,
            channelId = mediaContainer.channel.id,
            channelName = mediaContainer.channel.name,
            channelAvatar = ChannelAvatar(mediaContainer.channel.avatarUrl),
            games = mediaContainer.games.map { it.name },
            isHighDefinition = mediaContainer.isHighDefinition,
            isHighFps = mediaContainer.isHighFps,
            matureContent = mediaContainer.matureContent,
            date = mediaContainer.creationDate,
            tags = mediaContainer.tags,
            currentViewers = mediaContainer.currentViewers,
        )
    }

    private fun getArchiveUiMediaContainer(mediaContainer: ru.synetix.mobile.domain.model.stream.MediaContainer): UiMediaContainer.Archive {
        // The negated getDiffWithNow value is read as milliseconds, cut down to whole days, then
        // raised by one. So 129,600,000 ms (36 hours) gives 1 + 1 = 2, and anything under 24 hours
        // gives 1.
        val archiveDays = TimeUnit.MILLISECONDS
            .toDays(-mediaContainer.creationDate.getDiffWithNow()).toInt() + 1
        // progressPercentage is null when watchProgress is null. Otherwise it is watchProgress /
        // 1000 / duration.value * 100, truncated: 30000 with a duration value of 60 gives 30 / 60
        // * 100 = 50.
        return UiMediaContainer.Archive(
            id = mediaContainer.id,
            hostId = mediaContainer.hostId,
            name = mediaContainer.name ?: emptyString(),
            preview = mediaContainer.preview,
            channelId = mediaContainer.channel.id,
            channelName = mediaContainer.channel.name,
            channelAvatar = ChannelAvatar(mediaContainer.channel.avatarUrl),
            games = mediaContainer.games.map { it.name },
            isHighDefinition = mediaContainer.isHighDefinition,
            isHighFps = mediaContainer.isHighFps,
            matureContent = mediaContainer.matureContent,
            date = mediaContainer.creationDate,
            tags = mediaContainer.tags,
            totalViewers = mediaContainer.totalViewers,
            days = archiveDays,
            duration = mediaContainer.duration.duration,
            progressPercentage = mediaContainer.watchProgress?.let { watchProgress ->
                (watchProgress / 1000f / mediaContainer.duration.value * 100).toInt()
            }
        )
    }
}
