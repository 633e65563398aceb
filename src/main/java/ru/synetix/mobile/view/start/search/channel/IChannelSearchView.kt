package ru.synetix.mobile.view.start.search.channel

import ru.synetix.mobile.view.IView

/**
 * Вью с поиском по каналам.
 */
interface IChannelSearchView : IView, IChannelSearchResultsView {

    /**
     * Спрятать клавиатуру.
     */
    fun hideKeyboard()

    /**
     * Установить слушатель начала скролла.
     */
    fun setOnStartScrollListener(listener: () -> Unit)

    /**
     * Открыть экран проигрывания трансляции.
     */
    fun openChannelScreen(channelId: Long)

    /**
     * Показать строку результатов поиска трансляции.
     * [resultsCount] - количество результатов поиска.
     */
    fun showChannelResultsSection(resultsCount: Int)

    /**
     * Показать пустую подсказку.
     */
    fun showEmptyResultsHint()

    /**
     * Показать ошибку постраничной загрузки.
     */
    fun showPagingError()

    /**
     * Показать экран загрузки поиска.
     */
    fun showProgress()

    /**
     * Показать ошибку поиска.
     */
    fun showSearchError()
}
