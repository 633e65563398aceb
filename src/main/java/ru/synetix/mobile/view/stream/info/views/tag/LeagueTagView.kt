/*
 * Shows a league tag's name as a padded, vertically centred chip and reports each click to
 * analytics before calling an optional callback. Every constructor wraps the context in a text
 * style theme and then calls setupUi for padding, gravity and background. bind only sets the text.
 */
package ru.synetix.mobile.view.stream.info.views.tag

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.view.common.custom.HashingListener

class LeagueTagView : AppCompatTextView {

    companion object {

        /**
         * The wrapped context is passed to super, so the text style applies even when no style
         * attribute is supplied.
         */
        private fun Context.contextWrapper() = ContextThemeWrapper(this, R.style.TextRoboto_Body_Small_White)
    }

    constructor(context: Context) : super(context.contextWrapper()) {
        setupUi()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context.contextWrapper(), attributeSet) {
        setupUi()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)
            : super(context.contextWrapper(), attributeSet, defStyleAttr) {
        setupUi()
    }

    private fun setupUi() {
        resources.getDimensionPixelOffset(R.dimen.padding_16).also { padding -> setPadding(padding, 0, padding, 0) }

        gravity = Gravity.CENTER_VERTICAL

        setBackgroundResource(R.drawable.bg_league_tag)
    }

    fun bind(item: Tag.League) {
        text = item.name
    }

    fun clickListener(listener: HashingListener<Long>?) {
        setOnClickListener {
            Analytics.League.reportLeagueTagClick()
            // The analytics event is sent even when the listener or its inner callback is null.
            listener?.listener?.invoke()
        }
    }
}
