/*
 * Dagger member injector that fills TagSearchPresenter's tagRepository field with an
 * ITagsRepository taken from the provider.
 */
package ru.synetix.mobile.view.start.games.tag_search;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ITagsRepository;

public final class TagSearchPresenter_MembersInjector implements MembersInjector<TagSearchPresenter> {
  private final Provider<ITagsRepository> tagRepositoryProvider;

  public TagSearchPresenter_MembersInjector(Provider<ITagsRepository> tagRepositoryProvider) {
    this.tagRepositoryProvider = tagRepositoryProvider;
  }

  public static MembersInjector<TagSearchPresenter> create(Provider<ITagsRepository> tagRepositoryProvider) {
    return new TagSearchPresenter_MembersInjector(tagRepositoryProvider);
  }

  @Override
  public void injectMembers(TagSearchPresenter instance) {
    // The provider's get() is called on every injection, so each presenter receives whatever the
    // provider returns at that moment.
    injectTagRepository(instance, tagRepositoryProvider.get());
  }

  public static void injectTagRepository(TagSearchPresenter instance, ITagsRepository tagRepository) {
    instance.tagRepository = tagRepository;
  }
}
