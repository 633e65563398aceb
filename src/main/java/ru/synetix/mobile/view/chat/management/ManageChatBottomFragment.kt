/*
 * Bottom-sheet dialog that shows the chat-management menu for one message and turns the user's
 * choice into a ChatManageEvents result. The result is published through the injected
 * ScreenResultProvider. open() serializes the ManageChatData and an optional stream id into the
 * arguments. onViewCreated reads them back, rebuilds the UI message and hands it to
 * ManageChatBottomController. BAN is routed through ConfirmBanDialog and reported only from onBun.
 * DELETE_MESSAGE opens DeleteMessageBottomFragment instead of posting a result. Injection runs in
 * onCreate, before any click can reach screenResultProvider.
 */
package ru.synetix.mobile.view.chat.management

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.airbnb.epoxy.EpoxyRecyclerView
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.view.BaseBottomSheetDialogFragmet
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider

class ManageChatBottomFragment : BaseBottomSheetDialogFragmet(), IManageChatView.onBanListener {

    private lateinit var manageChatData: ManageChatData
    private lateinit var controller: ManageChatBottomController

    @Inject
    lateinit var screenResultProvider: ScreenResultProvider

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_manage_chat_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            // A restored sheet is not kept open
            dismiss()
        }
        // The cast is non-nullable, so this fragment must be created through open(), which always
        // stores MANAGE_DATA_KEY.
        val data = arguments?.getSerializable(MANAGE_DATA_KEY) as SerializableManageChatData
        val actions = data.actions
        // Turns the serializable message back into a UiChatItem.UserMessage, the type the
        // controller and the branches below read.
        val message = data.userMessage.convertToUiMessage()
        manageChatData = ManageChatData(actions, message)

        // Context menu item click listener
        val listener = settingsListeners()

        controller = ManageChatBottomController(manageChatData, listener)
        requireView().findViewById<EpoxyRecyclerView>(R.id.manage_chat_bottom_sheet_recycler).setController(controller)
        requireView().findViewById<EpoxyRecyclerView>(R.id.manage_chat_bottom_sheet_recycler).setHasFixedSize(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.viewComponent.inject(this)
    }

    /**
     * Maps each menu action to its handling. Most branches only post the matching ChatManageEvents
     * object and close the sheet, leaving the real work to the observer of screenResultProvider.
     */
    private fun settingsListeners() = { it: ManageChatAction ->
        when (it) {
            ManageChatAction.REPLY_MESSAGE -> {
                val replyMessage = ChatManageEvents.ChatReplyMessage
                screenResultProvider.newResult(replyMessage)
                dismiss()
            }

            ManageChatAction.COPY_TEXT -> {
                val copyText = ChatManageEvents.ChatCopyText
                screenResultProvider.newResult(copyText)
                dismiss()
            }

            ManageChatAction.OPEN_PROFILE -> {
                val openProfile = ChatManageEvents.ChatOpenProfile
                screenResultProvider.newResult(openProfile)
                dismiss()
            }

            ManageChatAction.GIVE_MODERATOR_ROLE -> {
                val giveModeratorRole = ChatManageEvents.ChatGiveModeratorRole
                screenResultProvider.newResult(giveModeratorRole)
                dismiss()
            }

            ManageChatAction.REMOVE_MODERATOR_ROLE -> {
                val removeModeratorRole = ChatManageEvents.ChatRemoveModeratorRole
                screenResultProvider.newResult(removeModeratorRole)
                dismiss()
            }

            ManageChatAction.BAN -> {
                // Passes this fragment as the onBanListener, so confirming in the dialog calls
                // onBun, which posts ChatBan.
                showConfirmBanDialog(manageChatData.userMessage.userName, this)
                dismiss()
            }

            ManageChatAction.UNBAN -> {
                val unBan = ChatManageEvents.ChatUnban
                screenResultProvider.newResult(unBan)
                dismiss()
            }

            ManageChatAction.DELETE_MESSAGE -> {
                // Collects what the delete sheet needs from the current message. streamId becomes
                // 0 when open() received null, because STREAM_ID is then missing from the
                // arguments. The owner id is passed as a string.
                val data = DeleteMessageOptions(
                    streamId = arguments?.getLong(STREAM_ID) ?: 0,

                    ownerId = manageChatData.userMessage.userId.toString(),

                    messageId = manageChatData.userMessage.id,

                    userName = manageChatData.userMessage.userName
                )
                DeleteMessageBottomFragment.open(requireFragmentManager(), data)

                dismiss()
            }
        }
    }


    companion object {

        const val MANAGE_DATA_KEY = "manage_data_key"
        private const val STREAM_ID = "stream_id"
        fun open(fragmentManager: FragmentManager, data: ManageChatData, streamId: Long?) {
            val serializableManageChatData = SerializableManageChatData(data.actions, data.userMessage.convertToSerializebaleModel())
            val bottomFragment = ManageChatBottomFragment()
            val args = Bundle()
            args.putSerializable(MANAGE_DATA_KEY, serializableManageChatData)
            // STREAM_ID is written only when a stream id is known. A missing key reads back as 0
            // in the DELETE_MESSAGE branch.
            if (streamId!=null) args.putLong(STREAM_ID, streamId)
            bottomFragment.arguments = args
            bottomFragment.show(fragmentManager, "ManageChatBottomFtagment")
        }
    }

    private fun showConfirmBanDialog(userName: String, listener: IManageChatView.onBanListener) {
        val confirmDialog = ConfirmBanDialog(requireContext(), userName, banListener = listener)
        confirmDialog.show()
    }

    /**
     * Called by ConfirmBanDialog once the user confirms. The ban event is posted only here, not
     * when BAN is tapped.
     */
    override fun onBun() {
        val chatBunEvent = ChatManageEvents.ChatBan
        screenResultProvider.newResult(chatBunEvent)
    }

    override fun getTheme(): Int = R.style.BaseBottomSheetChatManagment

    // State is deliberately not saved
    override fun onSaveInstanceState(outState: Bundle) {
    }
}
