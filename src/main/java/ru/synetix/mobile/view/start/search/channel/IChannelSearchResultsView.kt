package ru.synetix.mobile.view.start.search.channel

import ru.synetix.mobile.view.channel.info.ChannelInfo

/**
 * Вью с результатами поиска трансляций.
 */
interface IChannelSearchResultsView {
    /**
     * Слушатель клика по кнопке Далее.
     */
    var onPagingNextClickListener: (() -> Unit)?

    /**
     * Установить слушатель нажатия на трансляцию.
     */
    fun setOnChannelSelectedListener(listener: (ChannelInfo) -> Unit)

    /**
     * Показать список результатов поиска трансляций.
     * [isFirstPage] - является ли список для первой страницы.
     */
    fun showChannelSearchResults(isFirstPage: Boolean, channels: List<ChannelInfo>)

    /**
     * Показать кнопку Далее.
     */
    fun showPagingNextBtn()

    /**
     * Показать прогресс постраничной загрузки.
     */
    fun showPagingProgress()

    /**
     * Скрыть прогресс постраничной загрузки.
     */
    fun hidePagingProgress()
}
