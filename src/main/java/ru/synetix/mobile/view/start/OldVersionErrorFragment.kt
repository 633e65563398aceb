/*
 * Inflates a fixed error layout whose update button opens the app's store listing and whose
 * problems text starts an email report with a fixed subject. There is no presenter, and injection
 * goes through the shared view component.
 */
package ru.synetix.mobile.view.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.openUrl
import ru.synetix.mobile.util.extension.view.sendEmailReport
import ru.synetix.mobile.view.navigation.TabNavigationFragment

class OldVersionErrorFragment : TabNavigationFragment() {

    companion object {

        /**
         * Subject line for every email report sent from this screen.
         */
        private const val EMAIL_SUBJECT = "WASD.TV Mobile Problem"

        fun createInstance() = OldVersionErrorFragment()
    }

    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_old_version_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached in onViewCreated, after onCreateView has returned the view,
        // because requireView would throw any earlier.
        requireView().findViewById<Button>(R.id.old_version_error_update_btn).setOnClickListener {
            // Opens the Play Store listing for the ru.synetix.mobile package id.
            requireContext().openUrl("https://play.google.com/store/apps/details?id=ru.synetix.mobile")
        }
        requireView().findViewById<TextView>(R.id.old_version_error_problems_btn).setOnClickListener {
            requireContext().sendEmailReport(EMAIL_SUBJECT)
        }
    }

    /**
     * Answers true for every back press and does nothing else here.
     */
    override fun onBackPressed(): Boolean = true
}
