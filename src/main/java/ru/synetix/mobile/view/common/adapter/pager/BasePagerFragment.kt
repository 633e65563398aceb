/*
 * Base for pager pages; title is a string resource id that the pager adapter reads for page
 * titles.
 */
package ru.synetix.mobile.view.common.adapter.pager

import ru.synetix.mobile.view.BaseFragment

abstract class BasePagerFragment : BaseFragment() {
    abstract val title: Int
}
