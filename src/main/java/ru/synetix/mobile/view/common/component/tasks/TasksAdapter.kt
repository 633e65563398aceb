/*
 * RecyclerView adapter that shows TaskInfo rows styled by three resource ids given at
 * construction. onCreateViewHolder inflates item_task and applies the background, reward text
 * color and top drawable once per holder. onBindViewHolder only fills in text through
 * ViewHolder.bindTask. Assigning tasks redraws the whole list.
 */
package ru.synetix.mobile.view.common.component.tasks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.synetix.mobile.R

class TasksAdapter(
    @DrawableRes val bgRes: Int,
    @ColorRes val textColorRes: Int,
    @DrawableRes val xpDrawableRes: Int
) : androidx.recyclerview.widget.RecyclerView.Adapter<TasksAdapter.ViewHolder>() {

    /**
     * Every assignment replaces the list and calls notifyDataSetChanged, so even an identical list
     * rebinds all rows with no per-item diffing.
     */
    var tasks: List<TaskInfo> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The three TextViews are found once when the holder is created, so binding does no lookups.
     */
    class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {

        private val rewardTextView = itemView.findViewById<TextView>(R.id.item_task_reward)
        private val nameTextView = itemView.findViewById<TextView>(R.id.item_task_name)
        private val descriptionTextView = itemView.findViewById<TextView>(R.id.item_task_description)

        fun bindTask(task: TaskInfo) {
            rewardTextView.text = task.reward.toString()
            nameTextView.text = task.name
            descriptionTextView.text = task.description
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_task, parent, false)
            .apply {
                // Styling is done at creation rather than in bindTask, so recycled holders keep
                // it. The reward drawable goes in the top slot, and the zeros leave the other
                // slots empty.
                background = context.getDrawable(bgRes)
                findViewById<TextView>(R.id.item_task_reward)
                    .apply {
                        setTextColor(ContextCompat.getColor(context, textColorRes))
                        setCompoundDrawablesWithIntrinsicBounds(0, xpDrawableRes, 0, 0)
                    }
            }

        return ViewHolder(view)
    }

    /**
     * position comes from RecyclerView and stays below getItemCount, which is tasks.size.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bindTask(tasks[position])

    override fun getItemCount() = tasks.size
}
