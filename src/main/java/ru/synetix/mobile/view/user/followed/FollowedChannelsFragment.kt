/*
 * Displays the channels a given profile follows, on top of the shared followed-channels screen.
 * The factory stores the profile id in the fragment arguments, the presenter reads it back through
 * the view, and the toolbar gets its own title.
 */
package ru.synetix.mobile.view.user.followed

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.view.user.followed.base.BaseFollowedChannelsFragment

class FollowedChannelsFragment : BaseFollowedChannelsFragment(), IFollowedChannelsView {

    companion object {

        private const val EXTRA_PROFILE_ID = "profile_id"
        private const val DEFAULT_PROFILE_ID = -1L

        fun createInstance(profileId: Long): FollowedChannelsFragment =
            FollowedChannelsFragment().apply {
                addArguments {
                    putLong(EXTRA_PROFILE_ID, profileId)
                }
            }
    }

    override val profileId: Long by lazy {
        // Falls back to -1 when the fragment has no arguments or no stored id.
        arguments?.getLong(EXTRA_PROFILE_ID, DEFAULT_PROFILE_ID) ?: DEFAULT_PROFILE_ID
    }

    override val presenter = FollowedChannelsPresenter()

    override fun attachPresenter() {
        // Binds the presenter only once the fragment has a view.
        if (view != null) presenter.attachView(this)
    }

    override fun detachPresenter() {
        presenter.detachView()
    }

    override fun updateToolbar() {
        super.updateToolbar()
        actionBar?.setTitle(R.string.fragment_profile_followed_channels_title)
    }
}
