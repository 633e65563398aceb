/*
 * Builds the context menu of actions for a chat message and carries out the moderation actions a
 * user picks from it. When the view reports a start-manage event, afterViewAttached stores the
 * message text and user id, asks getManageChatActions for the allowed actions, and shows the menu
 * with a new SimpleManageChatOptionSelectedListener. The public menu methods then forward to that
 * listener. init and setAvailableActions should run first, because channelId, streamId,
 * enableChatOptions and availableActions decide which actions appear and whether moderation calls
 * go out. Moderator and ban changes go through channelInteractor, report success to
 * userRoleChangeListener, and offer retry or undo in snackbars.
 */
package ru.synetix.mobile.view.chat.management

import androidx.annotation.VisibleForTesting
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.interactor.IChannelInteractor
import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor
import ru.synetix.mobile.domain.model.chat.ChatCapability
import ru.synetix.mobile.domain.model.user.UserRole
import ru.synetix.mobile.util.extension.emptyString
import ru.synetix.mobile.view.BasePresenter
import ru.synetix.mobile.view.chat.UiChatItem
import ru.synetix.mobile.view.chat.UserRoleChangeListener

class ManageChatPresenter : BasePresenter<IManageChatView>() {

    /**
     * Told about a role change only after the server call completes; if it is null, the change is
     * not reported.
     */
    var userRoleChangeListener: UserRoleChangeListener? = null

    /**
     * Null until init is called; the moderator and unban handlers do nothing while it is null.
     */
    private var channelId: Long? = null
    /**
     * Passed to the context menu and used for banning; onBan and onUnban return early while it is
     * null.
     */
    internal var streamId: Long? = null

    /**
     * When false, the reply and copy entries are left out of the menu.
     */
    private var enableChatOptions: Boolean = false

    /**
     * Capabilities of the current user in this chat; while null, no moderation entries are offered
     * and reply stays disabled.
     */
    private var availableActions: Set<ChatCapability>? = null

    /**
     * Replaced each time a menu opens, so the forwarding methods act on the user of the most
     * recently opened menu; it is null before the first one.
     */
    internal var simpleListener: SimpleManageChatOptionSelectedListener? = null
    internal var userId: Long = 0L
    /**
     * Set each time a menu opens; reading it before the first opening throws, since it is
     * lateinit.
     */
    internal lateinit var messageText: String

    @Inject
    lateinit var channelInteractor: IChannelInteractor
    @Inject
    lateinit var currentUserInteractor: ICurrentUserInteractor

    /**
     * Read once during construction and used to hide reply on the current user's own messages.
     */
    private var currentUserId: Long

    init {
        // Injection must run before the next line, which needs currentUserInteractor.
        App.interactorComponent.inject(this)

        // blockingGet makes the constructing thread wait until the id is available.
        currentUserId = currentUserInteractor.getUserId().blockingGet()
    }

    override fun afterViewAttached(attachedView: IManageChatView) {
        attachedView.setStartManageListener { userId, userName, userRole, messageText, message ->
            this.messageText = if (message is UiChatItem.UserMessage.Text) {
                message.text.toString()
            } else {
                emptyString()
            }
            this.userId = userId
            val managingActions = getManageChatActions(userId, userRole)
            if (managingActions.isNotEmpty()) {
                this.simpleListener = SimpleManageChatOptionSelectedListener(userId, userName)
                // simpleListener was assigned just above, so the non-null assertion holds here.
                attachedView.showContextMenu(managingActions, userName, simpleListener!!, message, streamId)
            }
        }
    }

    /**
     * This and the following menu callbacks do nothing until a menu has been opened at least once.
     */
    fun replyOnMessage() {
        simpleListener?.onReplyMessage()
    }

    fun copyMessage() {
        simpleListener?.onCopyText()
    }

    fun openProfile() {
        simpleListener?.onOpenProfile()
    }

    fun giveModeratorRole() {
        simpleListener?.onGiveModeratorRole()
    }

    fun removeModeratorRole() {
        simpleListener?.onRemoveModeratorRole()
    }

    fun unbanUser() {
        simpleListener?.onUnban()
    }

    fun banUser() {
        simpleListener?.onBan()
    }

    /**
     * Call before a menu is shown, because the moderation and ban actions read these ids.
     */
    fun init(enableChatOptions: Boolean, channelId: Long, streamId: Long) {
        this.enableChatOptions = enableChatOptions
        this.channelId = channelId
        this.streamId = streamId
    }

