/*
 * Template for full-screen error fragments. Subclasses supply the image, image size, description
 * and optional button text as resource ids, together with a button action, and this class inflates
 * a shared layout and binds them. After the view is created, the image, text and button are set up
 * in that order. Subclasses call retry to notify whoever set onRetryListener, and owners call
 * close to remove the fragment. Creation and destruction are logged under TAG.
 */
package ru.synetix.mobile.view.common.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.invisible
import ru.synetix.mobile.util.logger.Log
import ru.synetix.mobile.view.BaseFragment

abstract class BaseErrorFragment : BaseFragment() {

    companion object {
        const val TAG = "ErrorFragment"
    }

    /**
     * Set by the owner; retry does nothing while it is null.
     */
    var onRetryListener: (() -> Unit)? = null

    @DrawableRes
    protected abstract fun getImageResourceId(): Int

    @DimenRes
    protected abstract fun getImageHeightResourceId(): Int

    @DimenRes
    protected abstract fun getImageWidthResourceId(): Int

    @StringRes
    protected abstract fun getDescriptionResourceId(): Int

    /**
     * Returning null leaves the action button without a label or a click listener.
     */
    @StringRes
    protected abstract fun getButtonTextResourceId(): Int?

    abstract val buttonAction: (View) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "${this::class} created")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_error, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initImage()
        initDescription()
        initButton()
    }

    override fun onDestroy() {
        Log.d(TAG, "${this::class} destroyed")
        super.onDestroy()
    }

    /**
     * Removes the fragment with commitAllowingStateLoss, so a call after state has been saved does
     * not throw. If the fragment is detached, fragmentManager is null and nothing happens.
     */
    fun close() {
        fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
    }

    protected fun retry() {
        onRetryListener?.invoke()
    }

    private fun initImage() {
        val imageView: ImageView = requireView().findViewById(R.id.error_image_view)
        imageView.setImageResource(getImageResourceId())

        val layoutParams = imageView.layoutParams
        // getDimension returns pixels as a float, which is truncated here, so 120.6 becomes 120.
        layoutParams.height = imageView
            .resources
            .getDimension(getImageHeightResourceId())
            .toInt()
        layoutParams.width = imageView
            .resources
            .getDimension(getImageWidthResourceId())
            .toInt()
        // Assigning the params back makes the view lay itself out again at the new size.
        imageView.layoutParams = layoutParams
    }

    private fun initDescription() {
        val textView: TextView = requireView().findViewById(R.id.error_text_view)
        textView.setText(getDescriptionResourceId())
    }

    private fun initButton() {
        val buttonTextResource: Int? = getButtonTextResourceId()
        if (buttonTextResource != null) {
            // When there is text, the button gets the label and a listener that passes the clicked
            // view to buttonAction.
            requireView().findViewById<Button>(R.id.action_button).setText(buttonTextResource)
            val button: Button = requireView().findViewById(R.id.action_button)
            button.setOnClickListener {
                buttonAction(it)
            }
        } else {
            val button: Button = requireView().findViewById(R.id.action_button)
            // When there is no text, no listener is attached and the button goes through the
            // invisible extension.
            button.invisible()
        }
    }
}
