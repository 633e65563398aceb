/*
 * Copies an IFileInteractor from a Provider into the fileInteractor field of a PdfPresenter. The
 * constructor or create keeps the provider, and injectMembers asks it for a value and hands that
 * value to the static injectFileInteractor.
 */
package ru.synetix.mobile.view.support.pdf;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.IFileInteractor;

public final class PdfPresenter_MembersInjector implements MembersInjector<PdfPresenter> {
  private final Provider<IFileInteractor> fileInteractorProvider;

  public PdfPresenter_MembersInjector(Provider<IFileInteractor> fileInteractorProvider) {
    this.fileInteractorProvider = fileInteractorProvider;
  }

  public static MembersInjector<PdfPresenter> create(
      Provider<IFileInteractor> fileInteractorProvider) {
    return new PdfPresenter_MembersInjector(fileInteractorProvider);
  }

  @Override
  public void injectMembers(PdfPresenter instance) {
    // The provider is queried on every call, so each presenter gets whatever get() returns at that
    // moment.
    injectFileInteractor(instance, fileInteractorProvider.get());
  }

  public static void injectFileInteractor(PdfPresenter instance,
      IFileInteractor fileInteractor) {
    // The field is written directly, so it must stay visible to this package.
    instance.fileInteractor = fileInteractor;
  }
}
