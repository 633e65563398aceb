/*
 * Combines view applicators: plus runs two in order, and combine runs any number in argument
 * order, each getting the same view and value.
 */
@file:JvmName("ApplicatorKt")

package ru.synetix.mobile.animations.core

import android.view.View

internal typealias Applicator = (View, Float)-> Unit

internal operator fun Applicator.plus(other: Applicator): Applicator {
    val first = this
    return { view, value ->
        first(view, value)
        other(view, value)
    }
}

internal fun combine(vararg applicators: Applicator): Applicator {
    return { view, value ->
        applicators.forEach { it(view, value) }
    }
}
