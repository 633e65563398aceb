package ru.synetix.mobile.view.common.custom

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import ru.synetix.mobile.util.extension.log

/**
 * FlexboxLayoutManager that survives the index errors it throws when the adapter changes during
 * a layout pass (e.g. chips replaced while the list is laid out). Such a pass is skipped and
 * logged; the next one lays the new items out.
 */
class SafeFlexboxLayoutManager(context: Context) : FlexboxLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.log()
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int =
        try {
            super.scrollVerticallyBy(dy, recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.log()
            0
        }
}
