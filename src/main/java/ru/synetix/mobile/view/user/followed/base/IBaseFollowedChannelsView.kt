/*
 * Defines the view contract used by the presenter: a paged channel list with placeholders, a
 * scroll listener for paging, progress, navigation, and two error styles.
 */
package ru.synetix.mobile.view.user.followed.base

import androidx.annotation.StringRes
import ru.synetix.mobile.view.IView
import ru.synetix.mobile.view.channel.info.ChannelInfo
import ru.synetix.mobile.view.common.error.BaseErrorFragment

interface IBaseFollowedChannelsView : IView {

    fun showPlaceholders(count: Int)

    /**
     * isFirstPage is true when the channels should replace the shown list instead of being
     * appended.
     */
    fun showChannelsInfo(isFirstPage: Boolean, channelsInfo: List<ChannelInfo>)

    fun removeOnChannelsScrollListener()

    fun setOnChannelsScrollListener(onScroll: (currentPosition: Int, maxPosition: Int) -> Unit)

    fun scrollToLast()

    fun openChannelScreen(channelId: Long)

    /**
     * onRetry runs when the user asks to retry from a full-screen error.
     */
    fun showErrorView(errorFragment: BaseErrorFragment, onRetry: () -> Unit)

    fun showErrorView(@StringRes text: Int, @StringRes actionText: Int, action: () -> Unit)

    fun showProgress()

    fun hideProgress()
}
