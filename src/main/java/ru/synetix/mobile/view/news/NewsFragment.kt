/*
 * Shows one news item whose title, body, image URL and link come from the arguments that
 * createInstance stores. onViewCreated fills each view in turn, and any argument that is null
 * hides its view instead. The image loads through Glide with centre crop and rounded corners. The
 * settings button opens notification settings only for logged-in users, and the toolbar's
 * navigation icon goes back.
 */
package ru.synetix.mobile.view.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.storage.service.preference.Preferences
import ru.synetix.mobile.util.extension.onFinish
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.withCrossFade
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment
import ru.synetix.mobile.view.navigation.Screens

class NewsFragment : OverlayNavigationFragment() {

    /**
     * Ignores the saved state and has the app-wide view component inject this fragment's
     * dependencies.
     */
    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_news, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle()
        setImage()
        setBody()
        setLink()
        initSettingsBtn()
        initBackBtn()
    }

    private fun setTitle() {
        // arguments!! throws if the fragment was built without arguments; the elvis branch runs
        // only when the title is absent or null, because otherwise the let block returns Unit.
        arguments!!.getString(TITLE_KEY)?.let { title ->
            requireView().findViewById<TextView>(R.id.news_title).text = title
        } ?: requireView().findViewById<TextView>(R.id.news_title).hide()
    }

    private fun setImage() {
        arguments!!.getString(IMAGE_URL_KEY)?.let { image ->
            val radius = resources.getDimensionPixelSize(R.dimen.default_radius_small)

            Glide.with(this)
                .load(image)
                .placeholder(R.drawable.background_placeholder_radius_8dp)
                .apply(
                    RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(radius))
                )
                .withCrossFade()
                .onFinish {
                    requireView().findViewById<ImageView>(R.id.news_image).hide()
                }
                .into(requireView().findViewById<ImageView>(R.id.news_image))
        } ?: requireView().findViewById<ImageView>(R.id.news_image).hide()
    }

    private fun setBody() {
        arguments!!.getString(BODY_KEY)?.let { body ->
            requireView().findViewById<TextView>(R.id.news_body).text = body
        } ?: requireView().findViewById<TextView>(R.id.news_body).hide()
    }

    private fun setLink() {
        // The click listener captures the link string, so every tap opens the URL given at
        // creation.
        arguments!!.getString(URL_KEY)?.let { link ->
            requireView().findViewById<TextView>(R.id.news_link_btn).setOnClickListener {
                openUrl(link)
            }
        } ?: requireView().findViewById<TextView>(R.id.news_link_btn).hide()
    }

    private fun initSettingsBtn() {
        // Login state is read once per view creation; logging in or out later does not change the
        // button until the view is rebuilt.
        if (Preferences.isLogin.get()) {
            requireView().findViewById<TextView>(R.id.news_settings_btn).setOnClickListener {
                navigationManager.open(Screens.EditNotificationsScreen())
            }
        } else {
            requireView().findViewById<TextView>(R.id.news_settings_btn).hide()
        }
    }

    private fun initBackBtn() {
        requireView().findViewById<Toolbar>(R.id.news_toolbar).setNavigationOnClickListener {
            navigationManager.back()
        }
    }

    companion object {

        private const val TITLE_KEY = "title"
        private const val BODY_KEY = "body"
        private const val IMAGE_URL_KEY = "image_url"
        private const val URL_KEY = "url"

        /**
         * Any argument may be null; it is still stored, reads back as null and hides its view. For
         * example, title "A" with the other three null shows only the title, the settings button
         * if logged in, and the toolbar.
         */
        fun createInstance(title: String?, body: String?, imageUrl: String?, url: String?): NewsFragment = NewsFragment()
            .addArguments {
                putString(TITLE_KEY, title)
                putString(BODY_KEY, body)
                putString(IMAGE_URL_KEY, imageUrl)
                putString(URL_KEY, url)
            }
    }
}
