/*
 * Throws IllegalStateException unless it is called on the main looper's thread.
 */
package ru.synetix.mobile.util

import android.os.Looper

fun checkMainThread() {
    check(Looper.myLooper() == Looper.getMainLooper()) {
        "Not in applications main thread"
    }
}
