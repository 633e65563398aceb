/*
 * Airplane-mode error screen that supplies its image, description and settings button to the
 * BaseErrorFragment template. The button opens the system airplane-mode settings for a result. Any
 * return with request code RC_SETTINGS calls retry whatever the result code, so the owner's retry
 * listener runs when the user comes back.
 */
package ru.synetix.mobile.view.common.error

import android.content.Intent
import android.provider.Settings
import android.view.View
import ru.synetix.mobile.R

class AirplaneModeErrorFragment : BaseErrorFragment() {

    companion object {
        fun createInstance(): AirplaneModeErrorFragment = AirplaneModeErrorFragment()

        const val RC_SETTINGS = 101
    }

    /**
     * Uses startActivityForResult rather than startActivity so that onActivityResult is called on
     * return.
     */
    override val buttonAction: (View) -> Unit = {
        val intent = Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS)
        startActivityForResult(intent, RC_SETTINGS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SETTINGS) {
            retry()
        }
    }

    override fun getButtonTextResourceId(): Int? = R.string.common_settings
    override fun getDescriptionResourceId(): Int = R.string.error_airplane_mode
    override fun getImageResourceId(): Int = R.drawable.ic_airplane_mode_inactive
    override fun getImageHeightResourceId(): Int = R.dimen.fragment_error_default_image_height
    override fun getImageWidthResourceId(): Int = R.dimen.fragment_error_default_image_width
}
