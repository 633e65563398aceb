/*
 * Sets the four collaborators of a CurrentProfilePresenter: the current-user and current-channel
 * interactors plus the subscription and channel repositories. Providers are passed to the
 * constructor, or to create, which only forwards them, and are held in final fields for the
 * injector's life. Each injectMembers call draws one value per provider and writes it through the
 * matching static setter. The presenter must already be constructed, and its four fields must be
 * visible from this package.
 */
package ru.synetix.mobile.view.user.profile.current;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.ICurrentChannelInteractor;
import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor;
import ru.synetix.mobile.storage.repository.IChannelRepository;
import ru.synetix.mobile.storage.repository.ISubscriptionRepository;

public final class CurrentProfilePresenter_MembersInjector implements MembersInjector<CurrentProfilePresenter> {
  private final Provider<ICurrentUserInteractor> currentUserInteractorProvider;

  private final Provider<ICurrentChannelInteractor> currentChannelInteractorProvider;

  private final Provider<ISubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<IChannelRepository> channelRepositoryProvider;

  public CurrentProfilePresenter_MembersInjector(
      Provider<ICurrentUserInteractor> currentUserInteractorProvider,
      Provider<ICurrentChannelInteractor> currentChannelInteractorProvider,
      Provider<ISubscriptionRepository> subscriptionRepositoryProvider,
      Provider<IChannelRepository> channelRepositoryProvider) {
    this.currentUserInteractorProvider = currentUserInteractorProvider;
    this.currentChannelInteractorProvider = currentChannelInteractorProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  public static MembersInjector<CurrentProfilePresenter> create(
      Provider<ICurrentUserInteractor> currentUserInteractorProvider,
      Provider<ICurrentChannelInteractor> currentChannelInteractorProvider,
      Provider<ISubscriptionRepository> subscriptionRepositoryProvider,
      Provider<IChannelRepository> channelRepositoryProvider) {
    // Only forwards to the constructor. The four Provider parameters carry different type
    // arguments, so passing them in the wrong order fails to compile.
    return new CurrentProfilePresenter_MembersInjector(currentUserInteractorProvider, currentChannelInteractorProvider, subscriptionRepositoryProvider, channelRepositoryProvider);
  }

  @Override
  public void injectMembers(CurrentProfilePresenter instance) {
    // The four get calls run in sequence with no rollback. If the subscription provider throws,
    // for example, the two interactors are already set and neither repository field is touched.
    // Calling injectMembers twice replaces all four fields.
    injectCurrentUserInteractor(instance, currentUserInteractorProvider.get());
    injectCurrentChannelInteractor(instance, currentChannelInteractorProvider.get());
    injectSubscriptionRepository(instance, subscriptionRepositoryProvider.get());
    injectChannelRepository(instance, channelRepositoryProvider.get());
  }

  public static void injectCurrentUserInteractor(CurrentProfilePresenter instance,
      ICurrentUserInteractor currentUserInteractor) {
    instance.currentUserInteractor = currentUserInteractor;
  }

  public static void injectCurrentChannelInteractor(CurrentProfilePresenter instance,
      ICurrentChannelInteractor currentChannelInteractor) {
    instance.currentChannelInteractor = currentChannelInteractor;
  }

  public static void injectSubscriptionRepository(CurrentProfilePresenter instance,
      ISubscriptionRepository subscriptionRepository) {
    // Like the other setters, this one stores a null value as given and throws
    // NullPointerException only when the instance is null.
    instance.subscriptionRepository = subscriptionRepository;
  }

  public static void injectChannelRepository(CurrentProfilePresenter instance,
      IChannelRepository channelRepository) {
    instance.channelRepository = channelRepository;
  }
}
