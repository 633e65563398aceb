package ru.synetix.mobile.view.dev.property

/**
 * Интерфейс для настройки разрабочика
 */
interface IProperty<T> {

    /**
     * Read and write one developer setting of type T.
     */
    fun get(): T

    fun set(value: T)

}
