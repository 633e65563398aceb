package ru.synetix.mobile.util

import androidx.fragment.app.Fragment

/**
 * The saved state of the fragment shown for a key (for example a tab), so that the fragment can
 * be recreated as it was when its key is shown again.
 */
data class FragmentState<T>(val key: T, val savedState: Fragment.SavedState?)
