/*
 * Runs a bottom sheet that shows the chat mode settings list and passes the user's choices to a
 * ChatModeBottomPresenter built from the Data in the fragment arguments. Clicks on the Epoxy list
 * become presenter mutations. The presenter reports back through render, which hands each new
 * state to the controller, and through action, which dismisses the sheet and can publish a chat
 * mode result via the injected ScreenResultProvider. The Data must be in the arguments under
 * "data_key", as open puts it, before onViewCreated runs.
 */
package ru.synetix.mobile.view.chat.settings.chatmode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.airbnb.epoxy.EpoxyRecyclerView
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.user.ChatModeState
import ru.synetix.mobile.util.view.Contextful
import ru.synetix.mobile.view.BaseActivity
import ru.synetix.mobile.view.BaseBottomSheetDialogFragmet
import ru.synetix.mobile.view.chat.settings.ChatPopupMenuItem
import ru.synetix.mobile.view.chat.settings.ChatSettingsAction
import ru.synetix.mobile.view.chat.settings.ChatSettingsMutation
import ru.synetix.mobile.view.chat.settings.ChatSettingsState
import ru.synetix.mobile.view.chat.settings.Data
import ru.synetix.mobile.view.chat.settings.slowmode.SlowModeBottomFragment
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider

class ChatModeBottomFragment : BaseBottomSheetDialogFragmet(), Contextful {

    @Inject
    lateinit var screenResultProvider: ScreenResultProvider

    private lateinit var presenter: ChatModeBottomPresenter
    private lateinit var controller: ChatModeBottomController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // screenResultProvider is injected here, so it is set before any action can reach it.
        App.viewComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_chat_mode_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key must match the one written in open. If the arguments or the entry are missing,
        // the cast of null to the non-null Data type throws.
        val data = arguments?.getSerializable("data_key") as Data
        presenter = ChatModeBottomPresenter(data)
        // The subscription joins the base class disposables, so it is disposed with the fragment's
        // other subscriptions.
        presenter.subscribe(::render, ::action).addTo(disposables)
        // The controller gets the click lambda from settingsListeners, which closes over
        // presenter, so clicks go to the presenter created just above.
        controller = ChatModeBottomController(
            settingsListeners()
        )

        requireView().findViewById<EpoxyRecyclerView>(R.id.chat_bottom_sheet_recycler).setController(controller)
        requireView().findViewById<EpoxyRecyclerView>(R.id.chat_bottom_sheet_recycler).setHasFixedSize(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is finished with the view, since it was created in onViewCreated.
        presenter.finish()
    }

    private fun render(oldState: ChatSettingsState, newState: ChatSettingsState) {
        // oldState is ignored, and the controller rebuilds from the full new state.
        controller.changeState(newState)
    }

    private fun action(action: ChatSettingsAction) {
        when (action) {
            is ChatSettingsAction.Close -> {
                dismiss()
            }
            is ChatSettingsAction.UnhandledError -> {
                (activity as BaseActivity).showUnhandledError(action.throwable)
                dismiss()
            }
            is ChatSettingsAction.ShowChatModeActive -> {
                // The sheet is dismissed first, and the result then goes out through
                // screenResultProvider, which does not depend on this fragment's view. For
                // example, a switch from AllOpen to Subs posts SubModeActive with
                // previousChatModeState AllOpen, while a switch to AllOpen posts nothing.
                dismiss()
                when (action.currentChatModeState) {
                    ChatModeState.Subs -> {
                        screenResultProvider.newResult(
                            ChatModeEvents.SubModeActive(
                                previousChatModeState = action.previousChatMode
                            )
                        )
                    }
                    ChatModeState.Followers -> {
                        screenResultProvider.newResult(
                            ChatModeEvents.FollowModeActive(
                                previousChatModeState = action.previousChatMode
                            )
                        )
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    /**
     * Maps each tapped menu item to a presenter mutation. Items not listed here do nothing.
     */
    private fun settingsListeners(): ((ChatPopupMenuItem) -> Unit) = {
        when (it) {
            ChatPopupMenuItem.SLOWMODE_SWITCH -> {
                presenter.mutation(ChatSettingsMutation.SlowModeClick)
                // The fragment manager is taken before dismiss, so the slow mode sheet opens on
                // the same manager while this fragment is still attached.
                val fm = requireFragmentManager()
                SlowModeBottomFragment.open(fm, presenter.data)
                dismiss()
            }
            ChatPopupMenuItem.SUBMODE_SWITCH -> {
                presenter.mutation(ChatSettingsMutation.SwitchSubMode(ChatModeState.Subs))
            }
            ChatPopupMenuItem.FOLLOW_MODE_SWITCH -> {
                presenter.mutation(ChatSettingsMutation.SwitchSubMode(ChatModeState.Followers))
            }
            // Both disable items reset the chat to AllOpen.
            ChatPopupMenuItem.SUBMODE_DISABLE,
            ChatPopupMenuItem.FOLLOW_MODE_DISABLE -> {
                presenter.mutation(ChatSettingsMutation.SwitchSubMode(ChatModeState.AllOpen))
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * Wraps data in the arguments bundle that onViewCreated reads back, then shows the sheet
         * under a fixed tag.
         */
        fun open(fragmentManager: FragmentManager, data: Data) {
            ChatModeBottomFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("data_key", data)
                }
            }.show(fragmentManager, "ChatModeBottomFragment")
        }
    }

}
