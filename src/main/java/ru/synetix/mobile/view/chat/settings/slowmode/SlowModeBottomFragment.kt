/*
 * Bottom sheet where the user picks a chat slow mode delay. open stores the Data in the arguments,
 * and onViewCreated builds a SlowModeBottomPresenter from it, subscribes render and action, then
 * attaches a SlowModeBottomController. A picked delay becomes a ChangeChatDelay mutation. The
 * presenter applies it through the repository and answers with a Close or UnhandledError action,
 * and both of these dismiss the sheet.
 */
package ru.synetix.mobile.view.chat.settings.slowmode

import androidx.fragment.app.FragmentManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyRecyclerView
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.view.BaseActivity
import ru.synetix.mobile.view.BaseBottomSheetDialogFragmet
import ru.synetix.mobile.view.chat.settings.ChatSettingsAction
import ru.synetix.mobile.view.chat.settings.ChatSettingsMutation
import ru.synetix.mobile.view.chat.settings.ChatSettingsState
import ru.synetix.mobile.view.chat.settings.Data
import ru.synetix.mobile.view.chat.settings.chatmode.ChatModeEvents
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider

class SlowModeBottomFragment : BaseBottomSheetDialogFragmet() {

    @Inject
    lateinit var screenResultProvider: ScreenResultProvider

    private lateinit var controller: SlowModeBottomController
    private lateinit var presenter: SlowModeBottomPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.viewComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast expects the Data that open stored under this key, and it throws if that
        // argument is absent.
        val data = arguments?.getSerializable("data_key") as Data

        presenter = SlowModeBottomPresenter(data)
        presenter.subscribe(::render, ::action)
            .addTo(disposables)

        controller = SlowModeBottomController { delayListener(it) }
        view.findViewById<EpoxyRecyclerView>(R.id.slow_mode_bottom_sheet_recycler).setController(controller)
        view.findViewById<EpoxyRecyclerView>(R.id.slow_mode_bottom_sheet_recycler).setHasFixedSize(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_slow_mode_bottom_sheet, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter lives only as long as the view, since onViewCreated creates a new one each
        // time.
        presenter.finish()
    }

    private fun render(old: ChatSettingsState, new: ChatSettingsState) {
        // Both states are ignored: the row always shows delaySec from the Data passed to open, not
        // the value just picked.
        controller.changeState(presenter.data.delaySec)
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
            else -> {}
        }
    }

    /**
     * Sends the pick to the presenter and publishes SlowModeActive only for a positive delay. For
     * example, picking 30 with Data.delaySec 10 yields SlowModeActive(30, 10), while picking 0 is
     * applied but publishes nothing.
     */
    private fun delayListener(delay: Int) {
        presenter.mutation(ChatSettingsMutation.ChangeChatDelay(delay))

        if (delay > 0) {
            screenResultProvider.newResult(
                ChatModeEvents.SlowModeActive(
                    delay = delay,
                    previousDelay = presenter.getPreviousDelay()
                )
            )
        }
    }

    companion object {

        /**
         * The Data travels in the arguments so that onViewCreated can read it back under the same
         * key.
         */
        fun open(fragmentManager: FragmentManager, data: Data) {
            val fragment = SlowModeBottomFragment()
            val args = Bundle()

            args.putSerializable("data_key", data)

            fragment.arguments = args
            fragment.show(fragmentManager, "SlowModeBottomFragment")
        }
    }
}
