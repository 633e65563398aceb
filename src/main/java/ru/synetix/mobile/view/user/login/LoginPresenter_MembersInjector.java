/*
 * Puts an IOAuthRepository from a Dagger Provider into the oauthRepo field of a LoginPresenter:
 * each injectMembers call takes one value from the stored provider and writes it through the
 * static setter.
 */
package ru.synetix.mobile.view.user.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IOAuthRepository;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<IOAuthRepository> oauthRepoProvider;

  public LoginPresenter_MembersInjector(Provider<IOAuthRepository> oauthRepoProvider) {
    this.oauthRepoProvider = oauthRepoProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<IOAuthRepository> oauthRepoProvider) {
    return new LoginPresenter_MembersInjector(oauthRepoProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // A null provider fails here with a NullPointerException before any field is touched.
    injectOauthRepo(instance, oauthRepoProvider.get());
  }

  public static void injectOauthRepo(LoginPresenter instance, IOAuthRepository oauthRepo) {
    instance.oauthRepo = oauthRepo;
  }
}
