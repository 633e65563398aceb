/*
 * Supplies per-scope objects for the subscribers screen: a Holder for the presenter and a
 * PublishSubject of mutations. Each is created once per SubscribersScreenScope, so all injectors
 * in that scope share them; the presenter itself is not provided here.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.subjects.PublishSubject
import ru.synetix.mobile.dagger.scope.SubscribersScreenScope
import ru.synetix.mobile.util.types.Holder
import ru.synetix.mobile.view.subscription.subscribers.SubscribersMutation
import ru.synetix.mobile.view.subscription.subscribers.SubscribersPresenter

@Module
class SubscribersScreenModule {

    @Provides
    @SubscribersScreenScope
    fun providePresenterHolder(): Holder<SubscribersPresenter> {
        return Holder()
    }

    @Provides
    @SubscribersScreenScope
    fun provideMutations(): PublishSubject<SubscribersMutation> {
        return PublishSubject.create()
    }
}
