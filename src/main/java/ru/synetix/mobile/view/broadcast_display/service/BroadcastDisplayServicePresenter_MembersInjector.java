/*
 * Fills the four dependency fields of a BroadcastDisplayServicePresenter from providers. The
 * constructor or create stores one provider per dependency, and injectMembers later asks each
 * provider for a value and passes it to a static setter that writes the matching field. The fields
 * are set in a fixed order: broadcast repository, user settings, events, then display manager. The
 * static setters can also set one field on their own, without an injector instance.
 */
package ru.synetix.mobile.view.broadcast_display.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.EventRepository;
import ru.synetix.mobile.storage.repository.IBroadcastRepository;
import ru.synetix.mobile.storage.repository.IUserSettingsRepository;
import ru.synetix.mobile.storage.service.broadcast.display.BroadcastDisplayManager;

public final class BroadcastDisplayServicePresenter_MembersInjector implements MembersInjector<BroadcastDisplayServicePresenter> {
  private final Provider<IBroadcastRepository> broadcastRepoProvider;

  private final Provider<IUserSettingsRepository> userSettingsRepositoryProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<BroadcastDisplayManager> displayManagerProvider;

  /**
   * Only stores the providers. No provider is queried until injectMembers runs, so nothing is
   * resolved when the injector is built.
   */
  public BroadcastDisplayServicePresenter_MembersInjector(
      Provider<IBroadcastRepository> broadcastRepoProvider,
      Provider<IUserSettingsRepository> userSettingsRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<BroadcastDisplayManager> displayManagerProvider) {
    this.broadcastRepoProvider = broadcastRepoProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.displayManagerProvider = displayManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns the instance under the
   * MembersInjector interface.
   */
  public static MembersInjector<BroadcastDisplayServicePresenter> create(
      Provider<IBroadcastRepository> broadcastRepoProvider,
      Provider<IUserSettingsRepository> userSettingsRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<BroadcastDisplayManager> displayManagerProvider) {
    return new BroadcastDisplayServicePresenter_MembersInjector(broadcastRepoProvider, userSettingsRepositoryProvider, eventRepositoryProvider, displayManagerProvider);
  }

  @Override
  public void injectMembers(BroadcastDisplayServicePresenter instance) {
    // Each get() runs once per injectMembers call, when the presenter is injected. If a provider
    // fails, the fields after it stay unset.
    injectBroadcastRepo(instance, broadcastRepoProvider.get());
    injectUserSettingsRepository(instance, userSettingsRepositoryProvider.get());
    injectEventRepository(instance, eventRepositoryProvider.get());
    injectDisplayManager(instance, displayManagerProvider.get());
  }

  public static void injectBroadcastRepo(BroadcastDisplayServicePresenter instance,
      IBroadcastRepository broadcastRepo) {
    // Writes the field directly, so the presenter field must be visible from this package, not
    // private. The other three setters follow the same rule.
    instance.broadcastRepo = broadcastRepo;
  }

  public static void injectUserSettingsRepository(BroadcastDisplayServicePresenter instance,
      IUserSettingsRepository userSettingsRepository) {
    instance.userSettingsRepository = userSettingsRepository;
  }

  public static void injectEventRepository(BroadcastDisplayServicePresenter instance,
      EventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }

  public static void injectDisplayManager(BroadcastDisplayServicePresenter instance,
      BroadcastDisplayManager displayManager) {
    instance.displayManager = displayManager;
  }
}
