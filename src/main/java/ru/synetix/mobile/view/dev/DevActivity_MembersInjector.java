/*
 * Gives a DevActivity its ICurrentUserRepository. injectMembers asks the stored Provider for one
 * value per call and assigns it through injectCurrentUserRepository, which can also be called
 * directly.
 */
package ru.synetix.mobile.view.dev;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ICurrentUserRepository;

public final class DevActivity_MembersInjector implements MembersInjector<DevActivity> {
  private final Provider<ICurrentUserRepository> currentUserRepositoryProvider;

  public DevActivity_MembersInjector(
      Provider<ICurrentUserRepository> currentUserRepositoryProvider) {
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
  }

  public static MembersInjector<DevActivity> create(
      Provider<ICurrentUserRepository> currentUserRepositoryProvider) {
    return new DevActivity_MembersInjector(currentUserRepositoryProvider);
  }

  @Override
  public void injectMembers(DevActivity instance) {
    // Whatever the Provider returns, null included, is written without a check. An exception from
    // get() leaves the field unchanged.
    injectCurrentUserRepository(instance, currentUserRepositoryProvider.get());
  }

  public static void injectCurrentUserRepository(DevActivity instance,
      ICurrentUserRepository currentUserRepository) {
    instance.currentUserRepository = currentUserRepository;
  }
}
