/*
 * Serializable league stage record: only stageId and nodeType must be given, status defaults to
 * NONE and the rest to null.
 */
package ru.synetix.mobile.domain.model.league

import java.io.Serializable
import java.util.Calendar

data class LeagueStage(
    val startsAt: Calendar? = null,
    val finishesAt: Calendar? = null,
    val status: Status = Status.NONE,
    val stageId: Int,
    val stagePath: String? = null,
    val prevStageId: Int? = null,
    val nodeType: NodeType
) : Serializable
