/*
 * Immutable pair of Long counts, current and all, with value equality.
 */
package ru.synetix.mobile.domain

data class Progress(
        val current: Long,
        val all: Long
)
