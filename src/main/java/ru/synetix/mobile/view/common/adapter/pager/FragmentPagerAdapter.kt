/*
 * Pager adapter backed by a list of fragments that can change at run time. Adding or removing a
 * fragment updates the list and notifies the pager, and getItemPosition tells it which pages are
 * gone. Titles come from each fragment's string resource.
 */
package ru.synetix.mobile.view.common.adapter.pager

import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

@Suppress("DEPRECATION")
open class FragmentPagerAdapter(
    private val resources: Resources,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm) {

    private val fragments = ArrayList<BasePagerFragment>()

    final override fun getItem(position: Int): BasePagerFragment =
        fragments[position]

    final override fun getCount(): Int =
        fragments.size

    final override fun getPageTitle(position: Int): String =
        resources.getString(fragments[position].title)

    /**
     * A fragment missing from the list returns POSITION_NONE, so the pager drops its page after
     * removeFragment.
     */
    final override fun getItemPosition(`object`: Any): Int =
        fragments.indexOf(`object`).takeIf { it >= 0 } ?: PagerAdapter.POSITION_NONE

    protected fun getFragments(): List<BasePagerFragment> = fragments

    fun addFragment(fragment: BasePagerFragment) {
        fragments.add(fragment)

        // The pager must be notified after every change to the list, or its count and pages drift
        // apart.
        notifyDataSetChanged()
    }

    fun removeFragment(fragment: BasePagerFragment) {
        fragments.remove(fragment)

        notifyDataSetChanged()
    }

    /**
     * Returns null, so the adapter saves no page state.
     */
    final override fun saveState(): Nothing? = null
}
