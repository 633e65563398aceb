/*
 * Assembles one graph of repositories, managers and interactors and hands its pieces to
 * presenters, services, a background worker and other app objects that ask for them. The Builder
 * gathers module instances, creates no-argument defaults for most of them, and refuses to build
 * without the network, database and broadcast modules. The private constructor then runs
 * initialize, which creates every provider in dependency order, so each factory receives providers
 * that are already assigned. Nearly every provider is wrapped in Dagger's DoubleCheck, so a
 * component holds at most one instance of that dependency, created on the first get and shared by
 * every later consumer. Each public inject override forwards to a private method that reads the
 * providers and passes the values to the target type's MembersInjector setters, so objects
 * injected by the same component share its cached instances.
 */
package ru.synetix.mobile.dagger.component;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.synetix.mobile.CommonInitializer;
import ru.synetix.mobile.CommonInitializer_MembersInjector;
import ru.synetix.mobile.background.ClipViewWorker;
import ru.synetix.mobile.background.ClipViewWorker_MembersInjector;
import ru.synetix.mobile.dagger.module.AppVersionModule;
import ru.synetix.mobile.dagger.module.BroadcastModule;
import ru.synetix.mobile.dagger.module.BroadcastModule_ProvideBroadcastCameraFactory;
import ru.synetix.mobile.dagger.module.BroadcastModule_ProvideBroadcastDisplayFactory;
import ru.synetix.mobile.dagger.module.BroadcastModule_ProvideBroadcastInteractorFactory;
import ru.synetix.mobile.dagger.module.BroadcastModule_ProvideBroadcastRepositoryFactory;
import ru.synetix.mobile.dagger.module.CLModule;
import ru.synetix.mobile.dagger.module.CLModule_ProvideCLRepositoryFactory;
import ru.synetix.mobile.dagger.module.CacheModule;
import ru.synetix.mobile.dagger.module.CacheModule_ProvideStreamCacheFactory;
import ru.synetix.mobile.dagger.module.ChannelModule;
import ru.synetix.mobile.dagger.module.ChannelModule_ProvideChannelRepositoryFactory;
import ru.synetix.mobile.dagger.module.ChatModule;
import ru.synetix.mobile.dagger.module.ChatModule_ProvideChatRepositoryFactory;
import ru.synetix.mobile.dagger.module.ClipModule;
import ru.synetix.mobile.dagger.module.ClipModule_ProvideClipRepositoryFactory;
import ru.synetix.mobile.dagger.module.CurrentChannelModule;
import ru.synetix.mobile.dagger.module.CurrentChannelModule_ProvideCurrentChannelRepositoryFactory;
import ru.synetix.mobile.dagger.module.CurrentUserModule;
import ru.synetix.mobile.dagger.module.CurrentUserModule_ProvideCurrentUserInteractorFactory;
import ru.synetix.mobile.dagger.module.CurrentUserModule_ProvideCurrentUserRepositoryFactory;
import ru.synetix.mobile.dagger.module.DatabaseModule;
import ru.synetix.mobile.dagger.module.DatabaseModule_ProvideDatabaseManagerFactory;
import ru.synetix.mobile.dagger.module.EventModule;
import ru.synetix.mobile.dagger.module.EventModule_ProvideEventRepositoryFactory;
import ru.synetix.mobile.dagger.module.FileModule;
import ru.synetix.mobile.dagger.module.FirebaseModule;
import ru.synetix.mobile.dagger.module.FirebaseModule_ProvideFirebaseRepositoryFactory;
import ru.synetix.mobile.dagger.module.FirebaseModule_ProvideRemoteConfigFactory;
import ru.synetix.mobile.dagger.module.GameModule;
import ru.synetix.mobile.dagger.module.LeagueModule;
import ru.synetix.mobile.dagger.module.LeagueModule_ProvideLeagueRepositoryFactory;
import ru.synetix.mobile.dagger.module.NetworkModule;
import ru.synetix.mobile.dagger.module.NetworkModule_ProvideActivationManagerFactory;
import ru.synetix.mobile.dagger.module.NetworkModule_ProvideClientFactory;
import ru.synetix.mobile.dagger.module.NetworkModule_ProvideGsonFactory;
import ru.synetix.mobile.dagger.module.NetworkModule_ProvideNetworkManagerFactory;
import ru.synetix.mobile.dagger.module.NetworkModule_ProvideRecoveryManagerFactory;
import ru.synetix.mobile.dagger.module.NotificationModule;
import ru.synetix.mobile.dagger.module.PushModule;
import ru.synetix.mobile.dagger.module.PushModule_ProvidePushRepositoryFactory;
import ru.synetix.mobile.dagger.module.ReCaptchaModule;
import ru.synetix.mobile.dagger.module.ReCaptchaModule_ProvideReCaptchaRepositoryFactory;
import ru.synetix.mobile.dagger.module.RepositoryModule;
import ru.synetix.mobile.dagger.module.RepositoryModule_ProvideGiftRepositoryFactory;
import ru.synetix.mobile.dagger.module.SharedEventsModule;
import ru.synetix.mobile.dagger.module.SharedEventsModule_ProvideSharedEventsFactory;
import ru.synetix.mobile.dagger.module.SocketModule;
import ru.synetix.mobile.dagger.module.SocketModule_ProvideSocketManagerFactory;
import ru.synetix.mobile.dagger.module.StickerModule;
import ru.synetix.mobile.dagger.module.StickerModule_ProvideStickerRepositoryFactory;
import ru.synetix.mobile.dagger.module.StreamModule;
import ru.synetix.mobile.dagger.module.StreamModule_ProvideStreamRepositoryFactory;
import ru.synetix.mobile.dagger.module.SubscriptionModule;
import ru.synetix.mobile.dagger.module.SubscriptionModule_ProvideSubscriptionRepositoryFactory;
import ru.synetix.mobile.dagger.module.TagsRepositoryModule;
import ru.synetix.mobile.dagger.module.TagsRepositoryModule_ProvideTagsRepositoryFactory;
import ru.synetix.mobile.dagger.module.UserModule;
import ru.synetix.mobile.dagger.module.UserModule_ProvideUserRepositoryFactory;
import ru.synetix.mobile.dagger.module.UserSettingsModule;
import ru.synetix.mobile.dagger.module.UserSettingsModule_ProvideUserSettingsRepositoryFactory;
import ru.synetix.mobile.domain.FCMManager;
import ru.synetix.mobile.domain.FCMManager_MembersInjector;
import ru.synetix.mobile.domain.interactor.IBroadcastInteractor;
import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor;
import ru.synetix.mobile.storage.repository.CurrentChannelRepository;
import ru.synetix.mobile.storage.repository.IBroadcastRepository;
import ru.synetix.mobile.storage.repository.ICLRepository;
import ru.synetix.mobile.storage.repository.IChannelRepository;
import ru.synetix.mobile.storage.repository.IChatRepository;
import ru.synetix.mobile.storage.repository.IClipRepository;
import ru.synetix.mobile.storage.repository.ICurrentChannelRepository;
import ru.synetix.mobile.storage.repository.ICurrentUserRepository;
import ru.synetix.mobile.storage.repository.IEventRepository;
import ru.synetix.mobile.storage.repository.IFirebaseRepository;
import ru.synetix.mobile.storage.repository.IGiftRepository;
import ru.synetix.mobile.storage.repository.ILeagueRepository;
import ru.synetix.mobile.storage.repository.IPushRepository;
import ru.synetix.mobile.storage.repository.IReCaptchaRepository;
import ru.synetix.mobile.storage.repository.IStickerRepository;
import ru.synetix.mobile.storage.repository.IStreamRepository;
import ru.synetix.mobile.storage.repository.ISubscriptionRepository;
import ru.synetix.mobile.storage.repository.ITagsRepository;
import ru.synetix.mobile.storage.repository.IUserRepository;
import ru.synetix.mobile.storage.repository.IUserSettingsRepository;
import ru.synetix.mobile.storage.service.ReceivedSubscriptionStorage_Factory;
import ru.synetix.mobile.storage.service.SharedEvents;
import ru.synetix.mobile.storage.service.StreamCache;
import ru.synetix.mobile.storage.service.broadcast.camera.BroadcastCameraManager;
import ru.synetix.mobile.storage.service.broadcast.display.BroadcastDisplayManager;
import ru.synetix.mobile.storage.service.database.IDatabaseManager;
import ru.synetix.mobile.storage.service.firebase.RemoteConfig;
import ru.synetix.mobile.storage.service.network.IActivationManager;
import ru.synetix.mobile.storage.service.network.INetworkManager;
import ru.synetix.mobile.storage.service.network.IRecoveryManager;
import ru.synetix.mobile.storage.service.socket.ISocketManager;
import ru.synetix.mobile.view.broadcast_camera.service.BroadcastCameraService;
import ru.synetix.mobile.view.broadcast_camera.service.BroadcastCameraService_MembersInjector;
import ru.synetix.mobile.view.broadcast_camera.view.BroadcastCameraPresenter;
import ru.synetix.mobile.view.broadcast_camera.view.BroadcastCameraPresenter_MembersInjector;
import ru.synetix.mobile.view.broadcast_display.BroadcastDisplayPresenter;
import ru.synetix.mobile.view.broadcast_display.BroadcastDisplayPresenter_MembersInjector;
import ru.synetix.mobile.view.channel.challengelive.CLPresenter;
import ru.synetix.mobile.view.channel.challengelive.CLPresenter_MembersInjector;
import ru.synetix.mobile.view.channel.info.presenter.ChannelFollowPresenter;
import ru.synetix.mobile.view.channel.info.presenter.ChannelFollowPresenter_MembersInjector;
import ru.synetix.mobile.view.channel.links.ChannelLinksPresenter;
import ru.synetix.mobile.view.channel.links.ChannelLinksPresenter_MembersInjector;
import ru.synetix.mobile.view.channel.links.newlink.NewChannelLinkPresenter;
import ru.synetix.mobile.view.channel.links.newlink.NewChannelLinkPresenter_MembersInjector;
import ru.synetix.mobile.view.channel.main.ChannelPresenter;
import ru.synetix.mobile.view.channel.main.ChannelPresenter_MembersInjector;
import ru.synetix.mobile.view.chat.ChatPresenter;
import ru.synetix.mobile.view.chat.ChatPresenter_MembersInjector;
import ru.synetix.mobile.view.chat.editchat.EditChatPresenter;
import ru.synetix.mobile.view.chat.editchat.EditChatPresenter_MembersInjector;
import ru.synetix.mobile.view.clip.create.ClipCreationPresenter;
import ru.synetix.mobile.view.clip.create.ClipCreationPresenter_MembersInjector;
import ru.synetix.mobile.view.clip.screen.ClipPresenter;
import ru.synetix.mobile.view.clip.screen.ClipPresenter_MembersInjector;
import ru.synetix.mobile.view.dev.DevActivity;
import ru.synetix.mobile.view.dev.DevActivity_MembersInjector;
import ru.synetix.mobile.view.league.info.LeagueInfoPresenter;
import ru.synetix.mobile.view.league.info.LeagueInfoPresenter_MembersInjector;
import ru.synetix.mobile.view.league.join.JoinLeaguePresenter;
import ru.synetix.mobile.view.league.join.JoinLeaguePresenter_MembersInjector;
import ru.synetix.mobile.view.league.past_weeks.LeaguePastWeeksPresenter;
import ru.synetix.mobile.view.league.past_weeks.LeaguePastWeeksPresenter_MembersInjector;
import ru.synetix.mobile.view.settings.channel.ChannelSettingsPresenter;
import ru.synetix.mobile.view.settings.channel.ChannelSettingsPresenter_MembersInjector;
import ru.synetix.mobile.view.settings.channel.editblock.EditCustomBlockPresenter;
import ru.synetix.mobile.view.settings.channel.editblock.EditCustomBlockPresenter_MembersInjector;
import ru.synetix.mobile.view.settings.notification.EditNotificationPresenter;
import ru.synetix.mobile.view.settings.notification.EditNotificationPresenter_MembersInjector;
import ru.synetix.mobile.view.settings.video.VideoSettingsPresenter;
import ru.synetix.mobile.view.settings.video.VideoSettingsPresenter_MembersInjector;
import ru.synetix.mobile.view.start.CommonRequests;
import ru.synetix.mobile.view.start.CommonRequests_MembersInjector;
import ru.synetix.mobile.view.start.games.filtertags.FilterTagsPresenter;
import ru.synetix.mobile.view.start.games.filtertags.FilterTagsPresenter_MembersInjector;
import ru.synetix.mobile.view.start.games.tag_search.TagSearchPresenter;
import ru.synetix.mobile.view.start.games.tag_search.TagSearchPresenter_MembersInjector;
import ru.synetix.mobile.view.start.games.tagsstreams.TagsStreamsPresenter;
import ru.synetix.mobile.view.start.games.tagsstreams.TagsStreamsPresenter_MembersInjector;
import ru.synetix.mobile.view.start.intentproc.NavigationIntentPresenter;
import ru.synetix.mobile.view.start.intentproc.NavigationIntentPresenter_MembersInjector;
import ru.synetix.mobile.view.start.subs.SubscriptionsPresenter;
import ru.synetix.mobile.view.start.subs.SubscriptionsPresenter_MembersInjector;
import ru.synetix.mobile.view.stream.StreamPresenter;
import ru.synetix.mobile.view.stream.StreamPresenter_MembersInjector;
import ru.synetix.mobile.view.stream.gifts.GiftsPanelPresenter;
import ru.synetix.mobile.view.stream.gifts.GiftsPanelPresenter_MembersInjector;
import ru.synetix.mobile.view.subscription.buy.BuySubscriptionPresenter;
import ru.synetix.mobile.view.subscription.buy.BuySubscriptionPresenter_MembersInjector;
import ru.synetix.mobile.view.subscription.mysubscriptions.MySubscriptionsPresenter;
import ru.synetix.mobile.view.subscription.mysubscriptions.MySubscriptionsPresenter_MembersInjector;
import ru.synetix.mobile.view.subscription.subscribers.SubscribersPresenter;
import ru.synetix.mobile.view.subscription.subscribers.SubscribersPresenter_MembersInjector;
import ru.synetix.mobile.view.user.UserPresenter;
import ru.synetix.mobile.view.user.UserPresenter_MembersInjector;
import ru.synetix.mobile.view.user.coins_history.CoinHistoryPresenter;
import ru.synetix.mobile.view.user.coins_history.CoinHistoryPresenter_MembersInjector;
import ru.synetix.mobile.view.user.xp.history.XpHistoryPresenter;
import ru.synetix.mobile.view.user.xp.history.XpHistoryPresenter_MembersInjector;

