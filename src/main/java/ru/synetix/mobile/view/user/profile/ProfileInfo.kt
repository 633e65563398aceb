/*
 * Immutable snapshot of all data shown on a profile screen. It holds general info, current and
 * total XP, tasks, an optional own channel, the followed channels and a description. The channel
 * is null when there is none, and the lists may be empty.
 */
package ru.synetix.mobile.view.user.profile

import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.common.component.tasks.TaskInfo
import ru.synetix.mobile.view.user.profile.component.description.ProfileDescriptionInfo
import ru.synetix.mobile.view.user.profile.component.general.ProfileGeneralInfo
import ru.synetix.mobile.view.user.profile.component.xp.current.ProfileCurrentXpInfo
import ru.synetix.mobile.view.user.profile.component.xp.total.ProfileTotalXpInfo

data class ProfileInfo(
        val general: ProfileGeneralInfo,
        val currentXpInfo: ProfileCurrentXpInfo,
        val totalXpInfo: ProfileTotalXpInfo,
        val tasks: List<TaskInfo>,
        val channel: ChannelInfo?,
        val followedChannels: List<ChannelInfo>,
        val descriptionInfo: ProfileDescriptionInfo
)
