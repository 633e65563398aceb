/*
 * Sets the repository field of a CLPresenter from an ICLRepository provider; create and the
 * constructor only store the provider, injectMembers asks it for one repository per call and
 * passes it to injectRepository, which can also be called directly.
 */
package ru.synetix.mobile.view.channel.challengelive;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ICLRepository;

public final class CLPresenter_MembersInjector implements MembersInjector<CLPresenter> {
  private final Provider<ICLRepository> repositoryProvider;

  public CLPresenter_MembersInjector(Provider<ICLRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CLPresenter> create(
      Provider<ICLRepository> repositoryProvider) {
    return new CLPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(CLPresenter instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(CLPresenter instance, ICLRepository repository) {
    instance.repository = repository;
  }
}
