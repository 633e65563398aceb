/*
 * Provides an RxJava Subject of LongLivingStreamScreenEvent from
 * StreamScreenModule.provideLongLivingEvents, a method without parameters, so only the module is
 * stored. get() delegates to the static provideLongLivingEvents, which rejects a null Subject.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.subjects.Subject;

import ru.synetix.mobile.view.stream.LongLivingStreamScreenEvent;

public final class StreamScreenModule_ProvideLongLivingEventsFactory implements Factory<Subject<LongLivingStreamScreenEvent>> {
  private final StreamScreenModule module;

  public StreamScreenModule_ProvideLongLivingEventsFactory(StreamScreenModule module) {
    this.module = module;
  }

  @Override
  public Subject<LongLivingStreamScreenEvent> get() {
    // The module method runs on every call, so whether injection sites share one Subject is
    // decided by that method, not by this class.
    return provideLongLivingEvents(module);
  }

  public static StreamScreenModule_ProvideLongLivingEventsFactory create(StreamScreenModule module) {
    return new StreamScreenModule_ProvideLongLivingEventsFactory(module);
  }

  public static Subject<LongLivingStreamScreenEvent> provideLongLivingEvents(
      StreamScreenModule module) {
    return Preconditions.checkNotNull(module.provideLongLivingEvents(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
