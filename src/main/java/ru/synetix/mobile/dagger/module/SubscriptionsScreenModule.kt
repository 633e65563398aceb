/*
 * Dagger module supplying the subscriptions screen presenter.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides
import ru.synetix.mobile.dagger.scope.SubscriptionsScreenScope
import ru.synetix.mobile.view.start.subs.SubscriptionsPresenter

@Module
class SubscriptionsScreenModule {

    /**
     * It is created with no arguments, and one instance is shared within each
     * SubscriptionsScreenScope component.
     */
    @Provides
    @SubscriptionsScreenScope
    fun providePresenter(): SubscriptionsPresenter = SubscriptionsPresenter()

}
