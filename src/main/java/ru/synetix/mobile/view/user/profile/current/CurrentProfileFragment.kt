/*
 * Shows the signed-in user's own profile and acts as the view half of a presenter pair. It sets up
 * the static titles and hints, forwards clicks to CurrentProfilePresenter and carries out the
 * ICurrentProfileView calls the presenter makes back. Child views are looked up through
 * requireView on every access, so these methods only work while the fragment's view exists. For
 * broadcasting, checkCameraPermission and checkAudioPermission start permission requests whose
 * answers arrive in onRequestPermissionsResult. A camera grant goes to the presenter, and an audio
 * grant opens BroadcastCameraActivity. Menu item visibility is kept in two flags that are applied
 * each time the options menu is rebuilt.
 */
package ru.synetix.mobile.view.user.profile.current

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import io.reactivex.rxjava3.kotlin.addTo
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.subscription.Subscription
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.mainThread
import ru.synetix.mobile.view.makeDialog
import ru.synetix.mobile.view.broadcast_camera.view.BroadcastCameraActivity
import ru.synetix.mobile.view.common.component.tasks.TaskInfo
import ru.synetix.mobile.view.common.component.tasks.TasksView
import ru.synetix.mobile.view.common.custom.ColoredSwipeRefreshLayout
import ru.synetix.mobile.view.common.custom.LockableScrollView
import ru.synetix.mobile.view.common.custom.WasdEpoxyRecyclerView
import ru.synetix.mobile.view.common.image.UserAvatar
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.settings.channel.ChannelSettingsResult
import ru.synetix.mobile.view.user.profile.base.BaseProfileFragment
import ru.synetix.mobile.view.user.profile.component.channel.ProfileChannelView
import ru.synetix.mobile.view.user.profile.component.channel.followed.FollowedChannelsView
import ru.synetix.mobile.view.user.profile.component.channel.subscribed.ProfileSubscriptionsView
import ru.synetix.mobile.view.user.profile.component.description.ProfileDescriptionView
import ru.synetix.mobile.view.user.profile.component.general.ProfileGeneralInfoView
import ru.synetix.mobile.view.user.profile.component.xp.current.ProfileCurrentXpInfo
import ru.synetix.mobile.view.user.profile.component.xp.current.ProfileCurrentXpView
import ru.synetix.mobile.view.user.profile.component.xp.total.ProfileTotalXpView
import ru.synetix.mobile.view.user.profile.translation.TranslationDialogFragment

class CurrentProfileFragment : BaseProfileFragment(), ICurrentProfileView {

    override val layoutRes: Int = R.layout.fragment_profile_current
    override val errorContainerId: Int = R.id.fragment_profile_current_error_container
    override val presenter = CurrentProfilePresenter()

    /**
     * Each of these getters runs findViewById on every read instead of caching, and requireView
     * throws IllegalStateException if it is read before onCreateView or after the view is
     * destroyed.
     */
    override val refreshLayout: ColoredSwipeRefreshLayout
        get() = requireView().findViewById(R.id.fragment_profile_current_refresh)

    override val errorContainer: FrameLayout
        get() = requireView().findViewById(R.id.fragment_profile_current_error_container)

    override val scrollView: LockableScrollView
        get() = requireView().findViewById(R.id.fragment_profile_current_scroll)

    override val generalInfoView: ProfileGeneralInfoView
        get() = requireView().findViewById(R.id.fragment_profile_current_general_info)

    override val totalXpView: ProfileTotalXpView
        get() = requireView().findViewById(R.id.fragment_profile_current_total_xp)

    override val channelView: ProfileChannelView
        get() = requireView().findViewById(R.id.fragment_profile_current_channel)

    override val followedChannelsView: FollowedChannelsView
        get() = requireView().findViewById(R.id.fragment_profile_current_followed_channels)

    override val descriptionView: ProfileDescriptionView
        get() = requireView().findViewById(R.id.fragment_profile_current_description)

    /**
     * Read only in onCreateOptionsMenu. They start false, so the channel and settings items stay
     * hidden until the presenter calls showChannelMenuItem or showEditMenuItem. Nothing shown here
     * sets them back to false.
     */
    private var showChannelMenuItem = false
    private var showEditMenuItem = false

