/*
 * Contract for a view that shows either a task list or an empty-state hint.
 */
package ru.synetix.mobile.view.common.component.tasks

interface ITasksView {
    fun showTasksEmptyHint()
    fun showTasks(tasks: List<TaskInfo>)
}
