/*
 * Fills the current-user interactor and OAuth repository fields of an OauthPresenter. Both
 * providers are fixed when the injector is created. injectMembers then pulls one value from each,
 * in the order the fields are declared, and passes it to a static setter that assigns the
 * package-visible field.
 */
package ru.synetix.mobile.view.user.login_email.oauth;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor;
import ru.synetix.mobile.storage.repository.IOAuthRepository;

public final class OauthPresenter_MembersInjector implements MembersInjector<OauthPresenter> {
  private final Provider<ICurrentUserInteractor> currentUserInteractorProvider;

  private final Provider<IOAuthRepository> oauthRepoProvider;

  public OauthPresenter_MembersInjector(
      Provider<ICurrentUserInteractor> currentUserInteractorProvider,
      Provider<IOAuthRepository> oauthRepoProvider) {
    this.currentUserInteractorProvider = currentUserInteractorProvider;
    this.oauthRepoProvider = oauthRepoProvider;
  }

  public static MembersInjector<OauthPresenter> create(
      Provider<ICurrentUserInteractor> currentUserInteractorProvider,
      Provider<IOAuthRepository> oauthRepoProvider) {
    return new OauthPresenter_MembersInjector(currentUserInteractorProvider, oauthRepoProvider);
  }

  @Override
  public void injectMembers(OauthPresenter instance) {
    // Running injectMembers again on the same presenter overwrites both fields with whatever the
    // providers return at that moment. If this first get throws, the repository is not set either.
    injectCurrentUserInteractor(instance, currentUserInteractorProvider.get());
    injectOauthRepo(instance, oauthRepoProvider.get());
  }

  public static void injectCurrentUserInteractor(OauthPresenter instance,
      ICurrentUserInteractor currentUserInteractor) {
    instance.currentUserInteractor = currentUserInteractor;
  }

  public static void injectOauthRepo(OauthPresenter instance, IOAuthRepository oauthRepo) {
    instance.oauthRepo = oauthRepo;
  }
}