/**
 * The only state is the provider fields below. They are written once, in initialize, and never
 * reassigned, so every cached instance lives exactly as long as this component object. Two
 * components built from two Builder calls keep separate instances even when they were given the
 * same module objects.
 */
public final class DaggerRepositoryComponent implements RepositoryComponent {
  /**
   * Memoized current-user repository. Many inject methods read it, and the current-user interactor
   * factory also receives it, so all of those consumers see one object per component.
   */
  private Provider<ICurrentUserRepository> provideCurrentUserRepositoryProvider;

  private Provider<IChannelRepository> provideChannelRepositoryProvider;

  private Provider<IStreamRepository> provideStreamRepositoryProvider;

  /**
   * Memoized interactor built from six other providers. Because it is created last in initialize,
   * every provider it captures is already non-null when its factory is made.
   */
  private Provider<ICurrentUserInteractor> provideCurrentUserInteractorProvider;

  private Provider<IChatRepository> provideChatRepositoryProvider;

  private Provider<IFirebaseRepository> provideFirebaseRepositoryProvider;

  /**
   * Memoized repository built only from the network manager. The chat, stream and channel
   * presenters all receive this same instance.
   */
  private Provider<ICLRepository> provideCLRepositoryProvider;

  private Provider<IBroadcastRepository> provideBroadcastRepositoryProvider;

  private Provider<ILeagueRepository> provideLeagueRepositoryProvider;

