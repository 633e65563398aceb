/*
 * Graph for SubscribersFragment under its own scope, built from SubscribersScreenModule and
 * ViewComponent's provisions. Dagger's generated builder needs the ViewComponent before build().
 */
package ru.synetix.mobile.dagger.component

import dagger.Component
import ru.synetix.mobile.dagger.module.SubscribersScreenModule
import ru.synetix.mobile.dagger.scope.SubscribersScreenScope
import ru.synetix.mobile.view.subscription.subscribers.SubscribersFragment

@SubscribersScreenScope
@Component(
    dependencies = [ViewComponent::class],
    modules = [
        SubscribersScreenModule::class
    ]
)
interface SubscribersScreenComponent {

    fun inject(fragment: SubscribersFragment)

}
