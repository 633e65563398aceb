/*
 * Wraps a float time value without boxing it in most uses.
 */
package ru.synetix.mobile.animations.core

import kotlin.jvm.JvmInline

@JvmInline
value class Seconds(val value: Float)
