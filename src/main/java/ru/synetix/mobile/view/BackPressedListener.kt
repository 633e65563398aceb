/*
 * Back-press callback returning a Boolean, plus a TAB/OVERLAY Type enum.
 */
package ru.synetix.mobile.view

interface BackPressedListener {
    fun onBackPressed(): Boolean

    enum class Type {
        TAB,
        OVERLAY,
    }
}
