/*
 * Holds the chat settings being edited: subscription alerts, mentions and a sticker size code, all
 * read from Preferences when the presenter is created. On attach it pushes these values to the
 * view, first the switches, then the sticker list, then the checkbox listener. The listener must
 * come after the list, because the fragment creates its adapter there. Each user change updates a
 * field and asks the view to mark the screen result as changed. On detach the values are saved: to
 * the settings repository under the user's id when a user is stored, otherwise to local
 * Preferences.
 */
package ru.synetix.mobile.view.chat.editchat

import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.storage.repository.ICurrentUserRepository
import ru.synetix.mobile.storage.repository.IUserSettingsRepository
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.view.BasePresenter

class EditChatPresenter : BasePresenter<EditChatView>() {

    @Inject
    lateinit var currentUserRepository: ICurrentUserRepository

    @Inject
    lateinit var settingsRepository: IUserSettingsRepository

    /**
     * These values are read once at construction; later changes to Preferences are not picked up
     * here.
     */
    private var showSubscriptionMessages: Boolean = Preferences.get(Preferences.chatSettingsSubscriptionsAlerts)
    private var showMentions: Boolean = Preferences.get(Preferences.chatSettingMentions)
    private var stickerSizeCode: Int = Preferences.get(Preferences.chatSettingsStickerSizeCode)

    init {
        // Repository fields are injected in init, so they are ready before any view is attached.
        App.repositoryComponent.inject(this)
    }

    override fun afterViewAttached(attachedView: EditChatView) {
        super.afterViewAttached(attachedView)

        view?.initSubscriptionAlerts(showSubscriptionMessages)
        view?.initMentions(showMentions)
        view?.showStickersSizeParams(StickerSize.values(), stickerSizeCode)
        view?.setCheckBoxListener { stickerCheckBoxChanged(it) }
    }

    override fun beforeViewDetached(detachingView: EditChatView?) {
        // Saving runs on every detach, whether or not anything changed.
        saveSettings()
        super.beforeViewDetached(detachingView)
    }

    fun onAlertSwitchChecked(checked: Boolean) {
        this.showSubscriptionMessages = checked
        view?.notifySettingsChanged()
    }

    fun onMentionsSwitchChecked(checked: Boolean) {
        this.showMentions = checked
        view?.notifySettingsChanged()
    }

    private fun stickerCheckBoxChanged(checkedId: Int) {
        stickerSizeCode = checkedId
        view?.notifySettingsChanged()
    }

    private fun saveSettings() {
        val user = Preferences.user.get()
        // With a user present, only the repository call is made; the local preference keys are not
        // written in this branch.
        if (user != null) {
            settingsRepository.saveChatSettings(
                user.id,
                stickerSizeCode,
                showSubscriptionMessages,
                showMentions
            )
        } else {
            Preferences.set(Preferences.chatSettingsSubscriptionsAlerts, showSubscriptionMessages)
            Preferences.set(Preferences.chatSettingMentions, showMentions)
            Preferences.set(Preferences.chatSettingsStickerSizeCode, stickerSizeCode)
        }
    }
}
