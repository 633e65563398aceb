/*
 * View contract whose methods mostly default to doing nothing, so implementers override only what
 * they display. showUnhandledError has no default body and must be implemented.
 */
package ru.synetix.mobile.view

import androidx.annotation.StringRes
import ru.synetix.mobile.util.view.ViewString
import ru.synetix.mobile.view.common.error.BaseErrorFragment
import ru.synetix.mobile.view.common.salo.SaloBarDuration
import ru.synetix.mobile.view.common.salo.SaloFactory
import ru.synetix.mobile.view.common.salo.makeSalo
import ru.synetix.mobile.view.common.salo.styles.DefaultSaloAction

interface IView {

    fun showToast(@StringRes resId: Int) = Unit
    /**
     * Builds a salo with the text and one action button, then hands it to actuallyShowSalo, which
     * does nothing unless overridden. The duration comes from passing the indefinite flag to
     * SaloBarDuration.IsIndefinite.
     */
    fun showErrorSalo(
        @StringRes text: Int,
        @StringRes actionText: Int,
        indefinite: Boolean,
        action: () -> Unit
    ) = actuallyShowSalo(
        makeSalo(
            DefaultSaloAction(
                captionOptionalIcon = null to ViewString.Resource(text),
                buttonText = ViewString.Resource(actionText),
                action = action
            )
        ),
        duration = SaloBarDuration.IsIndefinite(indefinite)
    )

    fun actuallyShowSalo(salo: SaloFactory, duration: Float) = Unit

    // Show full screen error view
    fun showErrorView(fragment: BaseErrorFragment) = Unit
    fun hideError() = Unit

    fun showNetworkError() = Unit
    fun showUnauthorizedErrorView() = Unit

    fun showUnhandledError(throwable: Throwable)

    /**
     * Both openUrl overloads default browserChooser to false.
     */
    fun openUrl(@StringRes resId: Int, browserChooser: Boolean = false) = Unit
    fun openUrl(url: String, browserChooser: Boolean = false) = Unit
}
