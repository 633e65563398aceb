/*
 * Gives a FilterTagsPresenter its tags repository. Each injectMembers call takes one
 * ITagsRepository from the provider kept at construction and assigns it to the presenter's
 * tagsRepository field through the static setter.
 */
package ru.synetix.mobile.view.start.games.filtertags;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ITagsRepository;

public final class FilterTagsPresenter_MembersInjector implements MembersInjector<FilterTagsPresenter> {
  private final Provider<ITagsRepository> tagsRepositoryProvider;

  public FilterTagsPresenter_MembersInjector(Provider<ITagsRepository> tagsRepositoryProvider) {
    this.tagsRepositoryProvider = tagsRepositoryProvider;
  }

  public static MembersInjector<FilterTagsPresenter> create(
      Provider<ITagsRepository> tagsRepositoryProvider) {
    return new FilterTagsPresenter_MembersInjector(tagsRepositoryProvider);
  }

  @Override
  public void injectMembers(FilterTagsPresenter instance) {
    // A new get() on each call, so one repository is shared across presenters only if the provider
    // is scoped that way.
    injectTagsRepository(instance, tagsRepositoryProvider.get());
  }

  public static void injectTagsRepository(FilterTagsPresenter instance,
      ITagsRepository tagsRepository) {
    instance.tagsRepository = tagsRepository;
  }
}
