/*
 * Binds a UiMediaContainerInfo to a description block of stream name, creation date and a views
 * line. The Epoxy model generated from @ModelView passes a DescriptionInfoViewData to data on
 * bind, and data hands the views line to showViewsCount. Children are looked up by id on every
 * bind, and the view keeps no state.
 */
package ru.synetix.mobile.view.stream.info.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.toDateString
import ru.synetix.mobile.util.extension.toSeparatedCountString
import ru.synetix.mobile.util.extension.view.setDrawableStart
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.stream.info.UiMediaContainerInfo

@ModelView
class DescriptionInfoView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    @ModelProp
    fun data(viewData: DescriptionInfoViewData) {
        val mcInfo = viewData.mcInfo
        findViewById<TextView>(R.id.stream_name_text).text = mcInfo.name
        findViewById<TextView>(R.id.creation_date_text).run {
            // The creation date shows only for recordings, but its text is still set while hidden;
            // a null creationDate leaves it empty.
            show(!mcInfo.isLive)
            text = mcInfo.creationDate?.toDateString(resources, false)
        }
        showViewsCount(
            mcInfo.isLive, mcInfo.viewsCount, mcInfo.authViewsCount,
            viewData.detailedViewers
        )
    }

    private fun showViewsCount(isLive: Boolean, viewsCount: Int, authViewsCount: Int, detailedViewers: Boolean) {
        val seenCountTextView = findViewById<TextView>(R.id.seen_count_text)
        // When the stream is live and detailedViewers is set, two plurals are joined by a space,
        // authorized viewers then total viewers. With authViewsCount 3 and viewsCount 1200, the
        // plural forms for 3 and 1200 are picked and both numbers go through
        // toSeparatedCountString; otherwise only the total-viewers plural is shown.
        if (isLive) {
            seenCountTextView.text = if (detailedViewers)
                seenCountTextView.resources.getQuantityString(
                    R.plurals.auth_users,
                    authViewsCount, authViewsCount.toSeparatedCountString()
                ) + " " + seenCountTextView.resources.getQuantityString(
                    R.plurals.from_users,
                    viewsCount,
                    viewsCount.toSeparatedCountString()
                )
            else seenCountTextView.resources
                .getQuantityString(
                    R.plurals.viewers,
                    viewsCount, viewsCount.toSeparatedCountString()
                )
            seenCountTextView.setDrawableStart(R.drawable.ic_live_text)
        } else {
            // For recordings, viewsCount itself is the format argument, not its separated string.
            seenCountTextView.text =
                seenCountTextView.resources.getQuantityString(
                    R.plurals.archived_stream_seen_count,
                    viewsCount, viewsCount
                )
            seenCountTextView.setDrawableStart(R.drawable.ic_eye_light_gray)
        }
    }

    data class DescriptionInfoViewData(
        val mcInfo: UiMediaContainerInfo,
        val detailedViewers: Boolean
    )
}
