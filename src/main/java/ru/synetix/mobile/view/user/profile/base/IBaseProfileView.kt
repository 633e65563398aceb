/*
 * Declares the contract a profile screen implements. The inherited section interfaces receive
 * profile data, while these members switch between progress and content, navigate, and toggle
 * scrolling and swipe-to-refresh.
 */
package ru.synetix.mobile.view.user.profile.base

import ru.synetix.mobile.view.IView
import ru.synetix.mobile.view.user.profile.component.channel.IProfileChannelView
import ru.synetix.mobile.view.user.profile.component.channel.followed.IProfileFollowedChannelsView
import ru.synetix.mobile.view.user.profile.component.channel.subscribed.IProfileSubscribedChannelsView
import ru.synetix.mobile.view.user.profile.component.description.IProfileDescriptionView
import ru.synetix.mobile.view.user.profile.component.general.IProfileGeneralInfoView
import ru.synetix.mobile.view.user.profile.component.xp.total.IProfileTotalXpView

interface IBaseProfileView : IView,
    IProfileGeneralInfoView,
    IProfileTotalXpView,
    IProfileChannelView,
    IProfileDescriptionView,
    IProfileFollowedChannelsView,
    IProfileSubscribedChannelsView {

    fun showProgress()
    fun hideProgress()
    fun showContentView()
    fun openFollowedChannelsScreen()
    fun showChannelView(channelId: Long)
    fun enableSwipeToRefresh()
    fun disableSwipeToRefresh()
    /**
     * BaseProfilePresenter calls this only after the profile loads successfully.
     */
    fun enableScroll()
    fun disableScroll()
}
