/*
 * Error screen for unhandled failures. It fills the base fragment's hooks with the refresh button
 * text, the description, and the image with its width and height. The button is wired to retry.
 * Once the view is created, it reports a screen-type server error to analytics.
 */
package ru.synetix.mobile.view.common.error

import android.os.Bundle
import android.view.View
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R

class UnhandledErrorFragment : BaseErrorFragment() {

    companion object {

        fun createInstance(): UnhandledErrorFragment = UnhandledErrorFragment()
    }

    override fun getButtonTextResourceId(): Int? = R.string.common_refresh

    override fun getDescriptionResourceId(): Int = R.string.error_unhandled

    override fun getImageHeightResourceId(): Int = R.dimen.fragment_error_unhandled_image_height

    override fun getImageResourceId(): Int = R.drawable.ic_unhandled_error

    override fun getImageWidthResourceId(): Int = R.dimen.fragment_error_unhandled_image_width

    /**
     * Button taps ignore the clicked view and call the inherited retry().
     */
    override val buttonAction: (View) -> Unit = { retry() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.Common.reportServerErrorShown(Analytics.Common.ErrorType.SCREEN)
    }
}
