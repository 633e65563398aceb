package ru.synetix.mobile.retain

import androidx.fragment.app.Fragment

fun Fragment.getOrCreateRetain(): Retainer {
    // Looked up by TAG, so repeated calls share one retainer.
    val retainFragment = childFragmentManager.findFragmentByTag(RetainFragment.TAG)
    return if (retainFragment == null) {
        // commitNow registers it synchronously, so the next call finds it.
        RetainFragment().apply {
            // Attached to the calling fragment's child manager, not the new fragment's own one
            this@getOrCreateRetain.childFragmentManager.beginTransaction()
                .add(this, RetainFragment.TAG)
                .commitNow()
        }
    } else {
        retainFragment as RetainFragment
    }
}

fun Fragment.retain(retained: Retainer.() -> Unit) {
    getOrCreateRetain().retained()
}
