/*
 * Supplies a StreamPresenter with its ten repository dependencies by field assignment rather than
 * constructor arguments. The constructor or create captures one Provider per repository.
 * injectMembers then resolves each with get() and passes it to a matching static setter that
 * writes the presenter's field. The setters are public and static, so a caller holding the values
 * can fill the fields without Providers. Nothing here checks for null, and the order of assignment
 * does not depend on which repository is needed first.
 */
package ru.synetix.mobile.view.stream;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ICLRepository;
import ru.synetix.mobile.storage.repository.IChannelRepository;
import ru.synetix.mobile.storage.repository.IChatRepository;
import ru.synetix.mobile.storage.repository.ICurrentUserRepository;
import ru.synetix.mobile.storage.repository.IEventRepository;
import ru.synetix.mobile.storage.repository.IFirebaseRepository;
import ru.synetix.mobile.storage.repository.ILeagueRepository;
import ru.synetix.mobile.storage.repository.IStreamRepository;
import ru.synetix.mobile.storage.repository.ISubscriptionRepository;
import ru.synetix.mobile.storage.repository.IUserSettingsRepository;

/**
 * Holds Providers rather than repositories, so each value is looked up only when injectMembers
 * runs, once per injected presenter.
 */
public final class StreamPresenter_MembersInjector implements MembersInjector<StreamPresenter> {
  private final Provider<IStreamRepository> streamRepositoryProvider;

  private final Provider<IChannelRepository> channelRepositoryProvider;

  private final Provider<ICurrentUserRepository> currentUserRepositoryProvider;

  private final Provider<ILeagueRepository> leagueRepositoryProvider;

  private final Provider<ISubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  private final Provider<ICLRepository> clRepositoryProvider;

  private final Provider<IEventRepository> eventRepositoryProvider;

  private final Provider<IUserSettingsRepository> userSettingsRepositoryProvider;

  private final Provider<IFirebaseRepository> fbRepositoryProvider;

  /**
   * Argument order is fixed and must match create and its callers. Every parameter is a Provider
   * with a different type argument, so swapping two of them fails to compile instead of miswiring
   * a field.
   */
  public StreamPresenter_MembersInjector(Provider<IStreamRepository> streamRepositoryProvider,
      Provider<IChannelRepository> channelRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider,
      Provider<ILeagueRepository> leagueRepositoryProvider,
      Provider<ISubscriptionRepository> subscriptionRepositoryProvider,
      Provider<IChatRepository> chatRepositoryProvider,
      Provider<ICLRepository> clRepositoryProvider,
      Provider<IEventRepository> eventRepositoryProvider,
      Provider<IUserSettingsRepository> userSettingsRepositoryProvider,
      Provider<IFirebaseRepository> fbRepositoryProvider) {
    this.streamRepositoryProvider = streamRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
    this.leagueRepositoryProvider = leagueRepositoryProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.clRepositoryProvider = clRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.fbRepositoryProvider = fbRepositoryProvider;
  }

  public static MembersInjector<StreamPresenter> create(
      Provider<IStreamRepository> streamRepositoryProvider,
      Provider<IChannelRepository> channelRepositoryProvider,
      Provider<ICurrentUserRepository> currentUserRepositoryProvider,
      Provider<ILeagueRepository> leagueRepositoryProvider,
      Provider<ISubscriptionRepository> subscriptionRepositoryProvider,
      Provider<IChatRepository> chatRepositoryProvider,
      Provider<ICLRepository> clRepositoryProvider,
      Provider<IEventRepository> eventRepositoryProvider,
      Provider<IUserSettingsRepository> userSettingsRepositoryProvider,
      Provider<IFirebaseRepository> fbRepositoryProvider) {
    // create only forwards to the constructor and keeps the same argument order.
    return new StreamPresenter_MembersInjector(streamRepositoryProvider, channelRepositoryProvider, currentUserRepositoryProvider, leagueRepositoryProvider, subscriptionRepositoryProvider, chatRepositoryProvider, clRepositoryProvider, eventRepositoryProvider, userSettingsRepositoryProvider, fbRepositoryProvider);
  }

  @Override
  public void injectMembers(StreamPresenter instance) {
    // The calls follow the field order above, and each get() runs now. A Provider bound to a scope
    // can hand back a shared repository, while an unscoped one builds a new object per presenter.
    // If any get() throws, the assignments after it are skipped and the presenter is left partly
    // filled.
    injectStreamRepository(instance, streamRepositoryProvider.get());
    injectChannelRepository(instance, channelRepositoryProvider.get());
    injectCurrentUserRepository(instance, currentUserRepositoryProvider.get());
    injectLeagueRepository(instance, leagueRepositoryProvider.get());
    injectSubscriptionRepository(instance, subscriptionRepositoryProvider.get());
    injectChatRepository(instance, chatRepositoryProvider.get());
    injectClRepository(instance, clRepositoryProvider.get());
    injectEventRepository(instance, eventRepositoryProvider.get());
    injectUserSettingsRepository(instance, userSettingsRepositoryProvider.get());
    injectFbRepository(instance, fbRepositoryProvider.get());
  }

  /**
   * Each setter writes a single field with no check, so passing null leaves that repository null.
   * The target field must be reachable from this package, as the direct assignment shows.
   */
  public static void injectStreamRepository(StreamPresenter instance,
      IStreamRepository streamRepository) {
    instance.streamRepository = streamRepository;
  }

  public static void injectChannelRepository(StreamPresenter instance,
      IChannelRepository channelRepository) {
    instance.channelRepository = channelRepository;
  }

  public static void injectCurrentUserRepository(StreamPresenter instance,
      ICurrentUserRepository currentUserRepository) {
    instance.currentUserRepository = currentUserRepository;
  }

  public static void injectLeagueRepository(StreamPresenter instance,
      ILeagueRepository leagueRepository) {
    instance.leagueRepository = leagueRepository;
  }

  public static void injectSubscriptionRepository(StreamPresenter instance,
      ISubscriptionRepository subscriptionRepository) {
    instance.subscriptionRepository = subscriptionRepository;
  }

  public static void injectChatRepository(StreamPresenter instance,
      IChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }

  /**
   * ICLRepository goes into the clRepository field, and the setter's Cl casing matches that field
   * name.
   */
  public static void injectClRepository(StreamPresenter instance, ICLRepository clRepository) {
    instance.clRepository = clRepository;
  }

  public static void injectEventRepository(StreamPresenter instance,
      IEventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }

  public static void injectUserSettingsRepository(StreamPresenter instance,
      IUserSettingsRepository userSettingsRepository) {
    instance.userSettingsRepository = userSettingsRepository;
  }

  /**
   * The IFirebaseRepository is stored under fbRepository, and injectMembers sets it last of the
   * ten.
   */
  public static void injectFbRepository(StreamPresenter instance,
      IFirebaseRepository fbRepository) {
    instance.fbRepository = fbRepository;
  }
}
