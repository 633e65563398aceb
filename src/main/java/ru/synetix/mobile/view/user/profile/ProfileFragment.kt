/*
 * Displays one user's profile, identified by a Long id carried in the fragment arguments. It binds
 * each section view that BaseProfileFragment expects to its id in fragment_profile and supplies a
 * ProfilePresenter. Every view property looks its view up again on each access through
 * requireView, so those properties work only while the view exists. The presenter is attached only
 * when a view is present, and the followed-channels action opens a screen for this same profile
 * id.
 */
package ru.synetix.mobile.view.user.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.view.common.custom.ColoredSwipeRefreshLayout
import ru.synetix.mobile.view.common.custom.LockableScrollView
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.user.profile.base.BaseProfileFragment
import ru.synetix.mobile.view.user.profile.component.channel.ProfileChannelView
import ru.synetix.mobile.view.user.profile.component.channel.followed.FollowedChannelsView
import ru.synetix.mobile.view.user.profile.component.description.ProfileDescriptionView
import ru.synetix.mobile.view.user.profile.component.general.ProfileGeneralInfoView
import ru.synetix.mobile.view.user.profile.component.xp.total.ProfileTotalXpView

class ProfileFragment : BaseProfileFragment(), IProfileView {

    companion object {
        /**
         * Used when the arguments are missing or lack the id, e.g. a fragment created without
         * createInstance gets profileId -1.
         */
        private const val DEFAULT_PROFILE_ID = -1L

        private const val EXTRA_PROFILE_ID = "profile_id"

        /**
         * Passing the id in the arguments rather than a field keeps it with the fragment when the
         * system recreates it.
         */
        fun createInstance(profileId: Long): ProfileFragment =
                ProfileFragment().apply {
                    addArguments {
                        putLong(EXTRA_PROFILE_ID, profileId)
                    }
                }
    }

    override val layoutRes: Int = R.layout.fragment_profile
    override val errorContainerId: Int = R.id.fragment_profile_error_container

    /**
     * Read once, on first access, and cached for the fragment's lifetime.
     */
    override val profileId: Long by lazy {
        arguments?.getLong(EXTRA_PROFILE_ID, DEFAULT_PROFILE_ID) ?: DEFAULT_PROFILE_ID
    }

    /**
     * Each getter runs findViewById on every access and throws if the view has not been created or
     * has been destroyed.
     */
    override val refreshLayout: ColoredSwipeRefreshLayout
        get() = requireView().findViewById(R.id.fragment_profile_refresh)

    override val errorContainer: FrameLayout
        get() = requireView().findViewById(R.id.fragment_profile_error_container)

    override val scrollView: LockableScrollView
        get() = requireView().findViewById(R.id.fragment_profile_scroll)

    override val generalInfoView: ProfileGeneralInfoView
        get() = requireView().findViewById(R.id.fragment_profile_general_info)

    override val totalXpView: ProfileTotalXpView
        get() = requireView().findViewById(R.id.fragment_profile_total_xp)

    override val channelView: ProfileChannelView
        get() = requireView().findViewById(R.id.fragment_profile_channel)

    override val followedChannelsView: FollowedChannelsView
        get() = requireView().findViewById(R.id.fragment_profile_followed_channels)

    override val descriptionView: ProfileDescriptionView
        get() = requireView().findViewById(R.id.fragment_profile_description)

    /**
     * Each fragment instance creates its own presenter.
     */
    override val presenter = ProfilePresenter()

    /**
     * Inflated with attachToRoot false because the fragment manager attaches the returned view
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Section titles are set here because each section component is generic and has no title
        // of its own.
        descriptionView.setTitle(R.string.fragment_profile_about_title)
        totalXpView.setTitle(R.string.fragment_profile_level_title)
        channelView.setTitle(R.string.fragment_profile_channel_title)
        followedChannelsView.setTitle(R.string.fragment_profile_followed_channels_title)

        // Only the channel section turns on its follow control.
        channelView.enableFollow()
    }

    override fun updateToolbar() {
        super.updateToolbar()
        // Set after the base call so this title replaces whatever title the base toolbar setup
        // applied.
        actionBar?.setTitle(R.string.fragment_profile_title)
    }

    override fun attachPresenter() {
        // The presenter is attached only when a view exists, because its callbacks reach views
        // through requireView.
        if (view != null) presenter.attachView(this)
    }

    override fun detachPresenter() {
        presenter.detachView()
    }

    override fun openFollowedChannelsScreen() {
        // Opens the followed-channels list for this profile, with false as the first argument.
        navigationManager.open(Screens.FollowedChannelsScreen(false, profileId))
    }

}
