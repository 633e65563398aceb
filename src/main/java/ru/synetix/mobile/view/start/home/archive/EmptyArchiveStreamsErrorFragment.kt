/*
 * Supplies the full-screen message shown when the first archive page comes back empty, giving
 * BaseErrorFragment an image, its size and a description. Button text is null, and the button
 * action calls the inherited retry.
 */
package ru.synetix.mobile.view.start.home.archive

import android.view.View
import ru.synetix.mobile.R
import ru.synetix.mobile.view.common.error.BaseErrorFragment

class EmptyArchiveStreamsErrorFragment : BaseErrorFragment() {
    override fun getImageResourceId(): Int = R.drawable.error_empty_response

    override fun getImageWidthResourceId(): Int = R.dimen.fragment_error_empty_image_width

    override fun getImageHeightResourceId(): Int = R.dimen.fragment_error_empty_image_height

    override fun getDescriptionResourceId(): Int = R.string.fragment_archive_streams_empty_error

    override fun getButtonTextResourceId(): Int? = null

    override val buttonAction: (View) -> Unit = { retry() }

    companion object {
        fun createInstance(): EmptyArchiveStreamsErrorFragment = EmptyArchiveStreamsErrorFragment()
    }
}
