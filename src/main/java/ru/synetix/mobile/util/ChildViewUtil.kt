/*
 * Global mutable holder for the current ChildViewState. It starts as CLOSED.
 */
package ru.synetix.mobile.util

object ChildViewUtil {
    
    var currentScreenState: ChildViewState = ChildViewState.CLOSED
}
