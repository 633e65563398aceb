/*
 * Puts a repository from a Dagger Provider into the pushRepository field of an already built
 * NavigationIntentPresenter. injectMembers asks the provider on each call and passes the result to
 * the static injectPushRepository. Callers that already hold a repository can call
 * injectPushRepository directly. create only wraps the constructor.
 */
package ru.synetix.mobile.view.start.intentproc;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IPushRepository;

public final class NavigationIntentPresenter_MembersInjector implements MembersInjector<NavigationIntentPresenter> {
  private final Provider<IPushRepository> pushRepositoryProvider;

  public NavigationIntentPresenter_MembersInjector(Provider<IPushRepository> pushRepositoryProvider) {
    this.pushRepositoryProvider = pushRepositoryProvider;
  }

  public static MembersInjector<NavigationIntentPresenter> create(
      Provider<IPushRepository> pushRepositoryProvider) {
    return new NavigationIntentPresenter_MembersInjector(pushRepositoryProvider);
  }

  @Override
  public void injectMembers(NavigationIntentPresenter instance) {
    injectPushRepository(instance, pushRepositoryProvider.get());
  }

  public static void injectPushRepository(NavigationIntentPresenter instance,
      IPushRepository pushRepository) {
    // This is a plain field write, so the field must be reachable from this package and nothing
    // checks the value for null.
    instance.pushRepository = pushRepository;
  }
}
