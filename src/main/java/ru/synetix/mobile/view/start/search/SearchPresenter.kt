/*
 * Keeps the search screen's clear button and empty-query hint in step with the query text, and
 * passes non-empty queries on to the view. Assigning searchQuery drives all of this. The "all"
 * button clicks only relay navigation requests to the view.
 */
package ru.synetix.mobile.view.start.search

import ru.synetix.mobile.view.BasePresenter

class SearchPresenter : BasePresenter<ISearchView>() {
    /**
     * The flag is stored so that afterViewAttached can show the button again; while no view is
     * attached, the safe calls do nothing.
     */
    private var isClearQueryButtonVisible = false

    var searchQuery: String = ""
        set(value) {
            field = value

            setClearQueryButtonVisible(value.isNotEmpty())
            updateEmptyQueryHintVisibility(value.isEmpty())

            // An empty query only shows the hint and is not sent on to the view.
            if (value.isNotEmpty()) {
                view?.notifySearchQueryChanged(value)
            }
        }

    private fun setClearQueryButtonVisible(value: Boolean) {
        isClearQueryButtonVisible = value
        updateClearButtonVisibility()
    }

    /**
     * Only the clear button state is restored here; the hint or content state is set only when the
     * query changes.
     */
    override fun afterViewAttached(attachedView: ISearchView) {
        updateClearButtonVisibility()
    }

    fun onClearQueryClicked() {
        view?.clearQueryText()
    }

    fun onChannelAllBtnClicked() {
        view?.openChannelSearchScreen()
    }

    fun onStreamAllBtnClicked() {
        view?.openStreamSearchScreen()
    }

    private fun updateClearButtonVisibility() {
        if (isClearQueryButtonVisible) {
            view?.showClearQueryButton()
        } else {
            view?.hideClearQueryButton()
        }
    }

    private fun updateEmptyQueryHintVisibility(isQueryEmpty: Boolean) {
        if (isQueryEmpty) {
            view?.showEmptyQueryHint()
        } else {
            view?.showContent()
        }
    }
}
