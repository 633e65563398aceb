/*
 * Builds a grey notification strip from view_notification, with its text and close action set from
 * outside. Each constructor inflates the layout and sets match-parent width, wrap-content height
 * and the gray color background. bind is empty, and Item is a data-free singleton.
 */
package ru.synetix.mobile.view.start.home

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.synetix.mobile.R
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable

/**
 * All three constructors repeat the same setup, so changes to it must be copied to each one.
 */
@SuppressLint("ViewConstructor")
class NotificationView : ConstraintLayout,Bindable<NotificationView.Item> {
    constructor(context: Context) : super(context) {
        ConstraintLayout.inflate(context, R.layout.view_notification, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The background comes from a color resource, not a drawable.
        setBackgroundResource(R.color.gray)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ConstraintLayout.inflate(context, R.layout.view_notification, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setBackgroundResource(R.color.gray)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs,defStyle) {
        ConstraintLayout.inflate(context, R.layout.view_notification, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setBackgroundResource(R.color.gray)
    }

    object Item

    override fun bind(item: Item) {

    }

    /**
     * Each call replaces the text shown; a view that is never given text keeps whatever the layout
     * provides.
     */
    fun setNotificationText(text: String) {
        findViewById<TextView>(R.id.view_notification_text).apply {
            this.text = text
        }
    }

    /**
     * Each call replaces the earlier click listener on the close button. The view does not hide or
     * remove itself on close, so the listener must do that.
     */
    fun setOnCloseListener(listener: () -> Unit) {
        findViewById<ImageView>(R.id.view_notification_close_buttton).setOnClickListener {
            listener()
        }
    }
}
