/*
 * Compound view that shows a horizontally paging task list, an empty-state hint, or placeholders
 * that stay up until either ITasksView method is first called. Construction inflates view_tasks,
 * sets up the RecyclerView, reads styling resource ids from XML attributes, and builds an
 * assembled adapter fed by taskDataSource. showTasks pushes items into that source, and TaskView
 * rows created by the adapter's factory render them.
 */
package ru.synetix.mobile.view.common.component.tasks

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.common.adapter.delegate2.AdapterAssembler
import ru.synetix.mobile.view.common.adapter.delegate2.AdapterAssemblerBuilder
import ru.synetix.mobile.view.common.adapter.delegate2.DataSource
import ru.synetix.mobile.view.common.adapter.delegate2.Factory
import ru.synetix.mobile.view.common.decoration.ItemOffsetDecoration

class TasksView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ITasksView {

    /**
     * The data source is shared between createAdapter, where the adapter reads from it, and
     * showTasks, which replaces its items.
     */
    private val taskDataSource = DataSource()

    init {
        inflate(context, R.layout.view_tasks, this)

        findViewById<RecyclerView>(R.id.tasks_rv).apply {
            // The horizontal layout plus PagerSnapHelper makes scrolling settle on one item at a
            // time.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(ItemOffsetDecoration(context, R.dimen.padding_8, 0))
            PagerSnapHelper().attachToRecyclerView(this)
        }

        // In the layout editor the hint state is shown right away, so the preview doesn't stay on
        // placeholders.
        if (isInEditMode) {
            showTasksEmptyHint()
        }

        // Attributes are read by position in R.styleable.TasksView, and each falls back to a
        // default resource id when unset in XML. The TypedArray is recycled once the four ids are
        // copied out.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TasksView, defStyleAttr, 0)
        val bgRes = typedArray.getResourceId(1, R.drawable.background_profile_task)
        val textColor = typedArray.getResourceId(3, R.color.purple)
        val xpDrawable = typedArray.getResourceId(2, R.drawable.ic_xp)
        val emptyHintBgRes = typedArray.getResourceId(0, R.drawable.background_icon_profile_empty_tasks)
        typedArray.recycle()

        // The adapter is built only after the attributes are read, because its item factory
        // captures the styling ids.
        findViewById<RecyclerView>(R.id.tasks_rv).adapter = createAdapter(bgRes, textColor, xpDrawable)

        findViewById<View>(R.id.tasks_empty_hint_image).setBackgroundResource(emptyHintBgRes)
    }

    /**
     * Both show methods first swap the placeholders for the content container, then make exactly
     * one of the list and the hint visible.
     */
    override fun showTasksEmptyHint() {
        hidePlaceholders()
        findViewById<RecyclerView>(R.id.tasks_rv).hide()
        findViewById<LinearLayout>(R.id.tasks_empty_hint).show()
    }

    override fun showTasks(tasks: List<TaskInfo>) {
        hidePlaceholders()
        findViewById<LinearLayout>(R.id.tasks_empty_hint).hide()
        findViewById<RecyclerView>(R.id.tasks_rv).show()
        // Items reach the RecyclerView only through taskDataSource. An empty list still shows an
        // empty RecyclerView, not the hint.
        taskDataSource.setItems(tasks)
    }

    /**
     * Repeated calls leave the same result: the container is shown and the placeholders are
     * hidden.
     */
    private fun hidePlaceholders() {
        findViewById<LinearLayout>(R.id.tasks_container).show()
        findViewById<ConstraintLayout>(R.id.tasks_placeholders).hide()
    }

    /**
     * A single adapter section bound to taskDataSource maps TaskInfo items to TaskView rows.
     */
    private fun createAdapter(
        @DrawableRes bgRes: Int,
        @ColorRes textColorRes: Int,
        @DrawableRes xpDrawableRes: Int
    ): AdapterAssembler = AdapterAssemblerBuilder(javaClass)
        .apply {
            nextAdapter()
                .source(taskDataSource)
                .type<TaskInfo, TaskView>(TaskInfo::class, TaskView::class, object : Factory<TaskInfo, TaskView> {
                    // Styling is applied once when a TaskView is created. TaskView.bind only sets
                    // text, so recycled rows keep their background, reward color and top drawable.
                    override fun create(context: Context) = TaskView(context).apply {
                        background = context.getDrawable(bgRes)
                        findViewById<TextView>(R.id.item_task_reward)
                            .apply {
                                setTextColor(ContextCompat.getColor(context, textColorRes))
                                setCompoundDrawablesWithIntrinsicBounds(0, xpDrawableRes, 0, 0)
                            }
                    }
                })
        }
        .build()
}
