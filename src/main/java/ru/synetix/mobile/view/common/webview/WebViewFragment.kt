/*
 * Shows a web page in a modal overlay with a titled toolbar whose navigation button goes back.
 * createInstance stores the URL, the title and an optional request code as arguments, and
 * onViewCreated reads them. The WebView runs JavaScript, shows a progress bar while a navigation
 * loads and hides it when the page finishes. When a finished page's host is contained in
 * Environment.host and a request code was given, the fragment navigates back. It then passes the
 * URL to the hosting BaseActivity's onActivityResult under RESPONSE_URL.
 */
package ru.synetix.mobile.view.common.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import java.net.URL

import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.util.Environment
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.BaseActivity
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment

class WebViewFragment : OverlayNavigationFragment() {

    companion object {
        /**
         * Intent extra key that carries the finished page URL back to the activity.
         */
        const val RESPONSE_URL = "response_url"
        private const val URL_KEY = "url_key"
        private const val TITLE_KEY = "title_key"
        private const val RC_KEY = "rc_key"

        fun createInstance(url: String, title: String, rc: Int?): WebViewFragment = WebViewFragment().addArguments {
            putString(URL_KEY, url)
            putString(TITLE_KEY, title)
            // RC_KEY is stored only when rc is non-null, and onPageFinished checks for its
            // presence before returning a result.
            rc?.let { putInt(RC_KEY, it) }
        }
    }

    override fun inject(savedInstanceState: Bundle?) = App.viewComponent.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflateAsModal(inflater, container, R.layout.activity_webview)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.action_bar).setNavigationOnClickListener { navigationManager.back() }
        requireView().findViewById<TextView>(R.id.title).apply {
            text = requireArguments().getString(TITLE_KEY)
        }
        requireView().findViewById<WebView>(R.id.web_view).apply {
            // Sets the user agent to the JVM's http.agent property rather than the WebView's own
            // string.
            settings.userAgentString = System.getProperty("http.agent")
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Shows the progress bar at the start of each intercepted navigation.
                    // onPageFinished hides it again.
                    requireView().findViewById<ProgressBar>(R.id.progress_bar)?.show()
                    view.loadUrl(url)
                    return false
                }

                override fun onPageFinished(view: WebView, url: String) {
                    requireView().findViewById<ProgressBar>(R.id.progress_bar)?.hide()
                    // Any exception here is swallowed, so the overlay stays open with the page
                    // shown. Examples are a malformed URL in URL(url) or an activity that is not a
                    // BaseActivity.
                    try {
                        // For example, a page on a host listed in Environment.host, opened with an
                        // rc, returns a result. A page on any other host, or one opened without an
                        // rc, just stays displayed.
                        if (Environment.host.contains(URL(url).host) && requireArguments().containsKey(RC_KEY)) {
                            navigationManager.back()
                            (activity as BaseActivity).onActivityResult(
                                requireArguments().getInt(RC_KEY),
                                Activity.RESULT_OK,
                                Intent().putExtra(RESPONSE_URL, url)
                            )
                        }
                    } catch (e: Exception) {
                        // ignored
                    }
                }
            }
            // A missing URL argument falls back to an empty string.
            loadUrl(requireArguments().getString(URL_KEY, ""))
        }
    }
}
