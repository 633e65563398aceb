/*
 * Gives channel pager pages a one-slot error callback: a page passes an error fragment to
 * notifyParent, which forwards it to the listener set most recently.
 */
package ru.synetix.mobile.view.channel.main

import ru.synetix.mobile.view.common.adapter.pager.BasePagerFragment
import ru.synetix.mobile.view.common.error.BaseErrorFragment

abstract class ChannelPagerFragment : BasePagerFragment() {
    private var onLoadingErrorListener: ((BaseErrorFragment) -> Unit)? = null

    fun setLoadingErrorListener(listener: (BaseErrorFragment) -> Unit) {
        onLoadingErrorListener = listener
    }

    fun notifyParent(errorFragment: BaseErrorFragment) {
        // With no listener set, the error is dropped.
        onLoadingErrorListener?.invoke(errorFragment)
    }

    abstract fun refreshData(channelId: Long)

    abstract val onParentLoadingError: () -> Unit
}
