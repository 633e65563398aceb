/*
 * Gives an ArchiveStreamsPresenter its stream interactor. The provider kept at construction is
 * resolved by injectMembers and assigned through injectStreamsInteractor.
 */
package ru.synetix.mobile.view.start.home.archive;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.IStreamInteractor;

public final class ArchiveStreamsPresenter_MembersInjector implements MembersInjector<ArchiveStreamsPresenter> {
  private final Provider<IStreamInteractor> streamsInteractorProvider;

  public ArchiveStreamsPresenter_MembersInjector(
      Provider<IStreamInteractor> streamsInteractorProvider) {
    this.streamsInteractorProvider = streamsInteractorProvider;
  }

  public static MembersInjector<ArchiveStreamsPresenter> create(
      Provider<IStreamInteractor> streamsInteractorProvider) {
    return new ArchiveStreamsPresenter_MembersInjector(streamsInteractorProvider);
  }

  @Override
  public void injectMembers(ArchiveStreamsPresenter instance) {
    // get runs once per injection. The field is overwritten on every call, with no check for an
    // earlier value.
    injectStreamsInteractor(instance, streamsInteractorProvider.get());
  }

  public static void injectStreamsInteractor(ArchiveStreamsPresenter instance,
      IStreamInteractor streamsInteractor) {
    instance.streamsInteractor = streamsInteractor;
  }
}
