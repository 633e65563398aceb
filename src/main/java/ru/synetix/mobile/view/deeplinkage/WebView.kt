/*
 * Data start target carrying a URI paired with a String; Pair, URI and String are all
 * Serializable.
 */
package ru.synetix.mobile.view.deeplinkage

import java.net.URI

data class WebView(
    val data: Pair<URI, String>,
) : StartData()
