/*
 * Shows a fixed error screen inside the overlay navigation. onCreateView inflates the shared error
 * layout. onViewCreated then fills in the image, caption and button, and reports to analytics that
 * the screen was shown. The button's only action is to step back through navigationManager, which
 * leaves this screen.
 */
package ru.synetix.mobile.view.deeplinkage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import javax.inject.Inject

import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.view.navigation.OverlayNavigationFragment
import ru.synetix.mobile.view.start.DeeplinkProcessor

class DeeplinkErrorFragment : OverlayNavigationFragment() {
    companion object {
        const val TAG = "DeeplinkErrorFragment"
        fun createInstance() = DeeplinkErrorFragment()
    }

    @Inject
    lateinit var deeplinkProcessor: DeeplinkProcessor

    override fun inject(savedInstanceState: Bundle?) {
        App.viewComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_error, container, false)
    }

    /**
     * The init helpers call requireView(), so they can only run once onCreateView has returned a
     * view. onViewCreated runs each time the view is created, so a recreated view sends the
     * analytics event again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initImage()
        initDescription()
        initButton()
        Analytics.Common.reportDeeplinkErrorShown()
    }

    private fun initImage() {
        val image = requireView().findViewById<ImageView>(R.id.error_image_view)
        image.setImageResource(R.drawable.error_deeplink)
        // getDimension returns pixels as a float, and toInt truncates them, so 120.7 becomes 120.
        // Setting layoutParams back requests a new layout, so the new size is applied.
        image.layoutParams.run {
            height = (image.resources.getDimension(R.dimen.fragment_deeplink_error_height).toInt())
            width =
                (image.resources.getDimension(R.dimen.fragment_error_default_image_width).toInt())
            image.layoutParams = this
        }
    }

    private fun initDescription() {
        requireView().findViewById<TextView>(R.id.error_text_view)
            .setText(R.string.activity_deeplink_error_caption)
    }

    private fun initButton() {
        requireView().findViewById<Button>(R.id.action_button)
            .setText(R.string.activity_deeplink_error_button_caption)
        requireView().findViewById<Button>(R.id.action_button).setOnClickListener {
            navigationManager.back()
        }
    }
}
