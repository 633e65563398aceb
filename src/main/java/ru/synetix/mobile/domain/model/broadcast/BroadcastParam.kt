/*
 * Pairs a broadcast parameter's name with its code, both plain strings.
 */
package ru.synetix.mobile.domain.model.broadcast

data class BroadcastParam(val name: String, val code: String)
