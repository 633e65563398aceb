/*
 * Marker view type for the current user's followed channels, adding nothing to the base.
 */
package ru.synetix.mobile.view.user.followed.current

import ru.synetix.mobile.view.user.followed.base.IBaseFollowedChannelsView

interface ICurrentFollowedChannelsView : IBaseFollowedChannelsView
