/*
 * A text view that opens a URL from a string resource when clicked and first reports to analytics
 * the screen it was opened from.
 */
package ru.synetix.mobile.view.start.league.view_models

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.util.extension.view.openUrl

class LinkView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private lateinit var screen: Analytics.League.MoreScreen

    /**
     * fromScreen must be called before the first click, because the lateinit screen field is read
     * here; a later call to url replaces the earlier listener.
     */
    fun url(@StringRes resId: Int) {
        setOnClickListener {
            Analytics.League.reportLeagueMore(screen)
            context.openUrl(resId, true)
        }
    }


    fun text(@StringRes text: Int){
        setText(context.getString(text))
    }

    fun fromScreen(screenFrom: Analytics.League.MoreScreen){
        screen=screenFrom
    }
}
