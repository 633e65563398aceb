package ru.synetix.mobile.dagger.component

/**
 * Контейнер для Dagger-компонента, создающий компонент при первом вызове get.
 *
 * Используйте в общем классе для хранения общего состояния компонента, созданного во View.
 *
 * @param createComponent Функция создания компонента из инициализатора
 */
class ComponentHolder<Component, ComponentInitializer>(
    private val createComponent: (initializer: ComponentInitializer) -> Component
) {
    private var component: Component? = null

    /**
     * Получить компонент, созданный из [initializer]. Если компонент уже был создан, то переданный инициализатор
     * всегда будет игнорироваться (даже если он отличается от созданного).
     */
    fun get(initializer: ComponentInitializer): Component {
        // For example, get(a) creates and stores a component from a. A later get(b) returns that
        // same component and ignores b until clear is called.
        return component ?: createComponent(initializer).also { component = it }
    }

    /**
     * Получить компонент, созданный ранее. Предполагается, что он гарантированно был создан ранее.
     */
    fun getUnchecked(): Component {
        // Throws NullPointerException if get was never called or clear ran since.
        return component!!
    }

    /**
     * Сбросить компонент.
     */
    fun clear() {
        component = null
    }
}
