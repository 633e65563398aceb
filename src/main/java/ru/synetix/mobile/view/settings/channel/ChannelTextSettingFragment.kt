/*
 * Base screen for editing one text setting of a channel, where subclasses supply the title,
 * description and hint strings, the error text mapper, how to read the current text from a
 * channel, and which setting is edited. Once the view exists, presenter states drive render and
 * presenter actions drive action, while typing, the save button and the screen's final closing are
 * sent back as mutations. The input field is filled from state at most once per fragment instance,
 * so later states never overwrite what the user is typing.
 */
package ru.synetix.mobile.view.settings.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import io.reactivex.rxjava3.disposables.Disposable
import ru.synetix.mobile.R
import ru.synetix.mobile.dagger.Components
import ru.synetix.mobile.domain.model.common.EditValidationResult
import ru.synetix.mobile.util.anyNull
import ru.synetix.mobile.util.extension.view.disable
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.common.component.EditView
import ru.synetix.mobile.view.navigation.screenresult.ScreenResult

abstract class ChannelTextSettingFragment :
    BaseChannelSettingsFragment<ScreenResult>() {

    @StringRes
    protected abstract fun getTitleRes(): Int

    @StringRes
    protected abstract fun getDescriptionRes(): Int

    @StringRes
    protected abstract fun getHintRes(): Int

    abstract val editErrorMapper: (EditValidationResult.Error) -> String?

    protected abstract fun textFromChannel(channel: SettingsChannelInfo): String

    abstract val setting: ChannelTextSetting

    /**
     * Held only to dispose the presenter subscription when the view is destroyed.
     */
    private var presenterDisposable: Disposable? = null
    /**
     * Set by changeInputIfNeeded after the first fill and never reset, so every later fill request
     * is ignored.
     */
    private var inputRestored = false

    override fun inject(savedInstanceState: Bundle?) {
        Components.getChannelSettingsComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_channel_text_setting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribed after super so the view exists, because render and action look views up
        // through requireView.
        presenterDisposable = presenter.subscribe(::render, ::action)
        initToolbar()
        initInput()
        initBtn()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenterDisposable?.dispose()
    }

    /**
     * Tells the presenter this setting's screen is gone for good, as opposed to only its view
     * being destroyed.
     */
    override fun onEventualDeath() {
        super.onEventualDeath()
        presenter.mutation(ChannelSettingsMutation.SettingScreenClosed(setting))
    }

    private fun render(state: ChannelSettingsState) {
        when (state) {
            is ChannelSettingsState.Loading -> {
                // The input is locked while loading; the Editing branch re-enables it based on its
                // loading flag.
                requireView().findViewById<EditView>(R.id.channel_text_setting_form)
                    .findViewById<AppCompatEditText>(R.id.view_edit_input).disable()

                // Only the ifLeft side of a cached channel pre-fills the input, giving the user
                // text before the network answer arrives.
                state.cachedChannel?.ifLeft { changeInputIfNeeded(textFromChannel(it)) }
                // The loading group's visibility follows anyNull over the cached and network
                // channels.
                requireView().findViewById<Group>(R.id.channel_text_setting_loading)
                    .show(anyNull(state.cachedChannel, state.networkChannel))
            }
            is ChannelSettingsState.Editing -> {
                requireView().findViewById<Group>(R.id.channel_text_setting_loading)
                    .show(state.loading)

                requireView().findViewById<Toolbar>(R.id.channel_text_setting_toolbar).run {
                    menu?.findItem(R.id.edit_menu_save)?.run {
                        // Save is disabled while loading or when this setting's result is an
                        // Error; with no setting state yet the check is not an Error, so save
                        // stays enabled.
                        isEnabled = !state.loading && state.settingStates[setting]?.validationResult !is EditValidationResult.Error
                    }
                }

                requireView().findViewById<EditView>(R.id.channel_text_setting_form)
                    .findViewById<AppCompatEditText>(R.id.view_edit_input).isEnabled = !state.loading

                // A setting state means the user has input, so its text and validation take
                // priority; otherwise the channel's stored text is shown.
                if (state.settingStates[setting] != null) {
                    val currentSetting = state.settingStates[setting]!!
                    changeInputIfNeeded(currentSetting.input)
                    requireView().findViewById<EditView>(R.id.channel_text_setting_form)
                        .renderValidationResult(
                            currentSetting.validationResult,
                            editErrorMapper
                        )
                } else {
                    changeInputIfNeeded(textFromChannel(state.channel))
                }
            }
        }
    }

    private fun action(action: ChannelSettingsAction) {
        if (action is ChannelSettingsAction.ShowErrorSalo) {
            showErrorSalo(action.errorType)
        }
    }

    private fun initToolbar() {
        requireView().findViewById<Toolbar>(R.id.channel_text_setting_toolbar).run {
            setTitle(getTitleRes())
            setNavigationOnClickListener {
                navigationManager.back()
            }
        }
    }

    private fun initInput() {
        requireView().findViewById<EditView>(R.id.channel_text_setting_form).run {
            // The first emission is dropped, so only later emissions become NewInput mutations for
            // this setting.
            inputChanges().skip(1).subscribe {
                presenter.mutation(
                    ChannelSettingsMutation.NewInput(
                        it,
                        setting
                    )
                )
            }
        }
        requireView().findViewById<EditView>(R.id.channel_text_setting_form).run {
            info = this@ChannelTextSettingFragment.resources.getString(getDescriptionRes())
        }
        requireView().findViewById<EditView>(R.id.channel_text_setting_form)
            .findViewById<AppCompatEditText>(R.id.view_edit_input)
            .run {
                setHint(this@ChannelTextSettingFragment.resources.getString(getHintRes()))
            }
    }

    private fun initBtn() {
        requireView().findViewById<TextView>(R.id.channel_text_setting_save).run {
            setOnClickListener {
                presenter.mutation(ChannelSettingsMutation.SettingSaveClick)
            }
        }
    }

    /**
     * Example: a Loading state with cached text "abc" sets "abc" and puts the cursor after the
     * last character; a later Editing state with input "abcd" changes nothing, because the flag is
     * already set.
     */
    private fun changeInputIfNeeded(input: String) {
        if (!inputRestored) {
            requireView().findViewById<EditView>(R.id.channel_text_setting_form)
                .findViewById<AppCompatEditText>(R.id.view_edit_input).run {
                    setText(input)
                    setSelection(input.length)
                }
            inputRestored = true
        }
    }
}
