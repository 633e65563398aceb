/*
 * Network error screen built on BaseErrorFragment, with a Wi-Fi-off image, a description and a
 * settings button. The button opens the system Wi-Fi settings for a result. A return with
 * RC_SETTINGS calls retry whatever the result code. Each time the view is created, a screen-type
 * network error is reported to analytics, so a recreated view reports it again.
 */
package ru.synetix.mobile.view.common.error

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R

class NetworkErrorFragment : BaseErrorFragment() {
    companion object {

        /**
         * Has the same value as AirplaneModeErrorFragment's code, but each fragment receives
         * results only for the requests it started itself.
         */
        private const val RC_SETTINGS = 101

        fun createInstance(): NetworkErrorFragment = NetworkErrorFragment()
    }

    override val buttonAction: (View) -> Unit = {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        startActivityForResult(intent, RC_SETTINGS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SETTINGS) {
            retry()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so the base class has already bound the image, text and button.
        Analytics.Common.reportNetworkErrorShown(Analytics.Common.ErrorType.SCREEN)
    }

    override fun getButtonTextResourceId(): Int? = R.string.common_settings
    override fun getDescriptionResourceId(): Int = R.string.error_network_try_wifi
    override fun getImageResourceId(): Int = R.drawable.ic_signal_wifi_off
    override fun getImageHeightResourceId(): Int = R.dimen.fragment_error_default_image_height
    override fun getImageWidthResourceId(): Int = R.dimen.fragment_error_default_image_width
}
