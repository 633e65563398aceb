/*
 * Copies the layout's current constraints, lets the block edit that copy, then applies the edited
 * set back to the same layout.
 */
package ru.synetix.mobile.util.extension.view

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

inline fun ConstraintLayout.updateConstraints(
    action: ConstraintSet.() -> Unit,
) {
    ConstraintSet().apply {
        clone(this@updateConstraints)
        action()
        applyTo(this@updateConstraints)
    }
}
