package ru.synetix.mobile.view.common.error

import android.os.Bundle
import android.view.View
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R

internal class UnhandledErrorFragment : BaseErrorFragment() {

    companion object {

        fun createInstance(): UnhandledErrorFragment = UnhandledErrorFragment()
    }

    override val buttonTextResourceId: Int?
        get() = R.string.common_refresh

    override val descriptionResourceId: Int
        get() = R.string.error_unhandled

    override val imageHeightResourceId: Int
        get() = R.dimen.fragment_error_unhandled_image_height

    override val imageResourceId: Int
        get() = R.drawable.ic_unhandled_error

    override val imageWidthResourceId: Int
        get() = R.dimen.fragment_error_unhandled_image_width

    /**
     * Built once per fragment instance; every button click calls retry().
     */
    override val buttonAction: (View) -> Unit = { retry() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super and on every view creation, so a recreated view reports again.
        Analytics.Common.reportServerErrorShown(Analytics.Common.ErrorType.SCREEN)
    }
}
