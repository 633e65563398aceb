/*
 * Injects two repositories into a ClipPresenter that already exists. The constructor and create
 * only keep the providers. Each injectMembers call asks both providers for a value, the clip
 * repository first and then the current-user repository. Each static setter writes one field and
 * works without an instance of this class.
 */
package ru.synetix.mobile.view.clip.screen;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.IClipRepository;
import ru.synetix.mobile.storage.repository.ICurrentUserRepository;

/**
 * Sets the clip and current-user repositories on a presenter that is already constructed.
 */
public final class ClipPresenter_MembersInjector implements MembersInjector<ClipPresenter> {
  private final Provider<IClipRepository> clipRepositoryProvider;

  private final Provider<ICurrentUserRepository> currentUserRepositoryProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public ClipPresenter_MembersInjector(
      Provider<IClipRepository> clipRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider) {
    this.clipRepositoryProvider = clipRepositoryProvider;
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
  }

  public static MembersInjector<ClipPresenter> create(
      Provider<IClipRepository> clipRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider) {
    return new ClipPresenter_MembersInjector(clipRepositoryProvider, currentUserRepositoryProvider);
  }

  @Override
  public void injectMembers(ClipPresenter instance) {
    // Each call queries both providers again, so the presenter gets whatever instances they hand
    // out at that time.
    injectClipRepository(instance, clipRepositoryProvider.get());
    injectCurrentUserRepository(instance, currentUserRepositoryProvider.get());
  }

  public static void injectClipRepository(ClipPresenter instance, IClipRepository clipRepository) {
    instance.clipRepository = clipRepository;
  }

  public static void injectCurrentUserRepository(ClipPresenter instance,
      ICurrentUserRepository currentUserRepository) {
    instance.currentUserRepository = currentUserRepository;
  }
}
