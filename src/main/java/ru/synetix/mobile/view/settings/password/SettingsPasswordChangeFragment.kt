/*
 * Screen for changing the password, with two text fields, a confirm button and a toolbar back
 * button. Text changes, focus changes, confirm taps and keyboard done on the new-password field
 * become mutations sent to the presenter. State comes back through render, but only between
 * onResume and onPause, and always on the main thread. Render shows a success bar once state is
 * done and turns each field's error into text.
 */
package ru.synetix.mobile.view.settings.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_settings_password_change.*
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.error.PasswordValidationError
import ru.synetix.mobile.domain.error.toStringResource
import ru.synetix.mobile.util.extension.view.addTextChangedListener
import ru.synetix.mobile.util.extension.view.hideKeyboard
import ru.synetix.mobile.util.functions.extend
import ru.synetix.mobile.util.functions.lazily
import ru.synetix.mobile.util.view.ViewString
import ru.synetix.mobile.view.ErrorAction
import ru.synetix.mobile.view.OnlyErrorAction
import ru.synetix.mobile.view.SingularStatePresenter
import ru.synetix.mobile.view.common.salo.SaloBarPolicy
import ru.synetix.mobile.view.common.salo.makeSalo
import ru.synetix.mobile.view.common.salo.styles.DefaultSalo
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment

class SettingsPasswordChangeFragment
    : OverlayNavigationFragment() {
    // Built in a field rather than injected; it takes mutations and emits
    // SettingsPasswordChangeState.
    private val presenter: SingularStatePresenter<
            SettingsPasswordChangeState,
            SettingsPasswordChangeMutation,
            SettingsPasswordChangeEffect,
            OnlyErrorAction
            > = SettingsPasswordChangePresenter()

    // Non-null only while resumed, so onPause can dispose it.
    private var stateDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflateAsModal(inflater, container, R.layout.fragment_settings_password_change)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragment_password_settings_root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray_dark))

        setting_password_change_toolbar.setNavigationOnClickListener {
            navigationManager.back()
        }

        // Each change sends the full current text of the field.
        fragment_password_settings_new_password_et.addTextChangedListener {
            presenter.mutate(SettingsPasswordChangeMutation.NewPasswordInput(it))
        }
        // Gaining focus names the field; losing focus sends LoseFocus without naming it.
        fragment_password_settings_new_password_et.setOnFocusChangeListener { _, hasFocus ->
            when {
                hasFocus -> presenter.mutate(SettingsPasswordChangeMutation.AcquireFocus(Focus.NewPassword))
                else -> presenter.mutate(SettingsPasswordChangeMutation.LoseFocus)
            }
        }
        fragment_password_settings_old_password_et.addTextChangedListener {
            presenter.mutate(SettingsPasswordChangeMutation.OldPasswordInput(it))
        }
        fragment_password_settings_old_password_et.setOnFocusChangeListener { _, hasFocus ->
            when {
                hasFocus -> presenter.mutate(SettingsPasswordChangeMutation.AcquireFocus(Focus.OldPassword))
                else -> presenter.mutate(SettingsPasswordChangeMutation.LoseFocus)
            }
        }
        fragment_password_settings_confirm.setOnClickListener {
            presenter.mutate(SettingsPasswordChangeMutation.Submit)
        }
        // Keyboard done submits like the confirm button; returning true consumes it, false leaves
        // other actions to default handling.
        fragment_password_settings_new_password_et.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                presenter.mutate(SettingsPasswordChangeMutation.Submit)
                true
            } else false
        }
    }

    override fun onResume() {
        super.onResume()

        // Observed on the main thread because render touches views.
        stateDisposable = presenter.state()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::render)
    }

    override fun onPause() {
        super.onPause()

        // Stops render calls while paused; clearing the field readies it for the next onResume.
        stateDisposable?.dispose()
        stateDisposable = null
    }

    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(this)
    }

    // Runs for every emitted state, so both error fields are set each time.
    fun render(state: SettingsPasswordChangeState) {
        when {
            // Because also is called on the nullable result, the success bar shows even when view
            // is null; it uses the Drop policy and a duration of 3f.
            state.done -> view?.hideKeyboard()
                .also {
                    showSalobar(
                        makeSalo(
                            DefaultSalo(
                                null to ViewString.Resource(R.string.password_settings_successful)
                        )
                , SaloBarPolicy.Drop
                    ), duration = 3f
                )

            }
        }

        // A null error clears the field's error; otherwise fold maps a PasswordValidationError
        // through toStringResource, builds the other case from
        // password_settings_old_password_wrong, and the id is resolved to text.
        fragment_password_settings_old_password.error = state.oldPassword.error
            ?.fold(PasswordValidationError::toStringResource, R.string.password_settings_old_password_wrong.lazily().extend())
            ?.let { resources.getString(it) }
        // Same mapping, with the second case built from password_settings_same_password.
        fragment_password_settings_new_password.error = state.newPassword.error
            ?.fold(PasswordValidationError::toStringResource, R.string.password_settings_same_password.lazily().extend())
            ?.let { resources.getString(it) }
    }

    companion object {
        /**
         * The fragment takes no arguments.
         */
        fun createInstance() = SettingsPasswordChangeFragment()
    }
}
