/*
 * Shows a bottom sheet of chat settings that is driven by the serialized Data passed in its
 * arguments. open stores Data under DATA_KEY and shows the sheet. onViewCreated then builds a
 * presenter from that Data, subscribes render and action to it, and gives an Epoxy controller to
 * the recycler. Each new state goes straight to the controller, while taps on menu entries become
 * presenter mutations, screen navigations or a stream screen event, most followed by dismiss. The
 * presenter is finished in onDestroyView.
 */
package ru.synetix.mobile.view.chat.settings

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.airbnb.epoxy.EpoxyRecyclerView
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.Subject
import javax.inject.Inject
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.util.view.Contextful
import ru.synetix.mobile.view.BaseActivity
import ru.synetix.mobile.view.BaseBottomSheetDialogFragmet
import ru.synetix.mobile.view.chat.settings.chatmode.ChatModeBottomFragment
import ru.synetix.mobile.view.navigation.NavigationManager
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.stream.StreamScreenEvent

class ChatSettingBottomFragment :
    BaseBottomSheetDialogFragmet(),
    Contextful {

    companion object {
        const val DATA_KEY = "data_key"

        fun open(
            fragmentManager: FragmentManager,
            data: Data
        ) = ChatSettingBottomFragment().apply {
            val args = Bundle()
            args.putSerializable(DATA_KEY, data)
            arguments = args
        }.show(fragmentManager, "ChatSettingsBottomFragment")
    }

    init {
        // Injection runs at construction, before any lifecycle callback, so both injected fields
        // are set by the time views or clicks use them.
        Components.streamScreenComponent.getUnchecked().inject(this)
    }

    @Inject
    lateinit var streamScreenEvents: Subject<StreamScreenEvent>

    @Inject
    lateinit var navigationManager: NavigationManager

    private lateinit var presenter: ChatSettingsBottomPresenter
    private lateinit var controller: ChatSettingsBottomController
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_chat_settings_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Execution continues past dismiss, so the presenter and controller below are still
        // created in landscape.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this@ChatSettingBottomFragment.dismiss()
        }

        // The cast throws if the sheet was created without open, since the arguments would then
        // hold no Data.
        val data = arguments?.getSerializable(DATA_KEY) as Data
        presenter = ChatSettingsBottomPresenter(data)
        presenter.subscribe(::render, ::action).addTo(disposables)
        // The listener is built once here; the controller calls it back with the tapped
        // ChatPopupMenuItem.
        controller = ChatSettingsBottomController(settingsListeners())
        // Inside onViewCreated the fragment's view is already set, so the !! does not throw here.
        this.view!!.findViewById<EpoxyRecyclerView>(R.id.chat_bottom_sheet_recycler).setController(controller)
        this.view!!.findViewById<EpoxyRecyclerView>(R.id.chat_bottom_sheet_recycler).setHasFixedSize(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.finish()
    }

    /**
     * The old state is ignored; the controller always receives the whole new state.
     */
    private fun render(oldState: ChatSettingsState, newState: ChatSettingsState) {
        controller.changeState(newState)
    }

    /**
     * Only OpenUsersList, Close and UnhandledError are handled, and every other action is ignored.
     * UnhandledError casts the activity to BaseActivity to show the throwable before dismissing.
     */
    private fun action(action: ChatSettingsAction) {
        when (action) {
            is ChatSettingsAction.OpenUsersList -> {
                navigationManager.open(Screens.ChatUsersScreen(action.channelId, action.streamId, action.availableActions))
                // Dismissed only now: the sheet's presenter, which sends this action, finishes with the sheet.
                dismiss()
            }
            is ChatSettingsAction.Close -> this@ChatSettingBottomFragment.dismiss()
            is ChatSettingsAction.UnhandledError -> {
                (activity as BaseActivity).showUnhandledError(action.throwable)
                this@ChatSettingBottomFragment.dismiss()
            }
            else -> {}
        }
    }

    /**
     * Entries without a branch, such as the submode, follow mode and slow mode switches, fall to
     * the empty else and do nothing here.
     */
    private fun settingsListeners(): (ChatPopupMenuItem) -> Unit = { item ->
        when (item) {
            // Both entries go through the presenter, which answers with OpenUsersList, and action
            // handles that by navigating.
            ChatPopupMenuItem.USER_LIST, ChatPopupMenuItem.CHAT_MANAGEMENT -> {
                Analytics.Stream.reportChatUsersBtnClicked()
                presenter.mutation(ChatSettingsMutation.OpenUsersListClick)
            }
            ChatPopupMenuItem.CHAT_SETTINGS -> {
                navigationManager.open(Screens.EditChatScreen())
                dismiss()
            }
            ChatPopupMenuItem.CHAT_MODE -> {
                val manager = requireFragmentManager()
                // The chat mode sheet reuses the same Data this sheet received.
                ChatModeBottomFragment.open(manager, arguments?.getSerializable(DATA_KEY) as Data)
                dismiss()
            }
            ChatPopupMenuItem.ONLY_CHAT_MODE -> {
                Analytics.Stream.reportOnlyChatBtnClicked()
                // OnlyChatBtnClick is emitted on the shared subject for whatever subscribes to it,
                // and then the sheet closes.
                streamScreenEvents.onNext(StreamScreenEvent.OnlyChatBtnClick)
                dismiss()
            }
            else -> {}
        }
    }
}
