/*
 * Singleton object with no members, usable as one shared value.
 */
package ru.synetix.mobile.domain

object ErrorResult
