/*
 * Sets the pushRepository field on an FCMManager that already exists, rather than building one.
 * create wraps a repository provider, and injectMembers takes one repository from it on each call.
 * It passes that repository to injectPushRepository, which writes the field directly.
 */
package ru.synetix.mobile.domain;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IPushRepository;

public final class FCMManager_MembersInjector implements MembersInjector<FCMManager> {
  private final Provider<IPushRepository> pushRepositoryProvider;

  public FCMManager_MembersInjector(Provider<IPushRepository> pushRepositoryProvider) {
    this.pushRepositoryProvider = pushRepositoryProvider;
  }

  public static MembersInjector<FCMManager> create(
      Provider<IPushRepository> pushRepositoryProvider) {
    return new FCMManager_MembersInjector(pushRepositoryProvider);
  }

  @Override
  public void injectMembers(FCMManager instance) {
    injectPushRepository(instance, pushRepositoryProvider.get());
  }

  public static void injectPushRepository(FCMManager instance, IPushRepository pushRepository) {
    instance.pushRepository = pushRepository;
  }
}