  /**
   * Memoized display manager created from the broadcast module alone. Only the broadcast display
   * presenter reads it.
   */
  private Provider<BroadcastDisplayManager> provideBroadcastDisplayProvider;

  private Provider<ISubscriptionRepository> provideSubscriptionRepositoryProvider;

  private Provider<IEventRepository> provideEventRepositoryProvider;

  private Provider<IUserSettingsRepository> provideUserSettingsRepositoryProvider;

  private Provider<IStickerRepository> provideStickerRepositoryProvider;

  private Provider<IPushRepository> providePushRepositoryProvider;

  /**
   * Memoized current-channel repository used by the channel settings, custom block and camera
   * presenters. The broadcast display presenter does not use this field; it gets a separately
   * constructed instance from getCurrentChannelRepository.
   */
  private Provider<ICurrentChannelRepository> provideCurrentChannelRepositoryProvider;

  private Provider<IBroadcastInteractor> provideBroadcastInteractorProvider;

  /**
   * Memoized camera manager. The camera presenter and the camera service both read this field, so
   * within one component they hold the same manager object.
   */
  private Provider<BroadcastCameraManager> provideBroadcastCameraProvider;

  private Provider<IClipRepository> provideClipRepositoryProvider;

  private Provider<ITagsRepository> provideTagsRepositoryProvider;

  private Provider<IGiftRepository> provideGiftRepositoryProvider;

  /**
   * Not wrapped in DoubleCheck, so every get reaches the module's Gson method again. Whether that
   * yields a new object depends on that method, not on this component.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Also unwrapped, like the Gson provider. It is passed only to the recovery manager factory, and
   * that recovery manager is itself memoized.
   */
  private Provider<OkHttpClient> provideClientProvider;

  /**
   * Memoized network manager. Almost every repository factory in initialize receives this
   * provider, so they all talk through one manager instance per component.
   */
  private Provider<INetworkManager> provideNetworkManagerProvider;

  /**
   * Memoized database manager, shared by the current-user, stream, user settings and
   * current-channel repositories. It is also passed to getCurrentChannelRepository.
   */
  private Provider<IDatabaseManager> provideDatabaseManagerProvider;

  private Provider<IRecoveryManager> provideRecoveryManagerProvider;

  private Provider<IActivationManager> provideActivationManagerProvider;

  private Provider<RemoteConfig> provideRemoteConfigProvider;

  /**
   * Memoized SharedEvents instance handed to the current-user, league and gift repository
   * factories. All three therefore hold the same object and can exchange events through it.
   */
  private Provider<SharedEvents> provideSharedEventsProvider;

  private Provider<IUserRepository> provideUserRepositoryProvider;

  private Provider<IReCaptchaRepository> provideReCaptchaRepositoryProvider;

  /**
   * Memoized socket manager. Its only consumer here is the chat repository factory.
   */
  private Provider<ISocketManager> provideSocketManagerProvider;

  /**
   * Memoized stream cache, passed only to the stream repository factory.
   */
  private Provider<StreamCache> provideStreamCacheProvider;

  /**
   * Private, so the only way to create a component is Builder.build. That method guarantees every
   * argument here is non-null, either set by the caller or defaulted.
   */
  private DaggerRepositoryComponent(ChatModule chatModuleParam,
      StreamModule streamModuleParam, UserModule userModuleParam,
      CurrentUserModule currentUserModuleParam, ChannelModule channelModuleParam,
      CurrentChannelModule currentChannelModuleParam, ReCaptchaModule reCaptchaModuleParam,
      LeagueModule leagueModuleParam, NetworkModule networkModuleParam,
      DatabaseModule databaseModuleParam, SocketModule socketModuleParam,
      CLModule cLModuleParam, BroadcastModule broadcastModuleParam,
      EventModule eventModuleParam, UserSettingsModule userSettingsModuleParam,
      SubscriptionModule subscriptionModuleParam, StickerModule stickerModuleParam,
      PushModule pushModuleParam, ClipModule clipModuleParam,
      TagsRepositoryModule tagsRepositoryModuleParam, FirebaseModule firebaseModuleParam,
      RepositoryModule repositoryModuleParam, SharedEventsModule sharedEventsModuleParam,
      CacheModule cacheModuleParam) {

    // All wiring happens inside initialize. When this constructor returns, every provider field is
    // assigned, but no module method has run yet, because DoubleCheck defers creation until the
    // first get.
    initialize(chatModuleParam, streamModuleParam, userModuleParam, currentUserModuleParam,
        channelModuleParam, currentChannelModuleParam, reCaptchaModuleParam, leagueModuleParam,
        networkModuleParam, databaseModuleParam, socketModuleParam, cLModuleParam,
        broadcastModuleParam, eventModuleParam, userSettingsModuleParam, subscriptionModuleParam,
        stickerModuleParam, pushModuleParam, clipModuleParam, tagsRepositoryModuleParam,
        firebaseModuleParam, repositoryModuleParam, sharedEventsModuleParam, cacheModuleParam);

  }

