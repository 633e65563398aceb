/*
 * Shows the licences layout inside tab navigation, locking phones to portrait while tablets follow
 * the user's orientation.
 */
package ru.synetix.mobile.view.support

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.isTablets
import ru.synetix.mobile.view.navigation.TabNavigationFragment

class LicencesFragment : TabNavigationFragment() {

    companion object {
        fun createInstance() = LicencesFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set before inflating so the orientation applies as the screen opens; with no attached
        // activity the safe call skips it.
        activity?.requestedOrientation =
            if (resources.isTablets()) ActivityInfo.SCREEN_ORIENTATION_USER
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        return inflater.inflate(R.layout.activity_licences, container, false)
    }

    /**
     * Injection goes through the app-wide view component; savedInstanceState is not used here.
     */
    override fun inject(savedInstanceState: Bundle?) = App.viewComponent.inject(this)

}
