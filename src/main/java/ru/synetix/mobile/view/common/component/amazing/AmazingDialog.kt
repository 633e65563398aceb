/*
 * A bottom sheet that shows the state an AmazingPresenter pushes into it: placeholders while data
 * loads, a login prompt, enough or not enough XP, sending, success and cooldown. The presenter is
 * assigned from outside through the public field. It is attached in onViewCreated and detached in
 * onDestroyView, and it supplies click callbacks through the two listener setters. Every state
 * method rewrites the same shared views (praise button container and text, info text, login
 * button, progress bar). Each lookup goes through requireView(), so these methods must only run
 * while the view exists. Dependencies are injected from App.viewComponent when the object is
 * built.
 */
package ru.synetix.mobile.view.common.component.amazing

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.getLongTimeLeftString
import ru.synetix.mobile.util.extension.toSeparatedCountString
import ru.synetix.mobile.util.extension.view.getColorByRes
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.openUrl
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.BaseBottomSheetDialogFragmet
import ru.synetix.mobile.view.navigation.NavigationManager
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider

class AmazingDialog : BaseBottomSheetDialogFragmet(), IAmazingView {

    /**
     * Injection runs in the constructor, before any lifecycle callback, so navigationManager is
     * set by the time showLoginScreen can be called.
     */
    init {
        App.viewComponent.inject(this)
    }

    @Inject
    lateinit var screenResultProvider: ScreenResultProvider

    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Nothing injects this field, so it has to be assigned before onViewCreated; while it is null
     * no presenter attaches and the dialog keeps its layout defaults.
     */
    var presenter: AmazingPresenter? = null


