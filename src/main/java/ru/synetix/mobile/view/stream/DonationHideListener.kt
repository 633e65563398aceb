/*
 * Click listener that hides the donation group in the fragment's view; if that group is not found,
 * the click does nothing.
 */
package ru.synetix.mobile.view.stream

import android.view.View
import androidx.constraintlayout.widget.Group
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.hide

class DonationHideListener(
    private val initializer: StreamFragment.StreamInitializer
) : View.OnClickListener {
    override fun onClick(v: View?) {
        initializer.fragment.requireView().findViewById<Group>(R.id.fragment_stream_donation)?.hide()
    }
}
