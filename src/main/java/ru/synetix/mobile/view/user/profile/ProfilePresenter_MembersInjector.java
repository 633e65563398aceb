/*
 * Completes a ProfilePresenter by setting three fields: the user interactor, the current-channel
 * interactor and the channel repository. The constructor keeps one Provider per field.
 * injectMembers reads the three providers in that fixed order and passes each result to its static
 * setter, which assigns the field directly. The presenter must therefore declare these fields with
 * at least package access in this same package.
 */
package ru.synetix.mobile.view.user.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.ICurrentChannelInteractor;
import ru.synetix.mobile.domain.interactor.IUserInteractor;
import ru.synetix.mobile.storage.repository.IChannelRepository;

public final class ProfilePresenter_MembersInjector implements MembersInjector<ProfilePresenter> {
  private final Provider<IUserInteractor> userInteractorProvider;

  private final Provider<ICurrentChannelInteractor> currentChannelInteractorProvider;

  private final Provider<IChannelRepository> channelRepositoryProvider;

  public ProfilePresenter_MembersInjector(Provider<IUserInteractor> userInteractorProvider,
      Provider<ICurrentChannelInteractor> currentChannelInteractorProvider,
      Provider<IChannelRepository> channelRepositoryProvider) {
    this.userInteractorProvider = userInteractorProvider;
    this.currentChannelInteractorProvider = currentChannelInteractorProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  public static MembersInjector<ProfilePresenter> create(
      Provider<IUserInteractor> userInteractorProvider,
      Provider<ICurrentChannelInteractor> currentChannelInteractorProvider,
      Provider<IChannelRepository> channelRepositoryProvider) {
    return new ProfilePresenter_MembersInjector(userInteractorProvider, currentChannelInteractorProvider, channelRepositoryProvider);
  }

  @Override
  public void injectMembers(ProfilePresenter instance) {
    // Fields are set one after another with no rollback. If the channel-interactor or repository
    // provider throws, the fields set before it keep their new values and the rest stay as they
    // were.
    injectUserInteractor(instance, userInteractorProvider.get());
    injectCurrentChannelInteractor(instance, currentChannelInteractorProvider.get());
    injectChannelRepository(instance, channelRepositoryProvider.get());
  }

  public static void injectUserInteractor(ProfilePresenter instance,
      IUserInteractor userInteractor) {
    instance.userInteractor = userInteractor;
  }

  public static void injectCurrentChannelInteractor(ProfilePresenter instance,
      ICurrentChannelInteractor currentChannelInteractor) {
    instance.currentChannelInteractor = currentChannelInteractor;
  }

  /**
   * A null instance throws NullPointerException here, while a null repository is stored without
   * complaint.
   */
  public static void injectChannelRepository(ProfilePresenter instance,
      IChannelRepository channelRepository) {
    instance.channelRepository = channelRepository;
  }
}