  /**
   * Returns a Builder whose module fields are all null. Each setter fills one field, and build
   * decides which nulls get defaults and which are errors.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters. Each factory captures the current value of the provider
   * fields passed to it, so a field must be assigned before any line that passes it. Moving a line
   * above its dependencies would hand that factory a null provider, and the failure would only
   * show up on the first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ChatModule chatModuleParam, final StreamModule streamModuleParam,
      final UserModule userModuleParam, final CurrentUserModule currentUserModuleParam,
      final ChannelModule channelModuleParam, final CurrentChannelModule currentChannelModuleParam,
      final ReCaptchaModule reCaptchaModuleParam, final LeagueModule leagueModuleParam,
      final NetworkModule networkModuleParam, final DatabaseModule databaseModuleParam,
      final SocketModule socketModuleParam, final CLModule cLModuleParam,
      final BroadcastModule broadcastModuleParam, final EventModule eventModuleParam,
      final UserSettingsModule userSettingsModuleParam,
      final SubscriptionModule subscriptionModuleParam, final StickerModule stickerModuleParam,
      final PushModule pushModuleParam, final ClipModule clipModuleParam,
      final TagsRepositoryModule tagsRepositoryModuleParam,
      final FirebaseModule firebaseModuleParam, final RepositoryModule repositoryModuleParam,
      final SharedEventsModule sharedEventsModuleParam, final CacheModule cacheModuleParam) {

    // Assigned first because most repository factories below take this provider as an argument.
    // DoubleCheck makes its first get call the module method once; later gets return the stored
    // object.
    this.provideNetworkManagerProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkManagerFactory.create(networkModuleParam));

    this.provideDatabaseManagerProvider = DoubleCheck.provider(DatabaseModule_ProvideDatabaseManagerFactory.create(databaseModuleParam));

    // These two unwrapped providers must exist before the recovery manager line that captures
    // them. The first get on the recovery manager makes its factory pull a Gson and a client from
    // them.
    this.provideGsonProvider = NetworkModule_ProvideGsonFactory.create(networkModuleParam);

    this.provideClientProvider = NetworkModule_ProvideClientFactory.create(networkModuleParam);

    // The recovery manager takes three inputs: the module, the Gson provider and the client
    // provider. Since this result is memoized, later gets return the same manager and do not read
    // the Gson or client providers again through this path.
    this.provideRecoveryManagerProvider = DoubleCheck.provider(NetworkModule_ProvideRecoveryManagerFactory.create(networkModuleParam, provideGsonProvider, provideClientProvider));

    // Receives the same unwrapped Gson provider as the recovery manager. Each factory resolves
    // Gson on its own first get.
    this.provideActivationManagerProvider = DoubleCheck.provider(NetworkModule_ProvideActivationManagerFactory.create(networkModuleParam, provideGsonProvider));

    // Built before the current-user, league and gift repositories, which all capture this
    // provider.
    this.provideSharedEventsProvider = DoubleCheck.provider(SharedEventsModule_ProvideSharedEventsFactory.create(sharedEventsModuleParam));

    // Needs five providers: network, database, recovery, activation and shared events. That is why
    // it sits after all five. The first get here triggers creation of any of them not yet created.
    this.provideCurrentUserRepositoryProvider = DoubleCheck.provider(CurrentUserModule_ProvideCurrentUserRepositoryFactory.create(currentUserModuleParam, provideNetworkManagerProvider, provideDatabaseManagerProvider, provideRecoveryManagerProvider, provideActivationManagerProvider, provideSharedEventsProvider));

    this.provideChannelRepositoryProvider = DoubleCheck.provider(ChannelModule_ProvideChannelRepositoryFactory.create(channelModuleParam, provideNetworkManagerProvider));

    // The stream cache must be assigned before the stream repository line, which captures it
    // alongside the network and database providers.
    this.provideStreamCacheProvider = DoubleCheck.provider(CacheModule_ProvideStreamCacheFactory.create(cacheModuleParam));

    this.provideStreamRepositoryProvider = DoubleCheck.provider(StreamModule_ProvideStreamRepositoryFactory.create(streamModuleParam, provideNetworkManagerProvider, provideDatabaseManagerProvider, provideStreamCacheProvider));

    // The socket manager is assigned here because the chat repository factory on the next
    // statement needs it.
    this.provideSocketManagerProvider = DoubleCheck.provider(SocketModule_ProvideSocketManagerFactory.create(socketModuleParam));

    // The received-subscription storage factory is passed without DoubleCheck. This graph caches
    // no storage instance of its own; any sharing comes only from the memoized chat repository
    // that receives it.
    this.provideChatRepositoryProvider = DoubleCheck.provider(ChatModule_ProvideChatRepositoryFactory.create(chatModuleParam, provideNetworkManagerProvider, provideSocketManagerProvider, ReceivedSubscriptionStorage_Factory.create()));

    // Remote config is created before the Firebase repository, which is its only consumer in this
    // graph.
    this.provideRemoteConfigProvider = DoubleCheck.provider(FirebaseModule_ProvideRemoteConfigFactory.create(firebaseModuleParam));

    // The Firebase repository is read by the chat presenter and the stream presenter, so both see
    // the same instance and, through it, the same remote config.
    this.provideFirebaseRepositoryProvider = DoubleCheck.provider(FirebaseModule_ProvideFirebaseRepositoryFactory.create(firebaseModuleParam, provideRemoteConfigProvider));

    this.provideCLRepositoryProvider = DoubleCheck.provider(CLModule_ProvideCLRepositoryFactory.create(cLModuleParam, provideNetworkManagerProvider));

    this.provideBroadcastRepositoryProvider = DoubleCheck.provider(BroadcastModule_ProvideBroadcastRepositoryFactory.create(broadcastModuleParam, provideNetworkManagerProvider));

    // The league repository gets the network manager and the same SharedEvents provider as the
    // current-user repository. That makes it one of three repositories sharing one event object.
    this.provideLeagueRepositoryProvider = DoubleCheck.provider(LeagueModule_ProvideLeagueRepositoryFactory.create(leagueModuleParam, provideNetworkManagerProvider, provideSharedEventsProvider));

    // The display manager depends only on the broadcast module, so its position among these lines
    // is free. It must still come before any inject call, which the constructor ensures.
    this.provideBroadcastDisplayProvider = DoubleCheck.provider(BroadcastModule_ProvideBroadcastDisplayFactory.create(broadcastModuleParam));

    this.provideSubscriptionRepositoryProvider = DoubleCheck.provider(SubscriptionModule_ProvideSubscriptionRepositoryFactory.create(subscriptionModuleParam, provideNetworkManagerProvider));

    this.provideEventRepositoryProvider = DoubleCheck.provider(EventModule_ProvideEventRepositoryFactory.create(eventModuleParam, provideNetworkManagerProvider));

    // The user settings repository uses only the database manager, not the network manager. The
    // edit chat, video settings and stream presenters read it, and the interactor factory also
    // captures it.
    this.provideUserSettingsRepositoryProvider = DoubleCheck.provider(UserSettingsModule_ProvideUserSettingsRepositoryFactory.create(userSettingsModuleParam, provideDatabaseManagerProvider));

    this.provideStickerRepositoryProvider = DoubleCheck.provider(StickerModule_ProvideStickerRepositoryFactory.create(stickerModuleParam, provideNetworkManagerProvider));

    this.providePushRepositoryProvider = DoubleCheck.provider(PushModule_ProvidePushRepositoryFactory.create(pushModuleParam, provideNetworkManagerProvider));

    // Uses the same two inputs that getCurrentChannelRepository passes to the
    // CurrentChannelRepository constructor. The result is memoized, unlike that method's result.
    this.provideCurrentChannelRepositoryProvider = DoubleCheck.provider(CurrentChannelModule_ProvideCurrentChannelRepositoryFactory.create(currentChannelModuleParam, provideNetworkManagerProvider, provideDatabaseManagerProvider));

    // Must follow the broadcast repository assignment it captures. The camera presenter therefore
    // receives an interactor wrapping the same repository object that it receives directly.
    this.provideBroadcastInteractorProvider = DoubleCheck.provider(BroadcastModule_ProvideBroadcastInteractorFactory.create(broadcastModuleParam, provideBroadcastRepositoryProvider));

    // The camera manager comes from the broadcast module alone. It is shared by the camera
    // presenter and the camera service.
    this.provideBroadcastCameraProvider = DoubleCheck.provider(BroadcastModule_ProvideBroadcastCameraFactory.create(broadcastModuleParam));

    this.provideClipRepositoryProvider = DoubleCheck.provider(ClipModule_ProvideClipRepositoryFactory.create(clipModuleParam, provideNetworkManagerProvider));

    this.provideTagsRepositoryProvider = DoubleCheck.provider(TagsRepositoryModule_ProvideTagsRepositoryFactory.create(tagsRepositoryModuleParam, provideNetworkManagerProvider));

    // The gift repository comes from RepositoryModule and captures the network and shared-events
    // providers. Only the gifts panel presenter reads it.
    this.provideGiftRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideGiftRepositoryFactory.create(repositoryModuleParam, provideNetworkManagerProvider, provideSharedEventsProvider));

    // The user repository is assigned only now, because its single consumer is the interactor
    // created at the end of initialize.
    this.provideUserRepositoryProvider = DoubleCheck.provider(UserModule_ProvideUserRepositoryFactory.create(userModuleParam, provideNetworkManagerProvider));

    // The reCAPTCHA repository takes only its module. Like the user repository, it is created here
    // just before the interactor that needs it.
    this.provideReCaptchaRepositoryProvider = DoubleCheck.provider(ReCaptchaModule_ProvideReCaptchaRepositoryFactory.create(reCaptchaModuleParam));

    // Created last because it captures six providers: user, current user, channel, stream,
    // reCAPTCHA and user settings. Every one of them is assigned above, so none of the captured
    // providers is null.
    this.provideCurrentUserInteractorProvider = DoubleCheck.provider(CurrentUserModule_ProvideCurrentUserInteractorFactory.create(currentUserModuleParam, provideUserRepositoryProvider, provideCurrentUserRepositoryProvider, provideChannelRepositoryProvider, provideStreamRepositoryProvider, provideReCaptchaRepositoryProvider, provideUserSettingsRepositoryProvider));
  }

  /**
   * Every inject override follows this shape: forward to the matching private method and drop its
   * return value. Calling inject twice on one object sets the same memoized instances again rather
   * than new ones.
   */
  @Override
  public void inject(DevActivity devActivity) {
    injectDevActivity(devActivity);
  }

  @Override
  public void inject(ChannelLinksPresenter channelLinksPresenter) {
    injectChannelLinksPresenter(channelLinksPresenter);
  }

  @Override
  public void inject(NewChannelLinkPresenter newChannelLinkPresenter) {
    injectNewChannelLinkPresenter(newChannelLinkPresenter);
  }

  @Override
  public void inject(SubscriptionsPresenter subscriptionsPresenter) {
    injectSubscriptionsPresenter(subscriptionsPresenter);
  }

  @Override
  public void inject(ChatPresenter chatPresenter) {
    injectChatPresenter(chatPresenter);
  }

