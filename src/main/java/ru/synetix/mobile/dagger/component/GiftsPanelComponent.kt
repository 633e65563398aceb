/*
 * Gifts panel screen graph whose custom builder takes a per-stream initializer alongside
 * ViewComponent.
 */
package ru.synetix.mobile.dagger.component

import dagger.BindsInstance
import dagger.Component
import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.stream.gifts.GiftsPanelFragment

@ScreenScope
@Component(dependencies = [ViewComponent::class], modules = [GiftsPanelModule::class])
interface GiftsPanelComponent {
    fun inject(view: GiftsPanelFragment)

    @Component.Builder
    interface Builder {
        fun initializer(
            @BindsInstance initializer: GiftsPanelComponentInitializer
        ): Builder

        fun viewComponent(viewComponent: ViewComponent): Builder

        fun build(): GiftsPanelComponent
    }
}
