/*
 * Immutable task entry whose integer reward is shown as text.
 */
package ru.synetix.mobile.view.common.component.tasks

data class TaskInfo(
    val name: String,
    val description: String,
    val reward: Int
)
