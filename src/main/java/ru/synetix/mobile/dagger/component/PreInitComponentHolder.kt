/*
 * Holds one lazily built component: init runs the factory and replaces any prior instance, and get
 * throws IllegalStateException before init or after clear.
 */
package ru.synetix.mobile.dagger.component

class PreInitComponentHolder<Component : Any, ComponentInitializer>(
    private val createComponent: (ComponentInitializer) -> Component
) {

    private var field: Component? = null

    fun init(initializer: ComponentInitializer) {
        field = createComponent.invoke(initializer)
    }

    fun get() = field ?: throw IllegalStateException()

    fun clear() {
        field = null
    }

}
