/*
 * List row view that inflates a tag item layout, sets its title and checkbox, and forwards clicks
 * on the whole row to a HashingListener callback.
 */
package ru.synetix.mobile.view.start.games.tag_search

import android.content.Context
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import ru.synetix.mobile.R
import ru.synetix.mobile.view.common.custom.HashingListener

class TagSearchItemView(context: Context) : FrameLayout(context) {

    init {
        inflate(context, R.layout.item_tag, this)
    }

    fun text(text: String) {
        findViewById<AppCompatTextView>(R.id.itemTagTitle).text = text
    }

    fun listener(listener: HashingListener<Long>?) {
        this.setOnClickListener {
            // A null listener, or one whose callback is null, leaves the click doing nothing.
            listener?.listener?.invoke()
        }
    }

    fun setIsChecked(isChecked:Boolean){
        findViewById<CheckBox>(R.id.itemTagCheckBox).isChecked = isChecked
    }
}