  /**
   * The one target whose injection builds a fresh object on every call. Its current-channel
   * repository comes from getCurrentChannelRepository, not from the memoized provider.
   */
  @Override
  public void inject(BroadcastDisplayPresenter broadcastDisplayPresenter) {
    injectBroadcastDisplayPresenter(broadcastDisplayPresenter);
  }

  @Override
  public void inject(CLPresenter clPresenter) {
    injectCLPresenter(clPresenter);
  }

  @Override
  public void inject(StreamPresenter streamPresenter) {
    injectStreamPresenter(streamPresenter);
  }

  @Override
  public void inject(EditChatPresenter editChatPresenter) {
    injectEditChatPresenter(editChatPresenter);
  }

  @Override
  public void inject(BuySubscriptionPresenter buySubscriptionPresenter) {
    injectBuySubscriptionPresenter(buySubscriptionPresenter);
  }

  @Override
  public void inject(SubscribersPresenter subscribersPresenter) {
    injectSubscribersPresenter(subscribersPresenter);
  }

  @Override
  public void inject(MySubscriptionsPresenter mySubscriptionsPresenter) {
    injectMySubscriptionsPresenter(mySubscriptionsPresenter);
  }

  @Override
  public void inject(VideoSettingsPresenter videoSettingsPresenter) {
    injectVideoSettingsPresenter(videoSettingsPresenter);
  }

  /**
   * FCMManager receives only the push repository. It shares that repository with the notification,
   * navigation intent and channel follow presenters.
   */
  @Override
  public void inject(FCMManager fCMManager) {
    injectFCMManager(fCMManager);
  }

  @Override
  public void inject(EditNotificationPresenter editNotificationPresenter) {
    injectEditNotificationPresenter(editNotificationPresenter);
  }

  @Override
  public void inject(NavigationIntentPresenter navigationIntentPresenter) {
    injectNavigationIntentPresenter(navigationIntentPresenter);
  }

  @Override
  public void inject(ChannelFollowPresenter channelFollowPresenter) {
    injectChannelFollowPresenter(channelFollowPresenter);
  }

  @Override
  public void inject(ChannelSettingsPresenter channelSettingsPresenter) {
    injectChannelSettingsPresenter(channelSettingsPresenter);
  }

  @Override
  public void inject(BroadcastCameraPresenter broadcastCameraPresenter) {
    injectBroadcastCameraPresenter(broadcastCameraPresenter);
  }

  /**
   * The camera service and the camera presenter are injected with the same memoized camera
   * manager, so both work on one manager per component.
   */
  @Override
  public void inject(BroadcastCameraService broadcastCameraService) {
    injectBroadcastCameraService(broadcastCameraService);
  }

  @Override
  public void inject(ClipCreationPresenter clipCreationPresenter) {
    injectClipCreationPresenter(clipCreationPresenter);
  }

  @Override
  public void inject(ClipPresenter clipPresenter) {
    injectClipPresenter(clipPresenter);
  }

  @Override
  public void inject(TagsStreamsPresenter tagsStreamsPresenter) {
    injectTagsStreamsPresenter(tagsStreamsPresenter);
  }

  @Override
  public void inject(FilterTagsPresenter filterTagsPresenter) {
    injectFilterTagsPresenter(filterTagsPresenter);
  }

  @Override
  public void inject(TagSearchPresenter tagSearchPresenter) {
    injectTagSearchPresenter(tagSearchPresenter);
  }

  @Override
  public void inject(ChannelPresenter channelPresenter) {
    injectChannelPresenter(channelPresenter);
  }

  @Override
  public void inject(EditCustomBlockPresenter editCustomBlockPresenter) {
    injectEditCustomBlockPresenter(editCustomBlockPresenter);
  }

  @Override
  public void inject(XpHistoryPresenter xpHistoryPresenter) {
    injectXpHistoryPresenter(xpHistoryPresenter);
  }

  /**
   * The worker is injected with the event repository through a setter named injectRepository. This
   * is the same instance that the stream and camera presenters receive.
   */
  @Override
  public void inject(ClipViewWorker clipViewWorker) {
    injectClipViewWorker(clipViewWorker);
  }

  @Override
  public void inject(GiftsPanelPresenter giftsPanelPresenter) {
    injectGiftsPanelPresenter(giftsPanelPresenter);
  }

  /**
   * The initializer receives only the current-user repository. If it is injected before any
   * presenter, it is the first caller of get and so triggers creation of the network, database,
   * recovery, activation and shared-event objects.
   */
  @Override
  public void inject(CommonInitializer commonInitializer) {
    injectCommonInitializer(commonInitializer);
  }

  @Override
  public void inject(LeagueInfoPresenter leagueInfoPresenter) {
    injectLeagueInfoPresenter(leagueInfoPresenter);
  }

  @Override
  public void inject(JoinLeaguePresenter joinLeaguePresenter) {
    injectJoinLeaguePresenter(joinLeaguePresenter);
  }

  @Override
  public void inject(LeaguePastWeeksPresenter leaguePastWeeksPresenter) {
    injectLeaguePastWeeksPresenter(leaguePastWeeksPresenter);
  }

  @Override
  public void inject(UserPresenter userPresenter) {
    injectUserPresenter(userPresenter);
  }

  @Override
  public void inject(CommonRequests commonRequests) {
    injectCommonRequests(commonRequests);
  }

  @Override
  public void inject(CoinHistoryPresenter coinHistoryPresenter) {
    injectCoinHistoryPresenter(coinHistoryPresenter);
  }

  /**
   * Builds a new CurrentChannelRepository on every call, bypassing
   * provideCurrentChannelRepositoryProvider. Two broadcast display presenters therefore get two
   * different repository objects, though both wrap the same memoized network and database
   * managers.
   */
  private CurrentChannelRepository getCurrentChannelRepository() {
    return new CurrentChannelRepository(provideNetworkManagerProvider.get(), provideDatabaseManagerProvider.get());
  }

