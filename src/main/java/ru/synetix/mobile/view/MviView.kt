package ru.synetix.mobile.view

interface MviView<T> {

    /**
     * Здесь необходимо уведомить все UI-компоненты о том, что State изменился
     */
    fun render(state: T)

}
