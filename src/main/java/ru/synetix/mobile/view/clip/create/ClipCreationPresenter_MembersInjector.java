/*
 * Fills a ClipCreationPresenter's clip and stream repository fields from two Dagger providers. The
 * providers are only stored when this object is built. Each injectMembers call then fetches from
 * both providers, clip repository first, and writes the results straight into the presenter.
 */
package ru.synetix.mobile.view.clip.create;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IClipRepository;
import ru.synetix.mobile.storage.repository.IStreamRepository;

public final class ClipCreationPresenter_MembersInjector implements MembersInjector<ClipCreationPresenter> {
  private final Provider<IClipRepository> clipRepositoryProvider;

  private final Provider<IStreamRepository> streamRepositoryProvider;

  public ClipCreationPresenter_MembersInjector(Provider<IClipRepository> clipRepositoryProvider,
      Provider<IStreamRepository> streamRepositoryProvider) {
    this.clipRepositoryProvider = clipRepositoryProvider;
    this.streamRepositoryProvider = streamRepositoryProvider;
  }

  public static MembersInjector<ClipCreationPresenter> create(
      Provider<IClipRepository> clipRepositoryProvider,
      Provider<IStreamRepository> streamRepositoryProvider) {
    return new ClipCreationPresenter_MembersInjector(clipRepositoryProvider, streamRepositoryProvider);
  }

  @Override
  public void injectMembers(ClipCreationPresenter instance) {
    // The static setters assign the fields directly, so both fields must be non-private and in
    // this package; a null from a provider is stored unchecked.
    injectClipRepository(instance, clipRepositoryProvider.get());
    injectStreamRepository(instance, streamRepositoryProvider.get());
  }

  public static void injectClipRepository(ClipCreationPresenter instance,
      IClipRepository clipRepository) {
    instance.clipRepository = clipRepository;
  }

  public static void injectStreamRepository(ClipCreationPresenter instance,
      IStreamRepository streamRepository) {
    instance.streamRepository = streamRepository;
  }
}