    companion object {
        fun createInstance() = CurrentProfileFragment()

        /**
         * These two codes let onRequestPermissionsResult tell the camera request from the
         * microphone request, so they must stay distinct.
         */
        private const val REQUEST_CODE_CAMERA = 1233
        private const val REQUEST_CODE_AUDIO = 2332
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_profile_current, container, false)
        // Without this call onCreateOptionsMenu is not invoked and the channel, settings and
        // support items never appear.
        setHasOptionsMenu(true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.fragment_profile_current_start_stream).setOnClickListener {
            presenter.onStartBroadcastClicked()
        }
        // Static setup that does not depend on loaded data. It runs after super.onViewCreated, so
        // the base class has already done its own view setup.
        view.findViewById<ProfileGeneralInfoView>(R.id.fragment_profile_current_general_info).showCurrentProfileIndicator()
        view.findViewById<ProfileTotalXpView>(R.id.fragment_profile_current_total_xp).setTitle(R.string.fragment_profile_current_level_title)
        view.findViewById<ProfileTotalXpView>(R.id.fragment_profile_current_total_xp).showXpForNextLevel()
        view.findViewById<ProfileDescriptionView>(R.id.fragment_profile_current_description).setTitle(R.string.fragment_profile_current_about_title)
        view.findViewById<ProfileChannelView>(R.id.fragment_profile_current_channel).setTitle(R.string.fragment_profile_current_channel_title)
        view.findViewById<ProfileChannelView>(R.id.fragment_profile_current_channel).setNoChannelHintInfo(R.string.fragment_profile_current_no_channel_hint_title, R.string.fragment_profile_current_no_channel_hint_description)
        view.findViewById<FollowedChannelsView>(R.id.fragment_profile_current_followed_channels).setTitle(R.string.fragment_profile_current_followed_channels_title)