    override fun getTheme(): Int = R.style.BottomSheet_Transparent

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_amazing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // a restored dialog is closed right away
        if (savedInstanceState != null) {
            dismiss()
        }
        // A recreated instance starts with this field null unless it is assigned again, so
        // attachView is then skipped; the restored dialog is already being dismissed above.
        presenter?.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        // The window size is applied on every resume, when the dialog window exists: the width
        // comes from the filter_tags_dialog_width dimension and the height from the match_parent
        // dimension resource.
        dialog?.window?.setLayout(
            resources.getDimensionPixelSize(R.dimen.filter_tags_dialog_width),
            resources.getDimensionPixelSize(R.dimen.match_parent)
        )
    }

    override fun onDestroyView() {
        // Detaching before super lets the presenter drop the view before it is destroyed; a state
        // call after this point would throw in requireView().
        presenter?.detachView()
        super.onDestroyView()
    }


    override fun setAmazingClickListener(listener: (() -> Unit)?) {
        // The listener is attached to the container, not the inner text. The states that disable
        // the container therefore stop it from firing, so only showEnoughXpState leaves praise
        // clickable. A null listener makes a click do nothing.
        requireView().findViewById<FrameLayout>(R.id.amazing_praise_button_container)
            .setOnClickListener {
                listener?.invoke()
            }
    }

    override fun setLoginButtonClickListener(listener: (() -> Unit)?) {
        requireView().findViewById<TextView>(R.id.amazing_authorize_button)
            .setOnClickListener { listener?.invoke() }
    }

    override fun showLoginScreen() {
        // Navigation is started before dismissing, so the dialog closes only once the login screen
        // has been requested.
        navigationManager.open(Screens.LoginScreen())
        dismiss()
    }

    override fun showPlaceholders() {
        // Placeholder mode hides both action buttons and paints the info text with a gray rounded
        // background until hidePlaceholders clears it.
        requireView().findViewById<FrameLayout>(R.id.amazing_praise_placeholder).show()
        requireView().findViewById<TextView>(R.id.amazing_authorize_button).hide()
        requireView().findViewById<FrameLayout>(R.id.amazing_praise_button_container).hide()

        requireView().findViewById<TextView>(R.id.amazing_info_text).run {
            background = this@AmazingDialog.context?.getDrawable(R.drawable.background_placeholder_radius_4dp)
            backgroundTintList = ColorStateList.valueOf(requireContext().getColorByRes(R.color.gray))
        }
    }

    override fun hidePlaceholders(showDonateButton: Boolean) {
        // Both the login button and the praise container are made visible here. Callers such as
        // showNonAuthorizedState then hide the one that does not apply, so call order matters.
        requireView().findViewById<FrameLayout>(R.id.amazing_praise_placeholder).hide()
        requireView().findViewById<TextView>(R.id.amazing_authorize_button).show()
        requireView().findViewById<FrameLayout>(R.id.amazing_praise_button_container).show()

        requireView().findViewById<TextView>(R.id.amazing_info_text).run {
            background = null
        }
    }

    override fun showEnoughXpState(
        xp: Int,
        xpCost: Int,
    ) {
        // set praise button
        setPraiseButtonActive(true)
        // This is the only state that leaves the container enabled, so the praise click listener
        // can fire. The button shows xpCost, and the info line shows xp formatted by
        // toSeparatedCountString.
        requireView().findViewById<FrameLayout>(R.id.amazing_praise_button_container).isEnabled = true
        requireView().findViewById<FrameLayout>(R.id.amazing_praise_button_container).show()
        requireView().findViewById<TextView>(R.id.amazing_praise_button).text = resources.getString(
            R.string.view_amazing_transfer_xp,
            xpCost
        )
        requireView().findViewById<TextView>(R.id.amazing_praise_button)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_xp_white, 0, 0, 0)
        // set info state
        requireView().findViewById<TextView>(R.id.amazing_info_text).text = resources.getString(
            R.string.view_amazing_info_xp_left,
            xp.toSeparatedCountString()
        )
        // hide login button
        requireView().findViewById<TextView>(R.id.amazing_authorize_button).hide()
        // hide loading indicator
        requireView().findViewById<ProgressBar>(R.id.amazing_progress_bar).hide()
    }

    override fun showLoadingState(xp: Int) {
        // set praise button
        setPraiseButtonActive(true)
        // The container keeps active colors but is disabled. setPraiseButtonActive shows the
        // praise text, so hiding that text must come after it, leaving only the progress bar
        // inside the button.
        requireView().findViewById<FrameLayout>(R.id.amazing_praise_button_container).isEnabled = false
        requireView().findViewById<FrameLayout>(R.id.amazing_praise_button_container).show()
        // set info state
        requireView().findViewById<TextView>(R.id.amazing_info_text).text = resources.getString(
            R.string.view_amazing_info_xp_left,
            xp.toSeparatedCountString()
        )
        // show loading indicator
        requireView().findViewById<ProgressBar>(R.id.amazing_progress_bar).show()
        // hide unnecessary text & buttons
        requireView().findViewById<TextView>(R.id.amazing_praise_button).hide()
        requireView().findViewById<TextView>(R.id.amazing_authorize_button).hide()
    }

    override fun showSuccessState(xp: Int, name: String) {
        // set praise button
        setPraiseButtonActive(true)
        // The button stays purple but disabled. It shows the thank-you text with name and a done
        // icon, so praise cannot be sent twice from this state.
        requireView().findViewById<FrameLayout>(R.id.amazing_praise_button_container).isEnabled = false
        requireView().findViewById<FrameLayout>(R.id.amazing_praise_button_container).show()
        requireView().findViewById<TextView>(R.id.amazing_praise_button).text = resources.getString(
            R.string.view_amazing_thank_you,
            name
        )
        requireView().findViewById<TextView>(R.id.amazing_praise_button)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_done_white, 0, 0, 0)
        // set info state
        requireView().findViewById<TextView>(R.id.amazing_info_text).text = resources.getString(
            R.string.view_amazing_info_xp_left,
            xp.toSeparatedCountString()
        )
        // hide login button
        requireView().findViewById<TextView>(R.id.amazing_authorize_button).hide()
        // hide loading indicator
        requireView().findViewById<ProgressBar>(R.id.amazing_progress_bar).hide()
    }

    override fun showNotEnoughXpState(currentXp: Int, xpNeeded: Int) {
        // set praise button
        setPraiseButtonActive(false)
        // Inactive colors come from setPraiseButtonActive(false). xpNeeded is passed to the string
        // as a raw Int, while currentXp goes through toSeparatedCountString.
        requireView().findViewById<FrameLayout>(R.id.amazing_praise_button_container).isEnabled = false
        requireView().findViewById<FrameLayout>(R.id.amazing_praise_button_container).show()
        requireView().findViewById<TextView>(R.id.amazing_praise_button).text = resources.getString(
            R.string.view_amazing_not_enough_xp_short,
            xpNeeded
        )
        requireView().findViewById<TextView>(R.id.amazing_praise_button)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_xp_light_gray, 0, 0, 0)
        // set info state
        requireView().findViewById<TextView>(R.id.amazing_info_text).text = resources.getString(
            R.string.view_amazing_info_xp_left,
            currentXp.toSeparatedCountString()
        )
        // hide login button
        requireView().findViewById<TextView>(R.id.amazing_authorize_button).hide()
        // hide loading indicator
        requireView().findViewById<ProgressBar>(R.id.amazing_progress_bar).hide()
    }

    override fun showAlreadyPraisedState(millis: Long) {
        // set praise button
        setPraiseButtonActive(false)
        requireView().findViewById<FrameLayout>(R.id.amazing_praise_button_container).isEnabled = false
        requireView().findViewById<FrameLayout>(R.id.amazing_praise_button_container).show()
        // Any positive millis is formatted as a remaining duration, for example 5400000 passed
        // with TimeUnit.MILLISECONDS. Zero or a negative value falls back to the generic
        // can-not-praise-yet text.
        requireView().findViewById<TextView>(R.id.amazing_praise_button).text = if (millis > 0) {
            resources.getString(
                R.string.view_amazing_can_praise_in,
                millis.getLongTimeLeftString(TimeUnit.MILLISECONDS, resources)
            )
        } else {
            resources.getString(R.string.view_amazing_can_not_praise_yet)
        }
        // Passing 0 for every position clears any icon left by an earlier state.
        requireView().findViewById<TextView>(R.id.amazing_praise_button)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        // set info state
        requireView().findViewById<TextView>(R.id.amazing_info_text).text = resources.getString(
            R.string.view_amazing_info_cooldown
        )
        // hide login button
        requireView().findViewById<TextView>(R.id.amazing_authorize_button).hide()
        // hide loading indicator
        requireView().findViewById<ProgressBar>(R.id.amazing_progress_bar).hide()
    }

    override fun showNonAuthorizedState(showDonateButton: Boolean) {
        // This state leaves the progress bar and the praise button colors as they were, and relies
        // on hidePlaceholders to show the login button.
        hidePlaceholders(showDonateButton)
        // set info state
        requireView().findViewById<TextView>(R.id.amazing_info_text).text = resources.getString(
            R.string.view_amazing_info_authorize
        )
        // hide praise button
        requireView().findViewById<FrameLayout>(R.id.amazing_praise_button_container).hide()
        // show login button
        requireView().findViewById<TextView>(R.id.amazing_authorize_button).show()
    }

    override fun updateClBtn(createChallengeUrl: String?) {
        // A non-null URL shows the extra button and the description variant that mentions it, and
        // each call replaces the click listener with one bound to the new URL. Null hides the
        // button and switches to the plain description.
        if (createChallengeUrl != null) {
            requireView().findViewById<FrameLayout>(R.id.amazing_cl_button).show()
            requireView().findViewById<FrameLayout>(R.id.amazing_cl_button).setOnClickListener {
                context?.openUrl(createChallengeUrl)
            }

            requireView().findViewById<TextView>(R.id.amazing_description).setText(R.string.view_amazing_description_with_cl)
        } else {
            requireView().findViewById<FrameLayout>(R.id.amazing_cl_button).hide()

            requireView().findViewById<TextView>(R.id.amazing_description).setText(R.string.view_amazing_description_no_cl)
        }
    }

    override fun openUrl(url: String, browserChooser: Boolean) {
        // If the fragment has no context, the call does nothing.
        context?.openUrl(url, browserChooser)
    }

    // Utility
    private fun setPraiseButtonActive(active: Boolean) {
        // The praise text is made visible on every call, so each state that should hide it must do
        // so afterwards. Active means purple background with white text, inactive means gray with
        // light-gray text. context!! throws if the fragment is detached.
        requireView().findViewById<TextView>(R.id.amazing_praise_button).show()
        val bgColor = ContextCompat.getColor(
            context!!,
            if (active) R.color.purple else R.color.gray
        )
        val txtColor = ContextCompat.getColor(
            context!!,
            if (active) R.color.white else R.color.gray_light
        )

        requireView().findViewById<FrameLayout>(R.id.amazing_praise_button_container)
            .backgroundTintList = ColorStateList.valueOf(bgColor)
        requireView().findViewById<TextView>(R.id.amazing_praise_button)
            .setTextColor(txtColor)
    }

    /**
     * Errors handed to this method by the presenter cause no visible change in the dialog.
     */
    override fun showUnhandledError(throwable: Throwable) {}
}
