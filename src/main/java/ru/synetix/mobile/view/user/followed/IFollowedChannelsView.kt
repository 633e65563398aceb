/*
 * Adds the profile whose followed channels are shown to the base view.
 */
package ru.synetix.mobile.view.user.followed

import ru.synetix.mobile.view.user.followed.base.IBaseFollowedChannelsView

interface IFollowedChannelsView : IBaseFollowedChannelsView {
    val profileId: Long
}
