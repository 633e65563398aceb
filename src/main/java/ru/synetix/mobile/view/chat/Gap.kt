/*
 * Holds one disconnect timestamp as an immutable value with data-class equality.
 */
package ru.synetix.mobile.view.chat

data class Gap(
    val disconnectTimestamp: Long
)
