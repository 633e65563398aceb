/*
 * Pager adapter for the search tabs. It sends each query change to every page that is a
 * SearchTabFragment, and it reports the positions of the channel and stream tabs.
 */
package ru.synetix.mobile.view.start.search

import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import ru.synetix.mobile.view.common.adapter.pager.FragmentPagerAdapter
import ru.synetix.mobile.view.start.search.channel.ChannelSearchFragment
import ru.synetix.mobile.view.start.search.stream.StreamSearchFragment

@Suppress("LeakingThis")
class SearchViewPagerAdapter(
    res: Resources,
    fm: FragmentManager
) : FragmentPagerAdapter(res, fm) {
    fun notifySearchQueryChange(queryText: String) {
        getFragments().forEach {
            if (it is SearchTabFragment) {
                it.onSearchQueryChange(queryText)
            }
        }
    }

    fun getOffscreenPageLimit(): Int {
        // With every page counted, this keeps all pages except the current one offscreen; for
        // example, three pages give a limit of 2.
        return getFragments().size - 1
    }

    fun getChannelScreenIndex(): Int? {
        getFragments().indexOfFirst { it is ChannelSearchFragment }.let {
            // indexOfFirst returns -1 when no such tab exists, and that is turned into null.
            return if (it < 0) null else it
        }
    }

    fun getStreamScreenIndex(): Int? {
        getFragments().indexOfFirst { it is StreamSearchFragment }.let {
            return if (it < 0) null else it
        }
    }
}
