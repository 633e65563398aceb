/*
 * Shows a bottom sheet that asks how to delete a chat message and sends the chosen deletion to the
 * repository. open() stores the options in the arguments. onCreate injects the repository, and
 * onViewCreated reads the options back and attaches the controller to the list. The controller's
 * callback runs deleteListener, which builds the request from the stored options and then closes
 * the sheet.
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
import ru.synetix.mobile.storage.repository.ChatRepository
import ru.synetix.mobile.storage.service.network.dto.chat.ChatDeleteMessageDto
import ru.synetix.mobile.view.BaseBottomSheetDialogFragmet

/**
 * BottomSheetDialogFragment for delete message dialog in chat
 */
class DeleteMessageBottomFragment : BaseBottomSheetDialogFragmet() {

    /**
     * Set by injection in onCreate, which runs before the view exists, so the delete callback
     * always finds it set.
     */
    @Inject
    lateinit var chatRepository: ChatRepository

    /**
     * Read from the arguments in onViewCreated, so the delete callback must not run before the
     * view is created.
     */
    private lateinit var options: DeleteMessageOptions

    private lateinit var controller: DeleteMessageController


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.interactorComponent.inject(this)
    }
    companion object {
        private const val OPTIONS = "options"
        /**
         * Use this to show the sheet, because onViewCreated expects the options under the OPTIONS
         * key and the cast fails without them.
         */
        fun open(fragmentManager: FragmentManager, options: DeleteMessageOptions) {
            val fragment = DeleteMessageBottomFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(OPTIONS, options)
            }
            fragment.show(fragmentManager, "DeleteMessageBottomFragment")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_delete_message_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The non-null cast throws if the fragment was created without arguments.
        options = arguments?.getSerializable(OPTIONS) as DeleteMessageOptions

        controller = DeleteMessageController(
                userName = options.userName,
                deleteListener = deleteListener()
        )

        requireView().findViewById<EpoxyRecyclerView>(R.id.delete_message_bottom_sheet_recycler).run {
            setController(this@DeleteMessageBottomFragment.controller)
        }
        requireView().findViewById<EpoxyRecyclerView>(R.id.delete_message_bottom_sheet_recycler).run {
            setHasFixedSize(false)
        }
    }

    /**
     * A true flag sends an empty ID array, and false sends just this message's ID. Both use the
     * owner ID. The sheet is dismissed at once and does not wait for the request, and the empty
     * handlers drop both the result and any error.
     */
    private fun deleteListener(): (Boolean) -> Unit = { itIsUser ->
        chatRepository.deleteMessage(
                options.streamId,
                ChatDeleteMessageDto(
                        if (itIsUser) emptyArray() else arrayOf(options.messageId),
                        options.ownerId
                )
            )
            .subscribe({}, {})

        dismiss()
    }
}
