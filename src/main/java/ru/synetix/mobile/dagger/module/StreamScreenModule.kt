/*
 * Provides per-screen stream objects under ScreenScope: two event subjects, the stream presenter
 * fed by them, and a holder for the chat presenter. Each binding is scoped, so the presenter and
 * any other injector in the same screen share the same subjects.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.ReplaySubject
import io.reactivex.rxjava3.subjects.Subject
import javax.inject.Named
import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.util.types.Holder
import ru.synetix.mobile.view.chat.ChatPresenter
import ru.synetix.mobile.view.stream.LongLivingStreamScreenEvent
import ru.synetix.mobile.view.stream.StreamPresenter
import ru.synetix.mobile.view.stream.StreamScreenEvent

@Module
class StreamScreenModule {

    @Provides
    @ScreenScope
    fun provideStreamScreenEvents(): Subject<StreamScreenEvent> {
        return PublishSubject.create<StreamScreenEvent>()
    }

    @Provides
    @ScreenScope
    fun provideLongLivingEvents(): Subject<LongLivingStreamScreenEvent> {
        // ReplaySubject keeps every event it has emitted and replays all of them to late
        // subscribers, unlike the PublishSubject above, which forwards only events sent after
        // subscription.
        return ReplaySubject.create<LongLivingStreamScreenEvent>()
    }

    @Provides
    @ScreenScope
    fun provideStreamPresenter(
        @Named("mcId") mcId: Long,
        @Named("channelId") channelId: Long,
        streamScreenEvents: Subject<StreamScreenEvent>,
        longLivingEvents: Subject<LongLivingStreamScreenEvent>
    ): StreamPresenter {
        return StreamPresenter(streamScreenEvents, longLivingEvents, mcId, channelId)
    }

    @Provides
    @ScreenScope
    fun provideChatPresenter(): Holder<ChatPresenter> {
        return Holder()
    }
}
