/*
 * Graph that injects SubscriptionsFragment under its own scope. It exposes nothing besides that
 * injection, so SubscriptionsScreenModule's objects reach callers only through that fragment.
 */
package ru.synetix.mobile.dagger.component

import dagger.Component
import ru.synetix.mobile.dagger.module.SubscriptionsScreenModule
import ru.synetix.mobile.dagger.scope.SubscriptionsScreenScope
import ru.synetix.mobile.view.start.subs.SubscriptionsFragment

@SubscriptionsScreenScope
@Component(
    dependencies = [ViewComponent::class],
    modules = [
        SubscriptionsScreenModule::class
    ]
)
interface SubscriptionsScreenComponent {

    fun inject(subscriptionsFragment: SubscriptionsFragment)

}
