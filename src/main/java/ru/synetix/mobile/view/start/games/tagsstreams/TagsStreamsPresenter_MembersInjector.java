/*
 * Sets the stream repository on a TagsStreamsPresenter. The provider is kept by the constructor or
 * by create, then resolved by injectMembers and assigned through injectStreamRepository.
 */
package ru.synetix.mobile.view.start.games.tagsstreams;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IStreamRepository;

public final class TagsStreamsPresenter_MembersInjector implements MembersInjector<TagsStreamsPresenter> {
  private final Provider<IStreamRepository> streamRepositoryProvider;

  public TagsStreamsPresenter_MembersInjector(Provider<IStreamRepository> streamRepositoryProvider) {
    this.streamRepositoryProvider = streamRepositoryProvider;
  }

  public static MembersInjector<TagsStreamsPresenter> create(
      Provider<IStreamRepository> streamRepositoryProvider) {
    return new TagsStreamsPresenter_MembersInjector(streamRepositoryProvider);
  }

  @Override
  public void injectMembers(TagsStreamsPresenter instance) {
    // get is called anew on every injection, so which repository instance arrives depends on the
    // provider's scope.
    injectStreamRepository(instance, streamRepositoryProvider.get());
  }

  public static void injectStreamRepository(TagsStreamsPresenter instance,
      IStreamRepository streamRepository) {
    instance.streamRepository = streamRepository;
  }
}