        // Listens to results from every screen but keeps only ChannelSettingsResult. It switches
        // to the main thread before touching the presenter and is added to disposables so it is
        // disposed along with the fragment's other subscriptions.
        screenResultProvider
            .allResults
            .observeOn(mainThread())
            .filter { it is ChannelSettingsResult }
            .map { it as ChannelSettingsResult }
            .subscribe {
                // A result with a null newChannel is ignored. A null avatarUrl is passed on as an
                // empty string, because onProfileChanged takes a non-null value here.
                it.newChannel?.let { response ->
                    presenter.onProfileChanged(
                        name = response.name,
                        description = response.description,
                        avatarUrl = response.avatarUrl ?: ""
                    )
                }
            }
            .addTo(disposables)
    }

    override fun checkCameraPermission() {
        requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CODE_CAMERA)
    }

    override fun checkAudioPermission() {
        requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_CODE_AUDIO)
    }

    override fun attachPresenter() {
        // Attaches only when a view exists, because the view callbacks below call requireView and
        // would throw if the presenter used them earlier.
        if (view != null) {
            presenter.attachView(this)
        }
    }

    override fun detachPresenter() {
        presenter.detachView()
        // Runs after the presenter is detached and still needs the view, since requireView throws
        // once the view is gone.
        requireView().findViewById<WasdEpoxyRecyclerView>(R.id.profile_subscription_list).clear()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_current_profile, menu)
        // findItem may return null when the inflated menu lacks the item. The safe call then skips
        // it instead of crashing.
        menu.findItem(R.id.fragment_profile_menu_channel)?.isVisible = showChannelMenuItem
        menu.findItem(R.id.fragment_profile_menu_settings)?.isVisible = showEditMenuItem
    }

    override fun showBroadcastBlock(show: Boolean) {
        if (show) {
            requireView().findViewById<View>(R.id.fragment_profile_current_start_stream).show()
            requireView().findViewById<TextView>(R.id.fragment_profile_current_start_stream_info).show()
        } else {
            requireView().findViewById<View>(R.id.fragment_profile_current_start_stream).hide()
            requireView().findViewById<TextView>(R.id.fragment_profile_current_start_stream_info).hide()
        }
    }

    override fun showBroadcastChooserDialog() {
        // The positive button opens TranslationDialogFragment in this fragment's own child
        // fragment manager. The negative button has an empty action and only closes the dialog.
        makeDialog {
            title(R.string.broadcast_dialog_beta_header)
            body(R.string.broadcast_dialog_beta_body)
            positive(R.string.common_start) {
                TranslationDialogFragment.open(childFragmentManager)
            }
            negative(R.string.common_cancel) {}
        }.show()
    }

    override fun showMySubscriptionsScreen() {
        navigationManager.open(Screens.MySubscriptionsScreen())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the item as handled, while unknown ids fall through to super so the
        // base class or activity can handle them, such as the home button.
        return when (item.itemId) {
            R.id.fragment_profile_menu_settings -> {
                presenter.onSettingsClicked()
                true
            }
            R.id.fragment_profile_menu_channel -> {
                presenter.onMenuChannelClicked()
                true
            }
            R.id.fragment_profile_menu_support -> {
                presenter.onSupportClicked()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun updateToolbar() {
        super.updateToolbar()
        actionBar?.setTitle(R.string.fragment_profile_current_title)
    }

    override fun showCurrentXp(info: ProfileCurrentXpInfo, clickListener: () -> Unit) {
        requireView().findViewById<ProfileCurrentXpView>(R.id.fragment_profile_current_current_xp).showCurrentXp(info, clickListener)
    }

    override fun showTasks(tasks: List<TaskInfo>) {
        requireView().findViewById<TasksView>(R.id.fragment_profile_current_tasks).showTasks(tasks)
    }

    override fun showTasksEmptyHint() {
        requireView().findViewById<TasksView>(R.id.fragment_profile_current_tasks).showTasksEmptyHint()
    }

    override fun openSupportScreen() {
        navigationManager.open(Screens.SupportScreen())
    }

    override fun openSettingsScreen() {
        navigationManager.open(Screens.SettingsScreen())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CODE_CAMERA -> {
                // An empty grantResults array, which happens when the request is interrupted,
                // counts as a denial and shows the toast. Only index 0 is checked because each
                // request asks for exactly one permission.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenter.cameraPermissionGranted()
                } else {
                    showToast(R.string.broadcast_need_camera_permission)
                }
            }
            REQUEST_CODE_AUDIO -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // An audio grant opens the broadcast activity directly without asking the
                    // presenter. This is unlike the camera branch, which hands control back to the
                    // presenter.
                    startActivity(Intent(context, BroadcastCameraActivity::class.java))
                } else {
                    showToast(R.string.broadcast_need_micro_permission)
                }
            }
        }
        // Called for every request code, including ones this fragment did not start, after its own
        // handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun showChannelMenuItem() {
        // The flag is set first so that the rebuild triggered by invalidateOptionsMenu sees it. If
        // the fragment has no activity, the flag is stored and applied on the next menu creation.
        showChannelMenuItem = true
        activity?.invalidateOptionsMenu()
    }

    override fun showEditMenuItem() {
        showEditMenuItem = true
        activity?.invalidateOptionsMenu()
    }

    /**
     * Username and avatar go to the header view and the description to the separate about block.
     * This matches the three values passed on from a channel settings result.
     */
    override fun updateGeneralInfo(username: String, description: String, avatar: UserAvatar) {
        requireView().findViewById<ProfileGeneralInfoView>(R.id.fragment_profile_current_general_info).setUsername(username)
        requireView().findViewById<ProfileGeneralInfoView>(R.id.fragment_profile_current_general_info).setAvatar(avatar)
        requireView().findViewById<ProfileDescriptionView>(R.id.fragment_profile_current_description).setDescription(description)
    }

    /**
     * The xp value is handed to the history screen as its starting argument.
     */
    override fun openXpHistoryScreen(xp: Int) {
        navigationManager.open(Screens.ProfileXpHistoryScreen(xp))
    }

    override fun showChannelView(channelId: Long) {
        navigationManager.open(Screens.ChannelScreen(channelId))
    }

    override fun openFollowedChannelsScreen() {
        // isCurrentProfile = true tells the followed-channels screen it is showing the signed-in
        // user's own list.
        navigationManager.open(Screens.FollowedChannelsScreen(isCurrentProfile = true))
    }

    override fun returnHome() {
        // Goes back to the navigation stack's start screen instead of popping one screen.
        navigationManager.returnToStart()
    }

    /**
     * This method and the three subscription methods after it delegate to the same
     * ProfileSubscriptionsView. The onChannelClick callback receives a channel id, a Long,
     * supplied by the presenter.
     */
    override fun showSubscriptions(subscriptions: List<Subscription>, onChannelClick: (Long) -> Unit) {
        requireView().findViewById<ProfileSubscriptionsView>(R.id.fragment_profile_current_subscriptions).showSubscriptions(subscriptions, onChannelClick)
    }

    override fun showSubscriptionsButton(onClick: () -> Unit) {
        requireView().findViewById<ProfileSubscriptionsView>(R.id.fragment_profile_current_subscriptions).showSubscriptionsButton(onClick)
    }

    override fun hideSubscriptionsButton() {
        requireView().findViewById<ProfileSubscriptionsView>(R.id.fragment_profile_current_subscriptions).hideSubscriptionsButton()
    }

    override fun showNoSubscriptionsHint() {
        // Shows the empty-state hint in place of a list when the presenter finds the user has no
        // subscriptions.
        requireView().findViewById<ProfileSubscriptionsView>(R.id.fragment_profile_current_subscriptions).showNoSubscriptionsHint()
    }
}
