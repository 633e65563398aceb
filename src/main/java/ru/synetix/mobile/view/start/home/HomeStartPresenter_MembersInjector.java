/*
 * Supplies a HomeStartPresenter with three interactors and two repositories. The constructor or
 * create only stores the providers, and each provider is resolved only when injectMembers runs.
 * Each result goes through a matching static setter that assigns one field of the presenter. The
 * setters neither read nor depend on one another, so the call order in injectMembers only decides
 * the order in which the providers are asked.
 */
package ru.synetix.mobile.view.start.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.IAppVersionInteractor;
import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor;
import ru.synetix.mobile.domain.interactor.INotificationInteractor;
import ru.synetix.mobile.storage.repository.IAdsRepository;
import ru.synetix.mobile.storage.repository.IFirebaseRepository;

public final class HomeStartPresenter_MembersInjector implements MembersInjector<HomeStartPresenter> {
  private final Provider<IAppVersionInteractor> appVersionInteractorProvider;

  private final Provider<ICurrentUserInteractor> currentUserInteractorProvider;

  private final Provider<INotificationInteractor> notificationInteractorProvider;

  private final Provider<IFirebaseRepository> firebaseRepositoryProvider;

  private final Provider<IAdsRepository> adsRepositoryProvider;

  /**
   * The five parameters all have distinct types, so passing them in the wrong order fails to
   * compile instead of crossing dependencies silently.
   */
  public HomeStartPresenter_MembersInjector(
      Provider<IAppVersionInteractor> appVersionInteractorProvider,
      Provider<ICurrentUserInteractor> currentUserInteractorProvider,
      Provider<INotificationInteractor> notificationInteractorProvider,
      Provider<IFirebaseRepository> firebaseRepositoryProvider,
      Provider<IAdsRepository> adsRepositoryProvider) {
    this.appVersionInteractorProvider = appVersionInteractorProvider;
    this.currentUserInteractorProvider = currentUserInteractorProvider;
    this.notificationInteractorProvider = notificationInteractorProvider;
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
    this.adsRepositoryProvider = adsRepositoryProvider;
  }

  public static MembersInjector<HomeStartPresenter> create(
      Provider<IAppVersionInteractor> appVersionInteractorProvider,
      Provider<ICurrentUserInteractor> currentUserInteractorProvider,
      Provider<INotificationInteractor> notificationInteractorProvider,
      Provider<IFirebaseRepository> firebaseRepositoryProvider,
      Provider<IAdsRepository> adsRepositoryProvider) {
    return new HomeStartPresenter_MembersInjector(appVersionInteractorProvider, currentUserInteractorProvider, notificationInteractorProvider, firebaseRepositoryProvider, adsRepositoryProvider);
  }

  @Override
  public void injectMembers(HomeStartPresenter instance) {
    // Each get runs once per injection. With unscoped bindings, a second injection can therefore
    // hand the presenter new instances.
    injectAppVersionInteractor(instance, appVersionInteractorProvider.get());
    injectCurrentUserInteractor(instance, currentUserInteractorProvider.get());
    injectNotificationInteractor(instance, notificationInteractorProvider.get());
    injectFirebaseRepository(instance, firebaseRepositoryProvider.get());
    injectAdsRepository(instance, adsRepositoryProvider.get());
  }

  /**
   * Each setter writes one presenter field directly. It can be used on its own to set a single
   * dependency without building the other four providers.
   */
  public static void injectAppVersionInteractor(HomeStartPresenter instance,
      IAppVersionInteractor appVersionInteractor) {
    instance.appVersionInteractor = appVersionInteractor;
  }

  public static void injectCurrentUserInteractor(HomeStartPresenter instance,
      ICurrentUserInteractor currentUserInteractor) {
    instance.currentUserInteractor = currentUserInteractor;
  }

  public static void injectNotificationInteractor(HomeStartPresenter instance,
      INotificationInteractor notificationInteractor) {
    instance.notificationInteractor = notificationInteractor;
  }

  public static void injectFirebaseRepository(HomeStartPresenter instance,
      IFirebaseRepository firebaseRepository) {
    instance.firebaseRepository = firebaseRepository;
  }

  public static void injectAdsRepository(HomeStartPresenter instance,
      IAdsRepository adsRepository) {
    instance.adsRepository = adsRepository;
  }
}
