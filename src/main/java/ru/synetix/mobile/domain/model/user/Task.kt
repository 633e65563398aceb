/*
 * Immutable task record: identity, texts, code, XP reward and repeat flag.
 */
package ru.synetix.mobile.domain.model.user

data class Task(
    val id: Long,
    val name: String,
    val description: String,
    val code: String,
    val xpReward: Int,
    val repeatable: Boolean
)
