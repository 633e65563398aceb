/*
 * Base class for search pager tabs: each tab must react to query changes and keeps its instance
 * across configuration changes.
 */
package ru.synetix.mobile.view.start.search

import android.os.Bundle
import ru.synetix.mobile.view.common.adapter.pager.BasePagerFragment

abstract class SearchTabFragment : BasePagerFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        retainInstance = true
    }

    abstract fun onSearchQueryChange(queryText: String)
}
