/*
 * Supplies the Subject of StreamScreenEvent by delegating to
 * StreamScreenModule.provideStreamScreenEvents, which needs no other dependency. The get() method
 * keeps nothing, so each call asks the module again, and a null result is rejected with a
 * NullPointerException.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.subjects.Subject;

import ru.synetix.mobile.view.stream.StreamScreenEvent;

public final class StreamScreenModule_ProvideStreamScreenEventsFactory implements Factory<Subject<StreamScreenEvent>> {
  private final StreamScreenModule module;

  public StreamScreenModule_ProvideStreamScreenEventsFactory(StreamScreenModule module) {
    this.module = module;
  }

  @Override
  public Subject<StreamScreenEvent> get() {
    return provideStreamScreenEvents(module);
  }

  public static StreamScreenModule_ProvideStreamScreenEventsFactory create(
      StreamScreenModule module) {
    // Only stores the module; the module method is not invoked until get().
    return new StreamScreenModule_ProvideStreamScreenEventsFactory(module);
  }

  public static Subject<StreamScreenEvent> provideStreamScreenEvents(StreamScreenModule instance) {
    return Preconditions.checkNotNull(instance.provideStreamScreenEvents(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