  /**
   * Like each private inject method, this sets fields on the given instance and returns it. The
   * first get of the current-user repository in a component constructs its whole dependency chain.
   */
  private DevActivity injectDevActivity(DevActivity instance) {
    DevActivity_MembersInjector.injectCurrentUserRepository(instance, provideCurrentUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Two setter calls, each reading a memoized provider. The order of these calls has no effect on
   * which objects are passed, since every get after the first returns the stored instance.
   */
  private ChannelLinksPresenter injectChannelLinksPresenter(ChannelLinksPresenter instance) {
    ChannelLinksPresenter_MembersInjector.injectChannelRepository(instance, provideChannelRepositoryProvider.get());
    ChannelLinksPresenter_MembersInjector.injectCurrentUserRepository(instance, provideCurrentUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Needs only the channel repository. Its first get builds the network manager if nothing earlier
   * has.
   */
  private NewChannelLinkPresenter injectNewChannelLinkPresenter(NewChannelLinkPresenter instance) {
    NewChannelLinkPresenter_MembersInjector.injectChannelRepository(instance, provideChannelRepositoryProvider.get());
    return instance;
  }

  /**
   * Combines the stream, current-user and channel repositories. The stream repository get also
   * creates the stream cache on first use.
   */
  private SubscriptionsPresenter injectSubscriptionsPresenter(SubscriptionsPresenter instance) {
    SubscriptionsPresenter_MembersInjector.injectStreamRepository(instance, provideStreamRepositoryProvider.get());
    SubscriptionsPresenter_MembersInjector.injectCurrentUserRepository(instance, provideCurrentUserRepositoryProvider.get());
    SubscriptionsPresenter_MembersInjector.injectChannelRepository(instance, provideChannelRepositoryProvider.get());
    return instance;
  }

  /**
   * The first get of the chat repository creates the socket manager and pulls from the storage
   * factory. The later Firebase get creates remote config if no earlier injection has.
   */
  private ChatPresenter injectChatPresenter(ChatPresenter instance) {
    ChatPresenter_MembersInjector.injectChatRepository(instance, provideChatRepositoryProvider.get());
    ChatPresenter_MembersInjector.injectCurrentUserRepository(instance, provideCurrentUserRepositoryProvider.get());
    ChatPresenter_MembersInjector.injectChannelRepository(instance, provideChannelRepositoryProvider.get());
    ChatPresenter_MembersInjector.injectFirebaseRepository(instance, provideFirebaseRepositoryProvider.get());
    ChatPresenter_MembersInjector.injectClRepository(instance, provideCLRepositoryProvider.get());
    return instance;
  }

  /**
   * Mixes memoized values (broadcast repository, league repository and display manager) with one
   * new object from getCurrentChannelRepository.
   */
  private BroadcastDisplayPresenter injectBroadcastDisplayPresenter(
      BroadcastDisplayPresenter instance) {
    BroadcastDisplayPresenter_MembersInjector.injectBroadcastRepo(instance, provideBroadcastRepositoryProvider.get());
    // Uses the method rather than the field, so this setter receives an instance not shared with
    // the channel settings or camera presenters.
    BroadcastDisplayPresenter_MembersInjector.injectCurrentChannelRepository(instance, getCurrentChannelRepository());
    BroadcastDisplayPresenter_MembersInjector.injectLeagueRepo(instance, provideLeagueRepositoryProvider.get());
    BroadcastDisplayPresenter_MembersInjector.injectBroadcastDisplay(instance, provideBroadcastDisplayProvider.get());
    return instance;
  }

  /**
   * Receives the same CL repository instance as the chat, stream and channel presenters, through a
   * setter named injectRepository.
   */
  private CLPresenter injectCLPresenter(CLPresenter instance) {
    CLPresenter_MembersInjector.injectRepository(instance, provideCLRepositoryProvider.get());
    return instance;
  }

  /**
   * Receives ten dependencies, more than any other target here. Because each provider is memoized,
   * a component that injects two stream presenters gives both the identical ten objects.
   */
  private StreamPresenter injectStreamPresenter(StreamPresenter instance) {
    StreamPresenter_MembersInjector.injectStreamRepository(instance, provideStreamRepositoryProvider.get());
    StreamPresenter_MembersInjector.injectChannelRepository(instance, provideChannelRepositoryProvider.get());
    StreamPresenter_MembersInjector.injectCurrentUserRepository(instance, provideCurrentUserRepositoryProvider.get());
    StreamPresenter_MembersInjector.injectLeagueRepository(instance, provideLeagueRepositoryProvider.get());
    StreamPresenter_MembersInjector.injectSubscriptionRepository(instance, provideSubscriptionRepositoryProvider.get());
    StreamPresenter_MembersInjector.injectChatRepository(instance, provideChatRepositoryProvider.get());
    StreamPresenter_MembersInjector.injectClRepository(instance, provideCLRepositoryProvider.get());
    // The event repository passed here is the same one the camera presenter and the clip view
    // worker receive.
    StreamPresenter_MembersInjector.injectEventRepository(instance, provideEventRepositoryProvider.get());
    StreamPresenter_MembersInjector.injectUserSettingsRepository(instance, provideUserSettingsRepositoryProvider.get());
    StreamPresenter_MembersInjector.injectFbRepository(instance, provideFirebaseRepositoryProvider.get());
    return instance;
  }

  /**
   * The setter name says settings but the value is the user settings repository, the same instance
   * the video settings presenter gets.
   */
  private EditChatPresenter injectEditChatPresenter(EditChatPresenter instance) {
    EditChatPresenter_MembersInjector.injectSettingsRepository(instance, provideUserSettingsRepositoryProvider.get());
    EditChatPresenter_MembersInjector.injectCurrentUserRepository(instance, provideCurrentUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Pairs the subscription repository with the sticker repository. The sticker repository is read
   * only here.
   */
  private BuySubscriptionPresenter injectBuySubscriptionPresenter(
      BuySubscriptionPresenter instance) {
    BuySubscriptionPresenter_MembersInjector.injectSubscriptionRepository(instance, provideSubscriptionRepositoryProvider.get());
    BuySubscriptionPresenter_MembersInjector.injectStickerRepository(instance, provideStickerRepositoryProvider.get());
    return instance;
  }

  /**
   * Shares the subscription repository with the stream, buy and my-subscriptions presenters, plus
   * the common current-user repository.
   */
  private SubscribersPresenter injectSubscribersPresenter(SubscribersPresenter instance) {
    SubscribersPresenter_MembersInjector.injectSubscriptionRepository(instance, provideSubscriptionRepositoryProvider.get());
    SubscribersPresenter_MembersInjector.injectCurrentUserRepository(instance, provideCurrentUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Only the subscription repository, the same memoized object used by the other subscription
   * presenters.
   */
  private MySubscriptionsPresenter injectMySubscriptionsPresenter(MySubscriptionsPresenter instance) {
    MySubscriptionsPresenter_MembersInjector.injectSubscriptionRepository(instance, provideSubscriptionRepositoryProvider.get());
    return instance;
  }

  /**
   * The video settings presenter receives the same user settings and current-user instances as the
   * edit chat presenter.
   */
  private VideoSettingsPresenter injectVideoSettingsPresenter(VideoSettingsPresenter instance) {
    VideoSettingsPresenter_MembersInjector.injectUserSettingsRepository(instance, provideUserSettingsRepositoryProvider.get());
    VideoSettingsPresenter_MembersInjector.injectCurrentUserRepository(instance, provideCurrentUserRepositoryProvider.get());
    return instance;
  }

  /**
   * The push repository is created on its first get from the network manager alone.
   */
  private FCMManager injectFCMManager(FCMManager instance) {
    FCMManager_MembersInjector.injectPushRepository(instance, providePushRepositoryProvider.get());
    return instance;
  }

  /**
   * Same push repository as FCMManager. Changes made through either are visible to the other,
   * since they hold one object.
   */
  private EditNotificationPresenter injectEditNotificationPresenter(
      EditNotificationPresenter instance) {
    EditNotificationPresenter_MembersInjector.injectPushRepository(instance, providePushRepositoryProvider.get());
    return instance;
  }

  /**
   * The navigation intent presenter reads only the push repository.
   */
  private NavigationIntentPresenter injectNavigationIntentPresenter(
      NavigationIntentPresenter instance) {
    NavigationIntentPresenter_MembersInjector.injectPushRepository(instance, providePushRepositoryProvider.get());
    return instance;
  }

  /**
   * Three dependencies, one of which is the push repository. This is the only presenter here that
   * receives both the channel and push repositories.
   */
  private ChannelFollowPresenter injectChannelFollowPresenter(ChannelFollowPresenter instance) {
    ChannelFollowPresenter_MembersInjector.injectChannelRepository(instance, provideChannelRepositoryProvider.get());
    ChannelFollowPresenter_MembersInjector.injectCurrentUserRepository(instance, provideCurrentUserRepositoryProvider.get());
    ChannelFollowPresenter_MembersInjector.injectPushRepository(instance, providePushRepositoryProvider.get());
    return instance;
  }

  /**
   * Unlike the broadcast display path, this uses the memoized current-channel provider, so it
   * shares its repository with the camera and custom block presenters.
   */
  private ChannelSettingsPresenter injectChannelSettingsPresenter(
      ChannelSettingsPresenter instance) {
    ChannelSettingsPresenter_MembersInjector.injectCurrentChannelRepository(instance, provideCurrentChannelRepositoryProvider.get());
    ChannelSettingsPresenter_MembersInjector.injectChannelRepository(instance, provideChannelRepositoryProvider.get());
    return instance;
  }

  /**
   * Six dependencies. The interactor and the raw broadcast repository wrap one object, and the
   * camera manager is the one the camera service also holds.
   */
  private BroadcastCameraPresenter injectBroadcastCameraPresenter(
      BroadcastCameraPresenter instance) {
    // The first get of the interactor calls the broadcast repository provider inside its factory,
    // so the repository exists before the next setter asks for it.
    BroadcastCameraPresenter_MembersInjector.injectBroadcastInteractor(instance, provideBroadcastInteractorProvider.get());
    BroadcastCameraPresenter_MembersInjector.injectBroadcastRepo(instance, provideBroadcastRepositoryProvider.get());
    BroadcastCameraPresenter_MembersInjector.injectEventrepository(instance, provideEventRepositoryProvider.get());
    BroadcastCameraPresenter_MembersInjector.injectCurrentChannelRepo(instance, provideCurrentChannelRepositoryProvider.get());
    BroadcastCameraPresenter_MembersInjector.injectLeagueRepo(instance, provideLeagueRepositoryProvider.get());
    BroadcastCameraPresenter_MembersInjector.injectCameraManager(instance, provideBroadcastCameraProvider.get());
    return instance;
  }

  /**
   * Only the camera manager is injected. Resolving it does not touch the network or database
   * providers.
   */
  private BroadcastCameraService injectBroadcastCameraService(BroadcastCameraService instance) {
    BroadcastCameraService_MembersInjector.injectCamManager(instance, provideBroadcastCameraProvider.get());
    return instance;
  }

  /**
   * The clip repository and stream repository are both memoized. The first call creates the clip
   * repository from the network manager.
   */
  private ClipCreationPresenter injectClipCreationPresenter(ClipCreationPresenter instance) {
    ClipCreationPresenter_MembersInjector.injectClipRepository(instance, provideClipRepositoryProvider.get());
    ClipCreationPresenter_MembersInjector.injectStreamRepository(instance, provideStreamRepositoryProvider.get());
    return instance;
  }

  /**
   * Shares the clip repository with the clip creation and channel presenters.
   */
  private ClipPresenter injectClipPresenter(ClipPresenter instance) {
    ClipPresenter_MembersInjector.injectClipRepository(instance, provideClipRepositoryProvider.get());
    ClipPresenter_MembersInjector.injectCurrentUserRepository(instance, provideCurrentUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Reads only the stream repository, the same instance every other stream consumer holds.
   */
  private TagsStreamsPresenter injectTagsStreamsPresenter(TagsStreamsPresenter instance) {
    TagsStreamsPresenter_MembersInjector.injectStreamRepository(instance, provideStreamRepositoryProvider.get());
    return instance;
  }

  /**
   * The tags repository is created on first use from the network manager. The tag search presenter
   * reads the same instance.
   */
  private FilterTagsPresenter injectFilterTagsPresenter(FilterTagsPresenter instance) {
    FilterTagsPresenter_MembersInjector.injectTagsRepository(instance, provideTagsRepositoryProvider.get());
    return instance;
  }

  /**
   * Same tags repository as the filter presenter, passed through a setter named
   * injectTagRepository.
   */
  private TagSearchPresenter injectTagSearchPresenter(TagSearchPresenter instance) {
    TagSearchPresenter_MembersInjector.injectTagRepository(instance, provideTagsRepositoryProvider.get());
    return instance;
  }

  /**
   * Six repositories. Among them are the CL, clip and league repositories, which no other single
   * target receives all together.
   */
  private ChannelPresenter injectChannelPresenter(ChannelPresenter instance) {
    ChannelPresenter_MembersInjector.injectChannelRepository(instance, provideChannelRepositoryProvider.get());
    ChannelPresenter_MembersInjector.injectCurrentUserRepository(instance, provideCurrentUserRepositoryProvider.get());
    ChannelPresenter_MembersInjector.injectStreamRepository(instance, provideStreamRepositoryProvider.get());
    ChannelPresenter_MembersInjector.injectClRepository(instance, provideCLRepositoryProvider.get());
    ChannelPresenter_MembersInjector.injectClipRepo(instance, provideClipRepositoryProvider.get());
    ChannelPresenter_MembersInjector.injectLeagueRepository(instance, provideLeagueRepositoryProvider.get());
    return instance;
  }

  /**
   * Uses the memoized current-channel repository, not getCurrentChannelRepository.
   */
  private EditCustomBlockPresenter injectEditCustomBlockPresenter(
      EditCustomBlockPresenter instance) {
    EditCustomBlockPresenter_MembersInjector.injectCurrentChannelRepository(instance, provideCurrentChannelRepositoryProvider.get());
    return instance;
  }

  /**
   * Receives only the current-user repository. The coin history presenter is wired the same way.
   */
  private XpHistoryPresenter injectXpHistoryPresenter(XpHistoryPresenter instance) {
    XpHistoryPresenter_MembersInjector.injectCurrentUserRepository(instance, provideCurrentUserRepositoryProvider.get());
    return instance;
  }

  /**
   * The worker shares the memoized event repository with the UI presenters. Injecting many workers
   * in one component creates no extra repositories.
   */
  private ClipViewWorker injectClipViewWorker(ClipViewWorker instance) {
    ClipViewWorker_MembersInjector.injectRepository(instance, provideEventRepositoryProvider.get());
    return instance;
  }

  /**
   * The gift repository and league repository both hold the same SharedEvents object as the
   * current-user repository passed on the first line.
   */
  private GiftsPanelPresenter injectGiftsPanelPresenter(GiftsPanelPresenter instance) {
    GiftsPanelPresenter_MembersInjector.injectCurrentUserRepository(instance, provideCurrentUserRepositoryProvider.get());
    GiftsPanelPresenter_MembersInjector.injectGiftRepository(instance, provideGiftRepositoryProvider.get());
    GiftsPanelPresenter_MembersInjector.injectLeagueRepository(instance, provideLeagueRepositoryProvider.get());
    return instance;
  }

  /**
   * The first get here builds the current-user repository and, through its factory, the five
   * providers it depends on.
   */
  private CommonInitializer injectCommonInitializer(CommonInitializer instance) {
    CommonInitializer_MembersInjector.injectCurrentUserRepository(instance, provideCurrentUserRepositoryProvider.get());
    return instance;
  }

  /**
   * The league and current-user repositories are both memoized and shared with the other league
   * screens.
   */
  private LeagueInfoPresenter injectLeagueInfoPresenter(LeagueInfoPresenter instance) {
    LeagueInfoPresenter_MembersInjector.injectLeagueRepository(instance, provideLeagueRepositoryProvider.get());
    LeagueInfoPresenter_MembersInjector.injectCurrentUserRepository(instance, provideCurrentUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Reads only the league repository. Its first get also creates the shared SharedEvents instance.
   */
  private JoinLeaguePresenter injectJoinLeaguePresenter(JoinLeaguePresenter instance) {
    JoinLeaguePresenter_MembersInjector.injectLeagueRepository(instance, provideLeagueRepositoryProvider.get());
    return instance;
  }

  /**
   * Same league repository as the info and join presenters.
   */
  private LeaguePastWeeksPresenter injectLeaguePastWeeksPresenter(
      LeaguePastWeeksPresenter instance) {
    LeaguePastWeeksPresenter_MembersInjector.injectLeagueRepository(instance, provideLeagueRepositoryProvider.get());
    return instance;
  }

  /**
   * The first get of the interactor resolves six repositories, creating any of them that no
   * earlier injection has built.
   */
  private UserPresenter injectUserPresenter(UserPresenter instance) {
    UserPresenter_MembersInjector.injectCurrentUserInteractor(instance, provideCurrentUserInteractorProvider.get());
    return instance;
  }

  /**
   * Takes the current-user and league repositories, the same objects the league screens and most
   * presenters hold.
   */
  private CommonRequests injectCommonRequests(CommonRequests instance) {
    CommonRequests_MembersInjector.injectCurrentUserRepository(instance, provideCurrentUserRepositoryProvider.get());
    CommonRequests_MembersInjector.injectLeagueRepository(instance, provideLeagueRepositoryProvider.get());
    return instance;
  }

  /**
   * Same single dependency as the XP history presenter.
   */
  private CoinHistoryPresenter injectCoinHistoryPresenter(CoinHistoryPresenter instance) {
    CoinHistoryPresenter_MembersInjector.injectCurrentUserRepository(instance, provideCurrentUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Collects module instances before build. Setters may be called in any order and any number of
   * times. The last non-null value for a module wins, and unset modules are resolved in build.
   */
  public static final class Builder {
    /**
     * Each module field stays null until its setter runs. In build, null means "create a default"
     * for most modules and "fail" for the network, database and broadcast modules.
     */
    private ChatModule chatModule;

    private StreamModule streamModule;

    private UserModule userModule;

    private CurrentUserModule currentUserModule;

    private ChannelModule channelModule;

    private CurrentChannelModule currentChannelModule;

    private ReCaptchaModule reCaptchaModule;

    private LeagueModule leagueModule;

    private NetworkModule networkModule;

    private DatabaseModule databaseModule;

    private SocketModule socketModule;

    private CLModule cLModule;

    private BroadcastModule broadcastModule;

    private EventModule eventModule;

    private UserSettingsModule userSettingsModule;

    private SubscriptionModule subscriptionModule;

    private StickerModule stickerModule;

    private PushModule pushModule;

    private ClipModule clipModule;

    private TagsRepositoryModule tagsRepositoryModule;

    private FirebaseModule firebaseModule;

    private RepositoryModule repositoryModule;

    private SharedEventsModule sharedEventsModule;

    private CacheModule cacheModule;

    /**
     * Private, so builder() is the only entry point. A new Builder starts with every module field
     * null.
     */
    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a setter cannot clear a
     * module back to its default once it has been set.
     */
    public Builder chatModule(ChatModule chatModule) {
      this.chatModule = Preconditions.checkNotNull(chatModule);
      return this;
    }

    public Builder streamModule(StreamModule streamModule) {
      this.streamModule = Preconditions.checkNotNull(streamModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder currentUserModule(CurrentUserModule currentUserModule) {
      this.currentUserModule = Preconditions.checkNotNull(currentUserModule);
      return this;
    }

    public Builder channelModule(ChannelModule channelModule) {
      this.channelModule = Preconditions.checkNotNull(channelModule);
      return this;
    }

    public Builder currentChannelModule(CurrentChannelModule currentChannelModule) {
      this.currentChannelModule = Preconditions.checkNotNull(currentChannelModule);
      return this;
    }

    /**
     * Only validates the argument and stores nothing. A module passed here has no effect on the
     * built graph, but passing null still throws.
     */
    @Deprecated
    public Builder appVersionModule(AppVersionModule appVersionModule) {
      Preconditions.checkNotNull(appVersionModule);
      return this;
    }

    /**
     * Same shape as appVersionModule: the null check runs and the module is then ignored.
     */
    @Deprecated
    public Builder gameModule(GameModule gameModule) {
      Preconditions.checkNotNull(gameModule);
      return this;
    }

    /**
     * Also ignores its argument after the null check, so the built component does not depend on
     * it.
     */
    @Deprecated
    public Builder fileModule(FileModule fileModule) {
      Preconditions.checkNotNull(fileModule);
      return this;
    }

    public Builder reCaptchaModule(ReCaptchaModule reCaptchaModule) {
      this.reCaptchaModule = Preconditions.checkNotNull(reCaptchaModule);
      return this;
    }

    public Builder leagueModule(LeagueModule leagueModule) {
      this.leagueModule = Preconditions.checkNotNull(leagueModule);
      return this;
    }

    /**
     * One of three modules build cannot default. Omitting this setter makes build throw
     * IllegalStateException.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Also required: with no database module, build fails before constructing the component.
     */
    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder socketModule(SocketModule socketModule) {
      this.socketModule = Preconditions.checkNotNull(socketModule);
      return this;
    }

    public Builder cLModule(CLModule cLModule) {
      this.cLModule = Preconditions.checkNotNull(cLModule);
      return this;
    }

    /**
     * Required like the network and database modules. The camera, display, repository and
     * interactor providers all come from this one module instance.
     */
    public Builder broadcastModule(BroadcastModule broadcastModule) {
      this.broadcastModule = Preconditions.checkNotNull(broadcastModule);
      return this;
    }

    /**
     * Checks the argument for null and keeps nothing, so any NotificationModule instance is
     * ignored.
     */
    @Deprecated
    public Builder notificationModule(NotificationModule notificationModule) {
      Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public Builder eventModule(EventModule eventModule) {
      this.eventModule = Preconditions.checkNotNull(eventModule);
      return this;
    }

    public Builder userSettingsModule(UserSettingsModule userSettingsModule) {
      this.userSettingsModule = Preconditions.checkNotNull(userSettingsModule);
      return this;
    }

    public Builder subscriptionModule(SubscriptionModule subscriptionModule) {
      this.subscriptionModule = Preconditions.checkNotNull(subscriptionModule);
      return this;
    }

    public Builder stickerModule(StickerModule stickerModule) {
      this.stickerModule = Preconditions.checkNotNull(stickerModule);
      return this;
    }

    public Builder pushModule(PushModule pushModule) {
      this.pushModule = Preconditions.checkNotNull(pushModule);
      return this;
    }

    public Builder clipModule(ClipModule clipModule) {
      this.clipModule = Preconditions.checkNotNull(clipModule);
      return this;
    }

    public Builder tagsRepositoryModule(TagsRepositoryModule tagsRepositoryModule) {
      this.tagsRepositoryModule = Preconditions.checkNotNull(tagsRepositoryModule);
      return this;
    }

    public Builder firebaseModule(FirebaseModule firebaseModule) {
      this.firebaseModule = Preconditions.checkNotNull(firebaseModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder sharedEventsModule(SharedEventsModule sharedEventsModule) {
      this.sharedEventsModule = Preconditions.checkNotNull(sharedEventsModule);
      return this;
    }

    public Builder cacheModule(CacheModule cacheModule) {
      this.cacheModule = Preconditions.checkNotNull(cacheModule);
      return this;
    }

    /**
     * Resolves every module field in a fixed order: each optional null field gets a new default,
     * and a missing required module throws. It then passes all 24 fields to the constructor.
     */
    public RepositoryComponent build() {
      if (chatModule == null) {
        this.chatModule = new ChatModule();
      }
      if (streamModule == null) {
        this.streamModule = new StreamModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (currentUserModule == null) {
        this.currentUserModule = new CurrentUserModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (currentChannelModule == null) {
        this.currentChannelModule = new CurrentChannelModule();
      }
      if (reCaptchaModule == null) {
        this.reCaptchaModule = new ReCaptchaModule();
      }
      if (leagueModule == null) {
        this.leagueModule = new LeagueModule();
      }
      // Reached after the chat through league defaults have already been written to this Builder.
      // If this throws, those defaults stay in the fields, and a later build call reuses them.
      if (networkModule == null) {
        // For example, builder().databaseModule(d).broadcastModule(b).build() stops here with the
        // message "ru.synetix.mobile.dagger.module.NetworkModule must be set".
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      // Checked only after the network check passes, so when both modules are missing the reported
      // error names the network module.
      if (databaseModule == null) {
        throw new IllegalStateException(DatabaseModule.class.getCanonicalName() + " must be set");
      }
      if (socketModule == null) {
        this.socketModule = new SocketModule();
      }
      if (cLModule == null) {
        this.cLModule = new CLModule();
      }
      // The broadcast check comes after the socket and CL defaults, so those two fields are filled
      // in even when this throws.
      if (broadcastModule == null) {
        throw new IllegalStateException(BroadcastModule.class.getCanonicalName() + " must be set");
      }
      if (eventModule == null) {
        this.eventModule = new EventModule();
      }
      if (userSettingsModule == null) {
        this.userSettingsModule = new UserSettingsModule();
      }
      if (subscriptionModule == null) {
        this.subscriptionModule = new SubscriptionModule();
      }
      if (stickerModule == null) {
        this.stickerModule = new StickerModule();
      }
      if (pushModule == null) {
        this.pushModule = new PushModule();
      }
      if (clipModule == null) {
        this.clipModule = new ClipModule();
      }
      if (tagsRepositoryModule == null) {
        this.tagsRepositoryModule = new TagsRepositoryModule();
      }
      if (firebaseModule == null) {
        this.firebaseModule = new FirebaseModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (sharedEventsModule == null) {
        this.sharedEventsModule = new SharedEventsModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      // Every module field is non-null here. Calling build again on the same Builder yields a
      // separate component with its own memoized instances, built from the same module objects.
      return new DaggerRepositoryComponent(chatModule, streamModule, userModule, currentUserModule, channelModule, currentChannelModule, reCaptchaModule, leagueModule, networkModule, databaseModule, socketModule, cLModule, broadcastModule, eventModule, userSettingsModule, subscriptionModule, stickerModule, pushModule, clipModule, tagsRepositoryModule, firebaseModule, repositoryModule, sharedEventsModule, cacheModule);
    }
  }
}
