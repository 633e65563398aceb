package ru.synetix.mobile.util.view

import android.graphics.Paint

/**
 * Allows to change the color of [Paint] object by given block and then restore origin color.
 */
inline fun Paint.withColor(tmpColor: Int, block: Paint.() -> Unit) {
    val oldColor = this.color
    this.color = tmpColor
    block.invoke(this)
    // Restored only when block returns normally.
    this.color = oldColor
}
