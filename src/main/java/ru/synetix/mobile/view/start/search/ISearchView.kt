/*
 * Lists the calls the search presenter makes on its screen: switching result tabs, passing the
 * query on, and toggling content, hint and clear button.
 */
package ru.synetix.mobile.view.start.search

import ru.synetix.mobile.view.IView

interface ISearchView : IView {
    fun openStreamSearchScreen()

    fun openChannelSearchScreen()

    fun notifySearchQueryChanged(queryText: String)

    fun showContent()

    fun showEmptyQueryHint()

    fun hideClearQueryButton()

    fun showClearQueryButton()

    fun clearQueryText()
}