    fun setAvailableActions(availableActions: Set<ChatCapability>) {
        this.availableActions = availableActions
    }

    /**
     * @param userId id of clicked on user
     * @param userRole role of user on which we click
     */
    @VisibleForTesting
    internal fun getManageChatActions(userId: Long, userRole: UserRole): List<ManageChatAction> {
        // Entries are added in a fixed order: reply, copy, profile, then moderator, delete and ban
        // actions.
        val managingActions = mutableListOf<ManageChatAction>()

        if (enableChatOptions) {

            if (replyMessageEnabled(userId)) {
                managingActions += ManageChatAction.REPLY_MESSAGE
            }

            managingActions += ManageChatAction.COPY_TEXT
        }

        managingActions += ManageChatAction.OPEN_PROFILE

        // actions below are not available on the current user's own profile
        if (currentUserInteractor.isCurrentProfile(userId).blockingGet()) {
            return managingActions
        }

        // Without a capability set, the list stops at the base entries.
        availableActions ?: return managingActions

        if (availableActions!!.contains(ChatCapability.ASSIGN_MODERATORS)) {
            // With ASSIGN_MODERATORS, a USER gets GIVE_MODERATOR_ROLE and a MODERATOR gets
            // REMOVE_MODERATOR_ROLE. Any other role gets neither entry.
            when (userRole) {
                UserRole.USER -> managingActions += ManageChatAction.GIVE_MODERATOR_ROLE
                UserRole.MODERATOR -> managingActions += ManageChatAction.REMOVE_MODERATOR_ROLE
                else -> { // empty
                }
            }
        }
        if (availableActions!!.contains(ChatCapability.DELETE_MESSAGE)) {
            managingActions += ManageChatAction.DELETE_MESSAGE
        }
        if (availableActions!!.contains(ChatCapability.BAN_USER)) {
            // With BAN_USER, a USER gets BAN and a BANNED user gets UNBAN; a MODERATOR or any
            // other role gets neither.
            when (userRole) {
                UserRole.USER -> managingActions += ManageChatAction.BAN
                UserRole.BANNED -> managingActions += ManageChatAction.UNBAN
                else -> { // empty
                }
            }
        }

        return managingActions
    }

    /**
     * Reply needs a nonzero user id, a user other than the current one, and the WRITE_MESSAGES
     * capability. A null capability set yields false.
     */
    private fun replyMessageEnabled(userId: Long) = userId != 0L
            && userId != currentUserId
            && (availableActions?.contains(ChatCapability.WRITE_MESSAGES) == true)

    @VisibleForTesting
    internal fun addModerator(channelId: Long, userId: Long, username: String): Disposable {
        // Results arrive on the main thread because the callbacks touch the view and the listener.
        val completable = channelInteractor
            .addModerator(channelId, userId)
            .observeOn(AndroidSchedulers.mainThread())
        // Retry from the error snackbar reruns this method with the same arguments, so each
        // further failure offers retry again.
        return completable.execute(
            onComplete = { userRoleChangeListener?.onUserRoleChanged(userId, UserRole.MODERATOR) },
            onError = {
                view?.showSnackbar(
                    { res -> res.getString(R.string.add_moderator_error, username) },
                    SNACK_DURATION,
                    R.string.common_retry
                ) {
                    addModerator(channelId, userId, username)
                }
            }
        )
    }

    @VisibleForTesting
    internal fun removeModerator(channelId: Long, userId: Long, username: String): Disposable {
        val completable = channelInteractor
            .removeModerator(channelId, userId)
            .observeOn(AndroidSchedulers.mainThread())
        // Success reports the user as a plain USER again; retry works as it does in addModerator.
        return completable.execute(
            onComplete = { userRoleChangeListener?.onUserRoleChanged(userId, UserRole.USER) },
            onError = {
                view?.showSnackbar(
                    { res -> res.getString(R.string.remove_moderator_error, username) },
                    SNACK_DURATION,
                    R.string.common_retry
                ) {
                    removeModerator(channelId, userId, username)
                }
            }
        )
    }

