/*
 * Exposes the RxJava Subject of MediaContainer provided by BroadcastCameraModule; get() forwards
 * to the static provideMCSubject, which asks the module and refuses a null subject.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.subjects.Subject;

import ru.synetix.mobile.domain.model.stream.MediaContainer;

public final class BroadcastCameraModule_ProvideMCSubjectFactory implements Factory<Subject<MediaContainer>> {
  private final BroadcastCameraModule module;

  public BroadcastCameraModule_ProvideMCSubjectFactory(BroadcastCameraModule module) {
    this.module = module;
  }

  @Override
  public Subject<MediaContainer> get() {
    return provideMCSubject(module);
  }

  public static BroadcastCameraModule_ProvideMCSubjectFactory create(BroadcastCameraModule module) {
    return new BroadcastCameraModule_ProvideMCSubjectFactory(module);
  }

  public static Subject<MediaContainer> provideMCSubject(BroadcastCameraModule instance) {
    // A Subject is both an observer and an observable, so whoever receives it can both emit and
    // subscribe; the null check keeps both sides from receiving null.
    return Preconditions.checkNotNull(instance.provideMCSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
