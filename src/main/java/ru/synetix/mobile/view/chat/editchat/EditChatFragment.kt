/*
 * A modal overlay screen for chat settings, with two switches and a radio list of sticker sizes.
 * It takes its presenter and its shared result holder from the chat-settings Dagger component. It
 * attaches the presenter once the view exists and detaches it when the view is destroyed. While
 * attached, the presenter pushes the initial state through the EditChatView calls. User changes go
 * back to the presenter, which calls notifySettingsChanged to mark the held result as changed, and
 * getResult returns that result to the opener. The component is cleared only in onEventualDeath,
 * so it outlives view recreation.
 */
package ru.synetix.mobile.view.chat.editchat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.util.types.NonNullHolder
import ru.synetix.mobile.view.common.custom.SwitchView
import ru.synetix.mobile.view.common.custom.radiogroup.RadioGroupWithDescriptionAdapter
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment

class EditChatFragment : OverlayNavigationFragment(),
    EditChatView {

    companion object {
        fun createInstance() = EditChatFragment()
    }

    @Inject
    lateinit var presenter: EditChatPresenter

    @Inject
    lateinit var resultHolder: NonNullHolder<EditChatResult>

    private lateinit var recyclerAdapter: RadioGroupWithDescriptionAdapter

    override fun inject(savedInstanceState: Bundle?) {
        val component = Components.getChatSettingsComponent()
        component.inject(this)
    }

    /**
     * The holder is injected, so its initial result comes from the component; get() is expected to
     * return a value from the start.
     */
    override fun getResult(): EditChatResult = resultHolder.get()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflateAsModal(inflater, container, R.layout.fragment_edit_chat)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.chat_settings_toolbar).setNavigationOnClickListener {
            navigationManager.back()
        }

        // Attaching must come after the view exists, because the presenter's attach hook
        // immediately calls methods here that use requireView.
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching makes the presenter persist the edited settings, so leaving the screen saves
        // them.
        presenter.detachView()
    }

    override fun onEventualDeath() {
        super.onEventualDeath()
        Components.clearChatSettingsComponent()
    }

    override fun showStickersSizeParams(values: Array<StickerSize>, stickerSize: Int) {
        // Each size becomes a title plus an optional description; a size without a description
        // keeps a null second value.
        val titleIdToDescription = values.map {
            Pair(
                getString(it.titleId),
                it.description?.let { getString(it) }
            )
        }
        // The stored sticker size code is handed to the adapter together with the entries.
        recyclerAdapter = RadioGroupWithDescriptionAdapter(titleIdToDescription, stickerSize)
        requireView().findViewById<RecyclerView>(R.id.fragment_edit_chat_radio_group_recycler_view)
            .apply {
                adapter = recyclerAdapter
                layoutManager = LinearLayoutManager(context)
            }
    }

    override fun setCheckBoxListener(listener: (Int) -> Unit) {
        // recyclerAdapter is lateinit, so this must run after showStickersSizeParams; the
        // presenter calls them in that order.
        recyclerAdapter.onItemCheckedListener = { listener(it) }
    }

    override fun initSubscriptionAlerts(isChecked: Boolean) {
        // The stored value is set before the listener is attached, so that initial state is not
        // reported back to the presenter as a user change.
        requireView().findViewById<SwitchView>(R.id.fragment_edit_chat_subscriptions)
            .setChecked(isChecked)
        requireView().findViewById<SwitchView>(R.id.fragment_edit_chat_subscriptions)
            .setSwitchViewCheckedListener(CompoundButton.OnCheckedChangeListener { _, isCheckedFromView ->
                presenter.onAlertSwitchChecked(isCheckedFromView)
            })
    }

    override fun initMentions(isChecked: Boolean) {
        // The same ordering applies here: set the state first, then attach the listener.
        requireView().findViewById<SwitchView>(R.id.fragment_edit_chat_mentions)
            .setChecked(isChecked)
        requireView().findViewById<SwitchView>(R.id.fragment_edit_chat_mentions)
            .setSwitchViewCheckedListener(CompoundButton.OnCheckedChangeListener { _, isCheckedFromView ->
                presenter.onMentionsSwitchChecked(isCheckedFromView)
            })
    }

    override fun notifySettingsChanged() {
        // The result is replaced only on the first change; later changes, including toggling back,
        // leave it marked as changed.
        if (!resultHolder.get().chatSettingsChanged) {
            resultHolder.set(EditChatResult(true))
        }
    }
}
