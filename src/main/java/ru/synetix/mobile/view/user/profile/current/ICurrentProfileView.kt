/*
 * Contract the current-profile presenter drives. It adds navigation targets, permission prompts,
 * menu items and the broadcast block to the shared profile, XP and tasks views. The presenter
 * reaches it through a nullable reference, so calls are skipped while no view is attached.
 */
package ru.synetix.mobile.view.user.profile.current

import ru.synetix.mobile.view.common.component.tasks.ITasksView
import ru.synetix.mobile.view.common.image.UserAvatar
import ru.synetix.mobile.view.user.profile.base.IBaseProfileView
import ru.synetix.mobile.view.user.profile.component.xp.current.IProfileCurrentXpView

interface ICurrentProfileView : IBaseProfileView, IProfileCurrentXpView, ITasksView {

    fun showMySubscriptionsScreen()
    /**
     * Called by the presenter once camera permission has been granted.
     */
    fun checkAudioPermission()
    fun checkCameraPermission()
    fun returnHome()
    fun showEditMenuItem()
    fun openSupportScreen()
    fun openXpHistoryScreen(xp: Int)
    fun showChannelMenuItem()
    fun openSettingsScreen()
    fun updateGeneralInfo(username: String, description: String, avatar: UserAvatar)
    fun showBroadcastBlock(show: Boolean)
    fun showBroadcastChooserDialog()
}
