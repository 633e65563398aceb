/*
 * Error screen for an empty followed-channels list. It gives BaseErrorFragment fixed image, size
 * and description resources, no button text and a button action that does nothing, and lets the
 * caller choose the description through createInstance.
 */
package ru.synetix.mobile.view.user.followed

import android.view.View

import androidx.annotation.StringRes

import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.getIntOrNull
import ru.synetix.mobile.util.extension.view.addArguments
import ru.synetix.mobile.view.common.error.BaseErrorFragment

class EmptyFollowedChannelsErrorFragment : BaseErrorFragment() {
    /**
     * Read lazily from the fragment arguments, so it is resolved on first use; a missing entry
     * falls back to the default empty-list message.
     */
    private val descriptionId: Int by lazy {
        arguments?.getIntOrNull(EXTRA_DESCRIPTION_ID) ?: R.string.fragment_followed_channels_empty_error
    }

    override fun getImageHeightResourceId(): Int {
        return R.dimen.fragment_followed_channels_error_empty_image_height
    }

    override fun getImageWidthResourceId(): Int {
        return R.dimen.fragment_followed_channels_error_empty_image_width
    }

    override fun getImageResourceId(): Int {
        return R.drawable.ic_error_followed_channels_empty
    }

    override fun getButtonTextResourceId(): Int? {
        return null
    }

    override fun getDescriptionResourceId(): Int {
        return descriptionId
    }

    override val buttonAction: (View) -> Unit = {}

    companion object {
        private const val EXTRA_DESCRIPTION_ID = "description_id"

        /**
         * Stores the string resource id in the arguments bundle under EXTRA_DESCRIPTION_ID, where
         * descriptionId reads it.
         */
        fun createInstance(@StringRes descriptionId: Int): EmptyFollowedChannelsErrorFragment =
            EmptyFollowedChannelsErrorFragment().addArguments {
                putInt(EXTRA_DESCRIPTION_ID, descriptionId)
            }
    }
}
