/*
 * Gives every screen fragment shared UI helpers: inflating modal-style layouts on tablets, showing
 * salo bars, toasts and URLs, and cleaning up when the view is destroyed. inflateAsModal stores
 * the inner content view in modalView, and onViewCreated later reads it to choose between a
 * rounded card background and a plain root background, so inflateAsModal must run during view
 * creation. Subclasses add subscriptions to disposables, which are cleared in onDestroyView after
 * onEventualDeath has had a chance to run. Activity results are passed on to child fragments.
 */
package ru.synetix.mobile.view

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.mustDie
import ru.synetix.mobile.util.extension.view.getColorByRes
import ru.synetix.mobile.util.extension.view.isTablets
import ru.synetix.mobile.util.extension.view.openUrl
import ru.synetix.mobile.util.extension.view.toast
import ru.synetix.mobile.util.view.Contextful
import ru.synetix.mobile.util.view.ViewString
import ru.synetix.mobile.view.common.salo.SaloBarDuration
import ru.synetix.mobile.view.common.salo.SaloBarPolicy
import ru.synetix.mobile.view.common.salo.SaloFactory
import ru.synetix.mobile.view.common.salo.makeSalo
import ru.synetix.mobile.view.common.salo.mounts.showIn
import ru.synetix.mobile.view.common.salo.styles.DefaultSalo
import ru.synetix.mobile.view.common.salo.styles.DefaultSaloAction
import ru.synetix.mobile.view.common.salo.styles.SaloStyle

@Suppress("DEPRECATION")
abstract class BaseFragment : Fragment(), IView, Contextful {

    /**
     * Cleared rather than disposed in onDestroyView, so the same container can accept
     * subscriptions again when the view is recreated.
     */
    protected val disposables = CompositeDisposable()

    /**
     * Set only on tablets by inflateAsModal; it stays null on phones, which makes onViewCreated
     * paint the root view instead.
     */
    private var modalView: View? = null

    /**
     * Subclasses return null to skip background painting entirely.
     */
    protected open val backgroundColorRes: Int? = R.color.colorBackground_dark

    /**
     * On tablets the content is inflated into the CardView with id container inside the tablet
     * holder, and the holder is returned. Making the returned view clickable lets it consume
     * touches so they do not fall through to views behind it.
     */
    fun inflateAsModal(inflater: LayoutInflater, container: ViewGroup?, resId: Int): View {
        val view: View
        if (resources.isTablets()) {
            val modalViewHolder = inflater.inflate(R.layout.fragment_modal_tablets,
                container,
                false)
            modalView = inflater.inflate(resId,
                modalViewHolder.findViewById<CardView>(R.id.container),
                true)
            view = modalViewHolder
        } else {
            view = inflater.inflate(resId, container, false)
        }
        view.isClickable = true
        return view
    }

    fun showSalobar(
        message: Int,
        messageParam: Any? = null,
        icon: Int? = null,
        saloOptions: SaloOptions? = null,
        action: () -> Unit = {},
        dismiss: () -> Unit = {},
        indefinite: Boolean = false,
        policy: SaloBarPolicy = SaloBarPolicy.Overwrite,
        saloHeight: Int? = null
    ) {
        val style: SaloStyle

        // A non-null messageParam produces a formatted resource, and null produces the plain
        // string.
        val saloText: ViewString = messageParam?.let {
            ViewString.Resource(message, messageParam)
        } ?: ViewString.Resource(message)

        // The action style is used only when button text is given. Without it, action is ignored,
        // and bttnStyle is ignored as well.
        if (saloOptions?.bttnText != null) {
            val actionText: ViewString = ViewString.Resource(saloOptions.bttnText)
            style = DefaultSaloAction(
                captionOptionalIcon = Pair(icon, saloText),
                buttonText = actionText,
                saloMargin = saloOptions.saloMargin,
                bttnStyle = saloOptions.bttnStyle,
                saloHeight = saloHeight,
                action = action
            )
        } else {
            style = DefaultSalo(
                captionOptionalIcon = Pair(icon, saloText),
                saloMargin = saloOptions?.saloMargin,
                saloHeight = saloHeight
            )
        }

        val salobarFactory: SaloFactory = makeSalo(style, policy, dismiss)

        // The indefinite flag is converted to a duration through SaloBarDuration.IsIndefinite.
        showSalobar(salobarFactory, SaloBarDuration.IsIndefinite(indefinite))
    }

    fun showSalobar(saloFactory: SaloFactory, duration: Float) {
        saloFactory.showIn(requireActivity(), duration)
    }

    /**
     * With a listener, the bar stays until dismissed so the retry button remains reachable. With
     * no listener, the button does nothing and the fixed duration 3f is used.
     */
    fun showDefaultNetworkError(retryListener: (() -> Unit)?) {
        showSalobar(makeSalo(
            style = DefaultSaloAction(
                captionOptionalIcon = Pair(null, ViewString.Resource(R.string.error_network_snackbar_refresh)),
                buttonText = ViewString.Resource(R.string.common_retry),
                action = retryListener ?: { }
            )
        ),
            if (retryListener != null) {
                SaloBarDuration.Indefinite
            } else {
                3f
            }
        )
    }

    override fun showUnhandledError(throwable: Throwable) {
        showSalobar(
            saloFactory = makeSalo(
                style = DefaultSalo(
                    captionOptionalIcon = Pair(
                        null,
                        ViewString.Resource(R.string.error_unhandled_snackbar)
                    ),
                )
            ),
            duration = SaloBarDuration.FromMillis(TimeUnit.SECONDS.toMillis(5).toInt()),
        )
        Analytics.Common.reportServerErrorShown(Analytics.Common.ErrorType.SNACK)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When modalView is set, it gets a rounded drawable with an 8f corner radius. Otherwise
        // the color fills the whole root view.
        backgroundColorRes?.let { colorRes ->
            modalView?.let { modal ->
                val backDrawable = GradientDrawable()
                backDrawable.cornerRadius = 8f
                backDrawable.setColor(requireContext().getColorByRes(colorRes))
                modal.background = backDrawable
            } ?: view.setBackgroundColor(requireContext().getColorByRes(colorRes))
        }
    }

    override fun showToast(@StringRes resId: Int) {
        // If the fragment is detached, context is null and no toast is shown.
        context?.toast(getString(resId))
    }

    final override fun openUrl(url: String, browserChooser: Boolean) {
        context?.openUrl(url, browserChooser)
    }

    final override fun openUrl(@StringRes resId: Int, browserChooser: Boolean) {
        openUrl(getString(resId), browserChooser)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Every child fragment receives the same result, whatever the request code.
        childFragmentManager.fragments.asSequence()
            .forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onDestroyView() {
        // Skip when this fragment and all its parents have saved state (e.g. config change)
        generateSequence<Fragment>(this) { it.parentFragment }
            .firstOrNull { !it.isStateSaved }
            ?.let {
                // Runs only when this fragment or some ancestor has not saved state, for example a
                // fragment removed while its activity is active. mustDie is called only for a
                // fragment with no parent.
                onEventualDeath()
                if (parentFragment == null) {
                    mustDie()
                }
            }
        // Cleared after onEventualDeath, so the hook still sees live subscriptions.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Override to release work tied to the fragment's real end rather than to a view recreation.
     */
    open fun onEventualDeath() {
        //no op
    }


    /**
     * bttnText decides which salo style showSalobar builds.
     */
    data class SaloOptions(
        val bttnText: Int? = null,
        val bttnStyle: Int? = null,
        val saloMargin: Int? = null
    )
}
