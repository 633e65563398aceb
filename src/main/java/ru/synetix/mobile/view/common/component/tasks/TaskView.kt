/*
 * Self-inflating row for one TaskInfo, created by TasksView's adapter factory; bind writes the
 * reward, name and description into the inflated item_task layout.
 */
package ru.synetix.mobile.view.common.component.tasks

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import ru.synetix.mobile.R
import ru.synetix.mobile.view.common.adapter.delegate2.Bindable

@SuppressLint("ViewConstructor")
class TaskView(context: Context) : RelativeLayout(context), Bindable<TaskInfo> {

    /**
     * Inflates item_task into itself, then applies full-width, wrap-content params, the
     * item_task_min_height minimum and padding_16 on all four sides.
     */
    init {
        View.inflate(context, R.layout.item_task, this)

        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        minimumHeight = resources.getDimensionPixelSize(R.dimen.item_task_min_height)
        resources.getDimensionPixelOffset(R.dimen.padding_16).run {
            setPadding(this, this, this, this)
        }
    }

    /**
     * The three TextViews are looked up again on every bind. The reward is written with toString,
     * so 50 appears as "50".
     */
    override fun bind(item: TaskInfo) {
        findViewById<TextView>(R.id.item_task_reward).text = item.reward.toString()
        findViewById<TextView>(R.id.item_task_name).text = item.name
        findViewById<TextView>(R.id.item_task_description).text = item.description
    }
}
