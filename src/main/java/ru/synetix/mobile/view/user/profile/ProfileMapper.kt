/*
 * Turns a domain user and an optional channel into the view models for the profile screen.
 * getProfileInfo is the entry point. It passes the user to small private builders for general
 * info, current and total XP, tasks and description, and hands any channel to ChannelMapper.
 * Followed channels are always left empty here.
 */
package ru.synetix.mobile.view.user.profile

import ru.synetix.mobile.domain.model.channel.Channel
import ru.synetix.mobile.domain.model.user.User
import ru.synetix.mobile.domain.model.user.UserXp
import ru.synetix.mobile.view.channel.ChannelMapper
import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.common.component.tasks.TaskInfo
import ru.synetix.mobile.view.common.image.ProfileBackground
import ru.synetix.mobile.view.common.image.ProfileLevelImage
import ru.synetix.mobile.view.common.image.UserAvatar
import ru.synetix.mobile.view.user.profile.component.description.ProfileDescriptionInfo
import ru.synetix.mobile.view.user.profile.component.general.ProfileGeneralInfo
import ru.synetix.mobile.view.user.profile.component.xp.current.ProfileCurrentXpInfo
import ru.synetix.mobile.view.user.profile.component.xp.total.ProfileTotalXpInfo

object ProfileMapper {
    /**
     * Requires user.xp to be non-null, because both XP builders receive it through !!, which
     * throws otherwise. A null channel just gives a null channel field.
     */
    fun getProfileInfo(user: User, channel: Channel?): ProfileInfo {
        return ProfileInfo(
            general = getProfileGeneralInfo(user),
            currentXpInfo = getProfileCurrentXpInfo(user.xp!!),
            totalXpInfo = getProfileTotalXpInfo(user.xp!!),
            tasks = getTasksInfo(user),
            channel = channel?.let { getChannelInfo(channel) },
            followedChannels = emptyList(),
            descriptionInfo = getDescriptionInfo(user)
        )
    }

    /**
     * Unlike the other builders this one is public and needs only a UserXp, so it can be called
     * without a User.
     */
    fun getProfileCurrentXpInfo(userXp: UserXp): ProfileCurrentXpInfo {
        return ProfileCurrentXpInfo(
            currentXp = userXp.current,
        )
    }

    /**
     * Reads xp with safe calls and falls back to 0 for max XP, total XP and level, so this block
     * tolerates a null xp.
     */
    private fun getProfileGeneralInfo(user: User): ProfileGeneralInfo {
        return ProfileGeneralInfo(
            username = user.username,
            avatar = UserAvatar(user.avatarUrl),
            background = ProfileBackground(user.backgroundUrl),
            maxXp = user.xp?.levelEnd ?: 0,
            totalXp = user.xp?.total ?: 0,
            level = user.xp?.level ?: 0,
        )
    }

    /**
     * xpLeftForNextLvl is levelEnd minus total. With levelEnd 1000 and total 750 it is 250.
     */
    private fun getProfileTotalXpInfo(userXp: UserXp): ProfileTotalXpInfo {
        return ProfileTotalXpInfo(
            level = userXp.level,
            totalXp = userXp.total,
            maxXp = userXp.levelEnd,
            xpLeftForNextLvl = userXp.levelEnd - userXp.total,
            image = ProfileLevelImage(userXp.levelImageUrl)
        )
    }

    private fun getChannelInfo(channel: Channel): ChannelInfo {
        return ChannelMapper.getChannelInfo(channel)
    }

    /**
     * Maps each task one to one and keeps their order. An empty task list gives an empty list.
     */
    private fun getTasksInfo(user: User): List<TaskInfo> {
        return user.tasks.map { task ->
            TaskInfo(
                name = task.name,
                description = task.description,
                reward = task.xpReward
            )
        }
    }

    private fun getDescriptionInfo(user: User): ProfileDescriptionInfo {
        return ProfileDescriptionInfo(user.description)
    }
}
