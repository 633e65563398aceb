/*
 * Provides the my-subscriptions presenter and the PublishSubject of mutations it consumes. Both
 * are scoped to MySubscriptionsScreenScope, so anything in the same scope that injects the subject
 * feeds the presenter's instance.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.subjects.PublishSubject
import ru.synetix.mobile.dagger.scope.MySubscriptionsScreenScope
import ru.synetix.mobile.view.subscription.mysubscriptions.MySubscriptionsMutation
import ru.synetix.mobile.view.subscription.mysubscriptions.MySubscriptionsPresenter

@Module
class MySubscriptionsScreenModule {

    @Provides
    @MySubscriptionsScreenScope
    fun providePresenter(mutations: PublishSubject<MySubscriptionsMutation>): MySubscriptionsPresenter {
        return MySubscriptionsPresenter(mutations)
    }

    @Provides
    @MySubscriptionsScreenScope
    fun provideMutations(): PublishSubject<MySubscriptionsMutation> {
        // A PublishSubject keeps no history, so mutations sent before a subscriber attaches are
        // dropped.
        return PublishSubject.create()
    }
}
