/*
 * Assigns an EventView's presenter field, either through injectMembers with a value pulled from
 * the stored Provider or directly through the static injectPresenter.
 */
package ru.synetix.mobile.view.stream;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventView_MembersInjector implements MembersInjector<EventView> {
  private final Provider<StreamPresenter> presenterProvider;

  public EventView_MembersInjector(Provider<StreamPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EventView> create(Provider<StreamPresenter> presenterProvider) {
    return new EventView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EventView instance) {
    // get() runs on every call, so the Provider's binding, not this class, decides whether views
    // share one presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EventView instance, StreamPresenter presenter) {
    instance.presenter = presenter;
  }
}
