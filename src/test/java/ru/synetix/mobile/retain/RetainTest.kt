/*
 * Checks that a fragment's retainer is created once and returned on every getOrCreateRetain call.
 * It also checks that getOrPut, keyed by a property reference, runs its producer only for the
 * first retain block.
 */
package ru.synetix.mobile.retain

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Presenters and state kept across a screen's re-creation rest on this retainer. */
@RunWith(RobolectricTestRunner::class)
class RetainTest {
    /**
     * Only its reference ::kept is used, as the key for getOrPut.
     */
    private val kept: Any? = null

    @Test
    fun retainerIsSharedAndPutRunsOncePerProperty() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()

        var puts = 0
        val first = Any()
        var a: Any? = null
        var b: Any? = null
        fragment.retain { a = getOrPut(::kept) { puts++; first } }
        // This producer would make a new object. puts staying at 1 and b being first show it was
        // skipped.
        fragment.retain { b = getOrPut(::kept) { puts++; Any() } }

        assertSame(fragment.getOrCreateRetain(), fragment.getOrCreateRetain())
        assertSame(first, a)
        assertSame(first, b)
        assertEquals(1, puts)
    }
}
