package ru.synetix.mobile.util.extension.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Puts values into the fragment's arguments, creating the bundle if there is none yet, and
 * returns the same fragment.
 */
fun <T : Fragment> T.addArguments(block: Bundle.() -> Unit): T {
    val bundle = arguments ?: Bundle()
    bundle.block()
    arguments = bundle
    return this
}

fun FragmentManager.emptyBackStack(): Boolean = backStackEntryCount == 0

/**
 * The top entry of the back stack, or null when it is empty.
 */
fun FragmentManager.lastEntry(): FragmentManager.BackStackEntry? =
    if (backStackEntryCount > 0) getBackStackEntryAt(backStackEntryCount - 1) else null
