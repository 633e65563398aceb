/*
 * Starts MainActivity and keeps one pending callback that MainActivity runs through
 * dealWithAwaiting, which then clears it; a newer launchThroughMainActivity call replaces any
 * callback not yet run.
 */
package ru.synetix.mobile.view.start

import android.content.Context

class DeeplinkProcessor {

    private var awaitingForMainActivity: ((MainActivity) -> Unit)? = null

    fun returnToMainActivity(context: Context?) {
        context?.startActivity(MainActivity.createIntent(context))
    }

    fun launchThroughMainActivity(context: Context?, launching: (MainActivity) -> Unit) {
        returnToMainActivity(context)
        awaitingForMainActivity = launching
    }

    fun MainActivity.dealWithAwaiting() {
        awaitingForMainActivity?.invoke(this)
        awaitingForMainActivity = null
    }
}