    @VisibleForTesting
    internal fun banUser(channelId: Long, userId: Long, username: String, streamId: Long): Disposable {
        val completable = channelInteractor
            .banUser(channelId, userId, streamId)
            .observeOn(AndroidSchedulers.mainThread())
        // Success reports the user as BANNED to the listener.
        return completable.execute(
            onComplete = { userRoleChangeListener?.onUserRoleChanged(userId, UserRole.BANNED) },
            onError = {
                view?.showSnackbar(
                    { res -> res.getString(R.string.user_ban_error, username) },
                    SNACK_DURATION,
                    R.string.common_retry
                ) {
                    banUser(channelId, userId, username, streamId)
                }
            }
        )
    }

    @VisibleForTesting
    internal fun unbanUser(channelId: Long, userId: Long, username: String): Disposable {
        val completable = channelInteractor
            .unbanUser(channelId, userId)
            .observeOn(AndroidSchedulers.mainThread())
        // Success reports the user as USER, the same role the moderator-removal path reports.
        return completable.execute(
            onComplete = { userRoleChangeListener?.onUserRoleChanged(userId, UserRole.USER) },
            onError = {
                view?.showSnackbar(
                    { res -> res.getString(R.string.user_unban_error, username) },
                    SNACK_DURATION,
                    R.string.common_retry
                ) {
                    unbanUser(channelId, userId, username)
                }
            }
        )
    }

    /**
     * Tied to one clicked user by id and name. It reads channelId, streamId and messageText from
     * the presenter at the moment each callback runs.
     */
    internal inner class SimpleManageChatOptionSelectedListener(
        val userId: Long,
        val username: String
    ) : IManageChatView.ManageChatOptionSelectedListener {
        override fun onOpenProfile() {
            Analytics.Stream.reportChatProfileBtnClicked()
            // Whether this is the current user's profile is checked again here, with a blocking
            // call.
            view?.showProfileScreen(currentUserInteractor.isCurrentProfile(userId).blockingGet(), userId)
        }

        override fun onGiveModeratorRole() {
            // Starts the request at once and shows the success snackbar before the request
            // completes. Cancel disposes the request and calls removeModerator to reverse the
            // change.
            channelId?.let { channelId ->
                val disposable = addModerator(channelId, userId, username)
                view?.showSnackbar(
                    text = { res -> res.getString(R.string.moderator_added_successfully, username) },
                    duration = SNACK_DURATION,
                    actionResId = R.string.common_cancel,
                    action = {
                        disposable.dispose()
                        removeModerator(channelId, userId, username)
                    }
                )
            }
        }

        override fun onRemoveModeratorRole() {
            // Mirror of onGiveModeratorRole: Cancel disposes the removal and adds the moderator
            // role back.
            channelId?.let { channelId ->
                val disposable = removeModerator(channelId, userId, username)
                view?.showSnackbar(
                    { res -> res.getString(R.string.moderator_removed_successfully, username) },
                    SNACK_DURATION,
                    R.string.common_cancel
                ) {
                    disposable.dispose()
                    addModerator(channelId, userId, username)
                }
            }
        }

        override fun onBan() {
            // Needs both streamId and channelId; if either is null, nothing happens.
            val capturedStreamId = streamId ?: return
            channelId?.let { channelId ->
                banUser(channelId, userId, username, capturedStreamId)
            }
        }

        override fun onUnban() {
            // streamId is required here even though unbanning does not use it, because the Cancel
            // action bans again and that call needs a stream id.
            val capturedStreamId = streamId ?: return
            channelId?.let { channelId ->
                val disposable = unbanUser(channelId, userId, username)
                view?.showSnackbar(
                    text = { res -> res.getString(R.string.user_unbanned_successfully, username) },
                    duration = SNACK_DURATION,
                    actionResId = R.string.common_cancel,
                    action = {
                        disposable.dispose()
                        banUser(channelId, userId, username, capturedStreamId)
                    }
                )
            }
        }

        override fun onCopyText() {
            // Copies the text stored when the current menu was opened.
            view?.copyTextToClipboardBuffer(messageText)
            view?.showToast(R.string.copied)
        }

        override fun onReplyMessage() {
            // The qualified this reaches the presenter's view from inside the inner class.
            this@ManageChatPresenter.view?.onReplyMessageClicked(username)
        }
    }

    companion object {
        /**
         * Four seconds in milliseconds, 4 × 1000 = 4000, converted to Int for the snackbar
         * duration.
         */
        internal val SNACK_DURATION = TimeUnit.SECONDS.toMillis(4).toInt()
    }
}
