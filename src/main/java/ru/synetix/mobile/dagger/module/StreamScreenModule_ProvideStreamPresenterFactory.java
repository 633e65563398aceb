/*
 * Builds a StreamPresenter for injection by pulling two long identifiers and two event subjects
 * from their providers and handing them to StreamScreenModule.provideStreamPresenter. The get()
 * method resolves every provider afresh on each call and caches nothing, so whether presenters are
 * shared is up to the module and the providers. The create() method and the constructor only store
 * references, and no dependency is resolved until get().
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.subjects.Subject;

import javax.inject.Provider;

import ru.synetix.mobile.view.stream.LongLivingStreamScreenEvent;
import ru.synetix.mobile.view.stream.StreamPresenter;
import ru.synetix.mobile.view.stream.StreamScreenEvent;

public final class StreamScreenModule_ProvideStreamPresenterFactory implements Factory<StreamPresenter> {
  private final StreamScreenModule module;

  /**
   * Supplies a boxed Long that get() unboxes into the long parameter of provideStreamPresenter, so
   * a null from this provider fails with a NullPointerException before the module runs; the same
   * holds for channelIdProvider.
   */
  private final Provider<Long> mcIdProvider;

  private final Provider<Long> channelIdProvider;

  private final Provider<Subject<StreamScreenEvent>> streamScreenEventsProvider;

  private final Provider<Subject<LongLivingStreamScreenEvent>> longLivingEventsProvider;

  public StreamScreenModule_ProvideStreamPresenterFactory(StreamScreenModule module,
      Provider<Long> mcIdProvider, Provider<Long> channelIdProvider,
      Provider<Subject<StreamScreenEvent>> streamScreenEventsProvider,
      Provider<Subject<LongLivingStreamScreenEvent>> longLivingEventsProvider) {
    this.module = module;
    this.mcIdProvider = mcIdProvider;
    this.channelIdProvider = channelIdProvider;
    this.streamScreenEventsProvider = streamScreenEventsProvider;
    this.longLivingEventsProvider = longLivingEventsProvider;
  }

  @Override
  public StreamPresenter get() {
    // Arguments are evaluated left to right, so mcId is fetched first and longLivingEvents last.
    return provideStreamPresenter(module, mcIdProvider.get(), channelIdProvider.get(),
        streamScreenEventsProvider.get(), longLivingEventsProvider.get());
  }

  public static StreamScreenModule_ProvideStreamPresenterFactory create(StreamScreenModule module,
      Provider<Long> mcIdProvider, Provider<Long> channelIdProvider,
      Provider<Subject<StreamScreenEvent>> streamScreenEventsProvider,
      Provider<Subject<LongLivingStreamScreenEvent>> longLivingEventsProvider) {
    return new StreamScreenModule_ProvideStreamPresenterFactory(module, mcIdProvider, channelIdProvider, streamScreenEventsProvider, longLivingEventsProvider);
  }

  public static StreamPresenter provideStreamPresenter(StreamScreenModule instance, long mcId,
      long channelId, Subject<StreamScreenEvent> streamScreenEvents,
      Subject<LongLivingStreamScreenEvent> longLivingEvents) {
    // A null presenter from the module throws NullPointerException with this message instead of
    // reaching the injection site.
    return Preconditions.checkNotNull(instance.provideStreamPresenter(mcId, channelId, streamScreenEvents, longLivingEvents), "Cannot return null from a non-@Nullable @Provides method");
  }
}
