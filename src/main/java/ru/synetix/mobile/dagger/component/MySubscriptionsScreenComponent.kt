/*
 * Graph for MySubscriptionsFragment under its own scope. With no declared builder, Dagger's
 * generated builder requires the ViewComponent before build().
 */
package ru.synetix.mobile.dagger.component

import dagger.Component
import ru.synetix.mobile.dagger.module.MySubscriptionsScreenModule
import ru.synetix.mobile.dagger.scope.MySubscriptionsScreenScope
import ru.synetix.mobile.view.subscription.mysubscriptions.MySubscriptionsFragment

@MySubscriptionsScreenScope
@Component(
    dependencies = [ViewComponent::class],
    modules = [
        MySubscriptionsScreenModule::class
    ]
)
interface MySubscriptionsScreenComponent {

    fun inject(fragment: MySubscriptionsFragment)

}
