/*
 * Builds a domain Task from a TaskDto, using empty strings for missing text, 0 for a missing XP
 * reward and false for a missing repeatable flag.
 */
package ru.synetix.mobile.storage.mapper

import ru.synetix.mobile.domain.model.user.Task
import ru.synetix.mobile.storage.service.network.dto.TaskDto

object TaskStorageMapper {
    fun getTaskEntity(task: TaskDto): Task = Task(
        id = task.id,
        name = task.name ?: "",
        description = task.description ?: "",
        code = task.code ?: "",
        xpReward = task.xpReward ?: 0,
        repeatable = task.isRepeatable ?: false
    )
}
