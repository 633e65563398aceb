/*
 * Mixes the hash of the current time with the user id into a string.
 */
package ru.synetix.mobile.domain.usecase

fun messageHash(userId: Long): String = (System.currentTimeMillis().hashCode() * 31 + userId.hashCode()).toString()
