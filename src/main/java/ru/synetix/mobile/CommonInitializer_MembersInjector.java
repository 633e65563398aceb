/*
 * Gives a CommonInitializer its current-user repository. injectMembers takes one value from the
 * provider and passes it to the static setter, which writes the field directly. The field must
 * therefore be reachable from this package.
 */
package ru.synetix.mobile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ICurrentUserRepository;

public final class CommonInitializer_MembersInjector implements MembersInjector<CommonInitializer> {
  private final Provider<ICurrentUserRepository> currentUserRepositoryProvider;

  public CommonInitializer_MembersInjector(
      Provider<ICurrentUserRepository> currentUserRepositoryProvider) {
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
  }

  public static MembersInjector<CommonInitializer> create(
      Provider<ICurrentUserRepository> currentUserRepositoryProvider) {
    return new CommonInitializer_MembersInjector(currentUserRepositoryProvider);
  }

  @Override
  public void injectMembers(CommonInitializer instance) {
    // get() is called again on every injection, so whether the same repository comes back each
    // time depends on how the provider is bound.
    injectCurrentUserRepository(instance, currentUserRepositoryProvider.get());
  }

  public static void injectCurrentUserRepository(CommonInitializer instance,
      ICurrentUserRepository currentUserRepository) {
    instance.currentUserRepository = currentUserRepository;
  }
}
