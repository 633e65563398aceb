/*
 * Screen listing the channels the current user follows, built on the shared followed-channels
 * fragment. It supplies its own presenter, sets its title after the base toolbar setup, and hands
 * the presenter this view once it exists.
 */
package ru.synetix.mobile.view.user.followed.current

import ru.synetix.mobile.R
import ru.synetix.mobile.view.user.followed.base.BaseFollowedChannelsFragment

class CurrentFollowedChannelFragment : BaseFollowedChannelsFragment(), ICurrentFollowedChannelsView {

    override val presenter = CurrentFollowedChannelsPresenter()
    override fun updateToolbar() {
        super.updateToolbar()
        actionBar?.setTitle(R.string.fragment_profile_current_followed_channels_title)
    }

    override fun attachPresenter() {
        // The presenter is attached only when the fragment's view exists; if view is null, nothing
        // is attached.
        view?.let { presenter.attachView(this) }

    }

    override fun detachPresenter() {
        presenter.detachView()
    }


    companion object {
        fun createInstance(): CurrentFollowedChannelFragment {
            return CurrentFollowedChannelFragment()
        }
    }
}
