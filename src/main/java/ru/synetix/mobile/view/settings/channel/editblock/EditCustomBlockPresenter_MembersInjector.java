/*
 * Supplies an EditCustomBlockPresenter with its current-channel repository after construction,
 * reading the single stored provider each time injectMembers is called.
 */
package ru.synetix.mobile.view.settings.channel.editblock;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ICurrentChannelRepository;

public final class EditCustomBlockPresenter_MembersInjector implements MembersInjector<EditCustomBlockPresenter> {
  /**
   * The provider is stored rather than resolved, so the repository is fetched only when a
   * presenter is injected.
   */
  private final Provider<ICurrentChannelRepository> currentChannelRepositoryProvider;

  public EditCustomBlockPresenter_MembersInjector(
      Provider<ICurrentChannelRepository> currentChannelRepositoryProvider) {
    this.currentChannelRepositoryProvider = currentChannelRepositoryProvider;
  }

  public static MembersInjector<EditCustomBlockPresenter> create(
      Provider<ICurrentChannelRepository> currentChannelRepositoryProvider) {
    return new EditCustomBlockPresenter_MembersInjector(currentChannelRepositoryProvider);
  }

  @Override
  public void injectMembers(EditCustomBlockPresenter instance) {
    injectCurrentChannelRepository(instance, currentChannelRepositoryProvider.get());
  }

  public static void injectCurrentChannelRepository(EditCustomBlockPresenter instance,
      ICurrentChannelRepository currentChannelRepository) {
    // This is a direct assignment. Calling injectMembers again on the same presenter replaces the
    // repository with a fresh get() result.
    instance.currentChannelRepository = currentChannelRepository;
  }
}
