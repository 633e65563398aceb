package ru.synetix.mobile.util.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import ru.synetix.mobile.util.Environment
import ru.synetix.mobile.util.extension.view.openUrl

/**
 * Opens the app's page in the store app; without a store app the page opens in the browser.
 */
fun launchMarketPage(contextful: Contextful) {
    val context = contextful.requireContext()
    try {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${Environment.APP_ID}"))
        )
    } catch (e: ActivityNotFoundException) {
        context.openUrl(Environment.APP_UPDATE_URL)
    }
}
