/*
 * Contract a presenter drives to show an avatar, experience points or no points, and to open login
 * or profile.
 */
package ru.synetix.mobile.view.user

import ru.synetix.mobile.view.IView
import ru.synetix.mobile.view.common.image.UserAvatar

interface IUserView : IView {

    fun showAvatar(userAvatar: UserAvatar)
    fun showAvatar(avatarResId: Int)

    fun showUserXp(xp: Int)

    fun showNoXp()

    fun showLoginView()

    fun showProfileView()
}
