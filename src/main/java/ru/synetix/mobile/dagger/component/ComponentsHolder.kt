package ru.synetix.mobile.dagger.component

import ru.synetix.mobile.util.extension.safeThrow

/**
 * Контейнер для Dagger-компонента, создающий компонент при первом вызове get
 *
 * Используйте в общем классе для хранения общего состояния компонента, созданного во View.
 *
 * @param createComponent Функция создания компонента из инициализатора
 */
class ComponentsHolder<Component, ComponentInitializer>(
    private val createComponent: (initializer: ComponentInitializer) -> Component
) {

    private var keyCounter: Int = 0
    private val components: MutableMap<Int, Component> = mutableMapOf()

    /**
     * Получить компонент, созданный из [initializer] и id компонента.
     * [key] - id компонента, полученный при предыдущем вызове.
     * Если компонент с переданным [key] не был удален, то будет возвращен старый.
     * Используйте в компонентах, которые будут создаваться несколько раз
     */
    fun get(key: Int?, initializer: ComponentInitializer): Pair<Int, Component> {
        // A key that was cleared or never issued is reported through safeThrow. If that returns,
        // null falls through to creating a new component under a new key.
        key?.let { usedKey ->
            components[usedKey]?.let { usedKey to it } ?: run {
                safeThrow(IllegalStateException("Trying to get deleted component"))
                null
            }
        }?.let { keyToComponent -> return keyToComponent }

        // Keys start at 0 and are never reused, so keyCounter - 1 is the key just stored. The
        // first call stores under 0, returns 0, and leaves keyCounter at 1.
        return createComponent(initializer).also {
            val newKey = keyCounter++
            components[newKey] = it
        }.let { keyCounter - 1 to it }
    }

    /**
     * Удалить компонент с переданным [key]
     */
    fun clear(key: Int?) {
        // A null key removes nothing.
        key?.let { components.remove(it) }
    }
}
