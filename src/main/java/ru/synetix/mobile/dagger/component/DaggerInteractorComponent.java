/*
 * Builds one object graph of managers, repositories and interactors, then hands those objects to
 * presenters, a parser, a handler and a fragment through the inject overloads. Builder collects
 * module instances, creates defaults for the ones it can, and passes all 27 to the private
 * constructor. The constructor calls initialize once, which wires one provider field per binding.
 * Most of those providers are DoubleCheck wrappers: the first get() builds the object and later
 * calls return that same object, so every target injected from one component shares it. A few
 * private helpers instead build a fresh repository or interactor on each call, and those are the
 * only places where two targets can hold different instances of the same type.
 */
package ru.synetix.mobile.dagger.component;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.synetix.mobile.dagger.module.AdsModule;
import ru.synetix.mobile.dagger.module.AdsModule_ProvideAdsRepositoryFactory;
import ru.synetix.mobile.dagger.module.AppVersionModule;
import ru.synetix.mobile.dagger.module.AppVersionModule_ProvideAppVersionInteractorFactory;
import ru.synetix.mobile.dagger.module.AppVersionModule_ProvideAppVersionRepositoryFactory;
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
import ru.synetix.mobile.dagger.module.ChannelModule_ProvideChannelInteractorFactory;
import ru.synetix.mobile.dagger.module.ChannelModule_ProvideChannelRepositoryFactory;
import ru.synetix.mobile.dagger.module.ChatModule;
import ru.synetix.mobile.dagger.module.ChatModule_ProvideChatRepositoryFactory;
import ru.synetix.mobile.dagger.module.ClipModule;
import ru.synetix.mobile.dagger.module.ClipModule_ProvideClipRepositoryFactory;
import ru.synetix.mobile.dagger.module.CurrentChannelModule;
import ru.synetix.mobile.dagger.module.CurrentChannelModule_ProvideCurrentChannelInteractorFactory;
import ru.synetix.mobile.dagger.module.CurrentChannelModule_ProvideCurrentChannelRepositoryFactory;
import ru.synetix.mobile.dagger.module.CurrentUserModule;
import ru.synetix.mobile.dagger.module.CurrentUserModule_ProvideCurrentUserInteractorFactory;
import ru.synetix.mobile.dagger.module.CurrentUserModule_ProvideCurrentUserRepositoryFactory;
import ru.synetix.mobile.dagger.module.DatabaseModule;
import ru.synetix.mobile.dagger.module.DatabaseModule_ProvideDatabaseManagerFactory;
import ru.synetix.mobile.dagger.module.EventModule;
import ru.synetix.mobile.dagger.module.EventModule_ProvideEventRepositoryFactory;
import ru.synetix.mobile.dagger.module.FileModule;
import ru.synetix.mobile.dagger.module.FileModule_ProvideFileInteractorFactory;
import ru.synetix.mobile.dagger.module.FileModule_ProvideFileRepositoryFactory;
import ru.synetix.mobile.dagger.module.FirebaseModule;
import ru.synetix.mobile.dagger.module.FirebaseModule_ProvideFirebaseRepositoryFactory;
import ru.synetix.mobile.dagger.module.FirebaseModule_ProvideRemoteConfigFactory;
import ru.synetix.mobile.dagger.module.GameModule;
import ru.synetix.mobile.dagger.module.GameModule_ProvideGameInteractorFactory;
import ru.synetix.mobile.dagger.module.GameModule_ProvideGameRepositoryFactory;
import ru.synetix.mobile.dagger.module.LeagueModule;
import ru.synetix.mobile.dagger.module.LeagueModule_ProvideLeagueRepositoryFactory;
import ru.synetix.mobile.dagger.module.NetworkModule;
import ru.synetix.mobile.dagger.module.NetworkModule_ProvideActivationManagerFactory;
import ru.synetix.mobile.dagger.module.NetworkModule_ProvideClientFactory;
import ru.synetix.mobile.dagger.module.NetworkModule_ProvideGsonFactory;
import ru.synetix.mobile.dagger.module.NetworkModule_ProvideNetworkManagerFactory;
import ru.synetix.mobile.dagger.module.NetworkModule_ProvideRecoveryManagerFactory;
import ru.synetix.mobile.dagger.module.NotificationModule;
import ru.synetix.mobile.dagger.module.NotificationModule_ProvideNotificationInteractorFactory;
import ru.synetix.mobile.dagger.module.OAuthModule;
import ru.synetix.mobile.dagger.module.OAuthModule_ProvideOauthRepoFactory;
import ru.synetix.mobile.dagger.module.PlayerModule;
import ru.synetix.mobile.dagger.module.PushModule;
import ru.synetix.mobile.dagger.module.ReCaptchaModule;
import ru.synetix.mobile.dagger.module.ReCaptchaModule_ProvideReCaptchaRepositoryFactory;
import ru.synetix.mobile.dagger.module.SearchModule;
import ru.synetix.mobile.dagger.module.SearchModule_ProvideSearchInteractorFactory;
import ru.synetix.mobile.dagger.module.SharedEventsModule;
import ru.synetix.mobile.dagger.module.SharedEventsModule_ProvideSharedEventsFactory;
import ru.synetix.mobile.dagger.module.SocketModule;
import ru.synetix.mobile.dagger.module.SocketModule_ProvideSocketManagerFactory;
import ru.synetix.mobile.dagger.module.StreamModule;
import ru.synetix.mobile.dagger.module.StreamModule_ProvideStreamInteractorFactory;
import ru.synetix.mobile.dagger.module.StreamModule_ProvideStreamRepositoryFactory;
import ru.synetix.mobile.dagger.module.SubscriptionModule;
import ru.synetix.mobile.dagger.module.SubscriptionModule_ProvideSubscriptionRepositoryFactory;
import ru.synetix.mobile.dagger.module.UserModule;
import ru.synetix.mobile.dagger.module.UserModule_ProvideUserInteractorFactory;
import ru.synetix.mobile.dagger.module.UserModule_ProvideUserRepositoryFactory;
import ru.synetix.mobile.dagger.module.UserSettingsModule;
import ru.synetix.mobile.dagger.module.UserSettingsModule_ProvideUserSettingsRepositoryFactory;
import ru.synetix.mobile.domain.interactor.CurrentUserInteractor;
import ru.synetix.mobile.domain.interactor.IAppVersionInteractor;
import ru.synetix.mobile.domain.interactor.IBroadcastInteractor;
import ru.synetix.mobile.domain.interactor.IChannelInteractor;
import ru.synetix.mobile.domain.interactor.ICurrentChannelInteractor;
import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor;
import ru.synetix.mobile.domain.interactor.IFileInteractor;
import ru.synetix.mobile.domain.interactor.IGameInteractor;
import ru.synetix.mobile.domain.interactor.INotificationInteractor;
import ru.synetix.mobile.domain.interactor.ISearchInteractor;
import ru.synetix.mobile.domain.interactor.IStreamInteractor;
import ru.synetix.mobile.domain.interactor.IUserInteractor;
import ru.synetix.mobile.storage.repository.ChatRepository;
import ru.synetix.mobile.storage.repository.CurrentChannelRepository;
import ru.synetix.mobile.storage.repository.EventRepository;
import ru.synetix.mobile.storage.repository.IAdsRepository;
import ru.synetix.mobile.storage.repository.IAppVersionRepository;
import ru.synetix.mobile.storage.repository.IBroadcastRepository;
import ru.synetix.mobile.storage.repository.ICLRepository;
import ru.synetix.mobile.storage.repository.IChannelRepository;
import ru.synetix.mobile.storage.repository.IChatRepository;
import ru.synetix.mobile.storage.repository.IClipRepository;
import ru.synetix.mobile.storage.repository.ICurrentChannelRepository;
import ru.synetix.mobile.storage.repository.ICurrentUserRepository;
import ru.synetix.mobile.storage.repository.IEventRepository;
import ru.synetix.mobile.storage.repository.IFileRepository;
import ru.synetix.mobile.storage.repository.IFirebaseRepository;
import ru.synetix.mobile.storage.repository.IGameRepository;
import ru.synetix.mobile.storage.repository.ILeagueRepository;
import ru.synetix.mobile.storage.repository.IOAuthRepository;
import ru.synetix.mobile.storage.repository.IReCaptchaRepository;
import ru.synetix.mobile.storage.repository.IStreamRepository;
import ru.synetix.mobile.storage.repository.ISubscriptionRepository;
import ru.synetix.mobile.storage.repository.IUserRepository;
import ru.synetix.mobile.storage.repository.IUserSettingsRepository;
import ru.synetix.mobile.storage.repository.NotificationRepository;
import ru.synetix.mobile.storage.repository.NotificationRepository_Factory;
import ru.synetix.mobile.storage.service.ReceivedSubscriptionStorage;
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
import ru.synetix.mobile.view.broadcast_camera.view.BroadcastCameraPresenter;
import ru.synetix.mobile.view.broadcast_camera.view.BroadcastCameraPresenter_MembersInjector;
import ru.synetix.mobile.view.broadcast_display.BroadcastDisplayPresenter;
import ru.synetix.mobile.view.broadcast_display.BroadcastDisplayPresenter_MembersInjector;
import ru.synetix.mobile.view.broadcast_display.gamepicker.GamePickerPresenter;
import ru.synetix.mobile.view.broadcast_display.gamepicker.GamePickerPresenter_MembersInjector;
import ru.synetix.mobile.view.broadcast_display.service.BroadcastDisplayServicePresenter;
import ru.synetix.mobile.view.broadcast_display.service.BroadcastDisplayServicePresenter_MembersInjector;
import ru.synetix.mobile.view.broadcast_display.settings.BroadcastSettingsPresenter;
import ru.synetix.mobile.view.broadcast_display.settings.BroadcastSettingsPresenter_MembersInjector;
import ru.synetix.mobile.view.channel.main.ChannelPresenter;
import ru.synetix.mobile.view.channel.main.ChannelPresenter_MembersInjector;
import ru.synetix.mobile.view.chat.management.DeleteMessageBottomFragment;
import ru.synetix.mobile.view.chat.management.DeleteMessageBottomFragment_MembersInjector;
import ru.synetix.mobile.view.chat.management.ManageChatPresenter;
import ru.synetix.mobile.view.chat.management.ManageChatPresenter_MembersInjector;
import ru.synetix.mobile.view.chat.settings.chatmode.ChatModeBottomPresenter;
import ru.synetix.mobile.view.chat.settings.chatmode.ChatModeBottomPresenter_MembersInjector;
import ru.synetix.mobile.view.chat.settings.slowmode.SlowModeBottomPresenter;
import ru.synetix.mobile.view.chat.settings.slowmode.SlowModeBottomPresenter_MembersInjector;
import ru.synetix.mobile.view.chat.users.ChatUsersPresenter;
import ru.synetix.mobile.view.chat.users.ChatUsersPresenter_MembersInjector;
import ru.synetix.mobile.view.common.component.amazing.AmazingPresenter;
import ru.synetix.mobile.view.common.component.amazing.AmazingPresenter_MembersInjector;
import ru.synetix.mobile.view.deeplinkage.DeepLinkParser;
import ru.synetix.mobile.view.deeplinkage.DeepLinkParser_MembersInjector;
import ru.synetix.mobile.view.deeplinkage.DeeplinkPresenter;
import ru.synetix.mobile.view.game.game.GamePresenter;
import ru.synetix.mobile.view.game.game.GamePresenter_MembersInjector;
import ru.synetix.mobile.view.settings.SettingsPresenter;
import ru.synetix.mobile.view.settings.SettingsPresenter_MembersInjector;
import ru.synetix.mobile.view.settings.password.SettingsPasswordChangeHandler;
import ru.synetix.mobile.view.settings.password.SettingsPasswordChangeHandler_MembersInjector;
import ru.synetix.mobile.view.settings.security.SecuritySettingsPresenter;
import ru.synetix.mobile.view.settings.security.SecuritySettingsPresenter_MembersInjector;
import ru.synetix.mobile.view.start.AgreementPresenter;
import ru.synetix.mobile.view.start.AgreementPresenter_MembersInjector;
import ru.synetix.mobile.view.start.games.allgames.AllGamesPresenter;
import ru.synetix.mobile.view.start.games.allgames.AllGamesPresenter_MembersInjector;
import ru.synetix.mobile.view.start.home.HomeStartPresenter;
import ru.synetix.mobile.view.start.home.HomeStartPresenter_MembersInjector;
import ru.synetix.mobile.view.start.home.archive.ArchiveStreamsPresenter;
import ru.synetix.mobile.view.start.home.archive.ArchiveStreamsPresenter_MembersInjector;
import ru.synetix.mobile.view.start.home.games.HomeGamesPresenter;
import ru.synetix.mobile.view.start.home.games.HomeGamesPresenter_MembersInjector;
import ru.synetix.mobile.view.start.home.interesting.HomeInterestingPresenter;
import ru.synetix.mobile.view.start.home.interesting.HomeInterestingPresenter_MembersInjector;
import ru.synetix.mobile.view.start.home.live.HomeLivePresenter;
import ru.synetix.mobile.view.start.home.live.HomeLivePresenter_MembersInjector;
import ru.synetix.mobile.view.start.home.promoted.HomePromotedPresenter;
import ru.synetix.mobile.view.start.home.promoted.HomePromotedPresenter_MembersInjector;
import ru.synetix.mobile.view.start.search.channel.ChannelSearchPresenter;
import ru.synetix.mobile.view.start.search.channel.ChannelSearchPresenter_MembersInjector;
import ru.synetix.mobile.view.start.search.general.GeneralSearchPresenter;
import ru.synetix.mobile.view.start.search.general.GeneralSearchPresenter_MembersInjector;
import ru.synetix.mobile.view.start.search.stream.StreamSearchPresenter;
import ru.synetix.mobile.view.start.search.stream.StreamSearchPresenter_MembersInjector;
import ru.synetix.mobile.view.support.SupportPresenter;
import ru.synetix.mobile.view.support.SupportPresenter_MembersInjector;
import ru.synetix.mobile.view.support.pdf.PdfPresenter;
import ru.synetix.mobile.view.support.pdf.PdfPresenter_MembersInjector;
import ru.synetix.mobile.view.user.followed.FollowedChannelsPresenter;
import ru.synetix.mobile.view.user.followed.FollowedChannelsPresenter_MembersInjector;
import ru.synetix.mobile.view.user.followed.current.CurrentFollowedChannelsPresenter;
import ru.synetix.mobile.view.user.followed.current.CurrentFollowedChannelsPresenter_MembersInjector;
import ru.synetix.mobile.view.user.login.LoginPresenter;
import ru.synetix.mobile.view.user.login.LoginPresenter_MembersInjector;
import ru.synetix.mobile.view.user.login_email.LoginEmailPresenter;
import ru.synetix.mobile.view.user.login_email.LoginEmailPresenter_MembersInjector;
import ru.synetix.mobile.view.user.login_email.oauth.OauthPresenter;
import ru.synetix.mobile.view.user.login_email.oauth.OauthPresenter_MembersInjector;
import ru.synetix.mobile.view.user.password_change.PasswordChangePresenter;
import ru.synetix.mobile.view.user.password_change.PasswordChangePresenter_MembersInjector;
import ru.synetix.mobile.view.user.profile.ProfilePresenter;
import ru.synetix.mobile.view.user.profile.ProfilePresenter_MembersInjector;
import ru.synetix.mobile.view.user.profile.current.CurrentProfilePresenter;
import ru.synetix.mobile.view.user.profile.current.CurrentProfilePresenter_MembersInjector;
import ru.synetix.mobile.view.user.registration.fill_fields.RegistrationPresenter;
import ru.synetix.mobile.view.user.registration.fill_fields.RegistrationPresenter_MembersInjector;
import ru.synetix.mobile.view.user.restore.RestorePasswordPresenter;
import ru.synetix.mobile.view.user.restore.RestorePasswordPresenter_MembersInjector;

/**
 * Implements InteractorComponent by routing each public inject overload to a private method that
 * sets the target's members through that target's MembersInjector class. Instances come only from
 * Builder.build(), because the constructor is private. Objects are built lazily: no repository or
 * manager exists until the first inject call that needs it reaches a provider's get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class DaggerInteractorComponent implements InteractorComponent {
  // Each provider field below is assigned exactly once, inside initialize, and only read
  // afterwards. Fields holding a DoubleCheck wrapper give one instance per component. The plain
  // factories (Gson, OkHttpClient, NotificationRepository) produce a new value on each get().
  private Provider<IAppVersionRepository> provideAppVersionRepositoryProvider;

  private Provider<IAppVersionInteractor> provideAppVersionInteractorProvider;

  private Provider<IUserRepository> provideUserRepositoryProvider;

  // The database manager instance is shared by the current-user, stream, user-settings and
  // current-channel repositories. The helper getCurrentChannelRepository also reads it, so that
  // freshly built repository still uses the same database manager.
  private Provider<IDatabaseManager> provideDatabaseManagerProvider;

  private Provider<IChannelRepository> provideChannelRepositoryProvider;

  private Provider<IStreamRepository> provideStreamRepositoryProvider;

  private Provider<IReCaptchaRepository> provideReCaptchaRepositoryProvider;

  private Provider<IUserSettingsRepository> provideUserSettingsRepositoryProvider;

  // The socket manager is assigned in initialize before the chat repository provider that captures
  // it. getChatRepository reads it too, so every ChatRepository built here talks through the same
  // socket manager.
  private Provider<ISocketManager> provideSocketManagerProvider;

  private Provider<IChatRepository> provideChatRepositoryProvider;

  private Provider<IFileRepository> provideFileRepositoryProvider;

  // The user interactor is built once from the shared user and channel repositories.
  // ProfilePresenter and FollowedChannelsPresenter receive this same object.
  private Provider<IUserInteractor> provideUserInteractorProvider;

  private Provider<IChannelInteractor> provideChannelInteractorProvider;

  private Provider<ISearchInteractor> provideSearchInteractorProvider;

  private Provider<IGameRepository> provideGameRepositoryProvider;

  private Provider<IGameInteractor> provideGameInteractorProvider;

  private Provider<IFileInteractor> provideFileInteractorProvider;

  private Provider<IStreamInteractor> provideStreamInteractorProvider;

  private Provider<IBroadcastRepository> provideBroadcastRepositoryProvider;

  private Provider<ILeagueRepository> provideLeagueRepositoryProvider;

  private Provider<BroadcastDisplayManager> provideBroadcastDisplayProvider;

  private Provider<IBroadcastInteractor> provideBroadcastInteractorProvider;

  private Provider<IEventRepository> provideEventRepositoryProvider;

  private Provider<BroadcastCameraManager> provideBroadcastCameraProvider;

  private Provider<ICLRepository> provideCLRepositoryProvider;

  private Provider<ISubscriptionRepository> provideSubscriptionRepositoryProvider;

  private Provider<IOAuthRepository> provideOauthRepoProvider;

  private Provider<IClipRepository> provideClipRepositoryProvider;

  // The notification interactor wraps notificationRepositoryProvider. Because the interactor is
  // built only once, its repository's get() is reached only when the interactor is first created.
  private Provider<INotificationInteractor> provideNotificationInteractorProvider;

  private Provider<IAdsRepository> provideAdsRepositoryProvider;

  private Provider<RemoteConfig> provideRemoteConfigProvider;

  private Provider<IFirebaseRepository> provideFirebaseRepositoryProvider;

  // This provider is an unscoped factory, not a DoubleCheck wrapper, so each get() would construct
  // a new NotificationRepository. The only reader in this class is the notification interactor's
  // factory.
  private Provider<NotificationRepository> notificationRepositoryProvider;

  // The network manager is the most widely shared dependency: nearly every repository provider in
  // initialize captures it, as do the three helper builders.
  private Provider<INetworkManager> provideNetworkManagerProvider;

  // The OkHttpClient and Gson providers below are unwrapped module factories. Each get() calls
  // into NetworkModule again, and this class keeps no instance of its own. The recovery and
  // activation managers therefore each take their own get() result when they are first built.
  private Provider<OkHttpClient> provideClientProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<IRecoveryManager> provideRecoveryManagerProvider;

  private Provider<IActivationManager> provideActivationManagerProvider;

  // One SharedEvents instance is shared by the current-user repository and the league repository,
  // since both providers capture this same DoubleCheck wrapper.
  private Provider<SharedEvents> provideSharedEventsProvider;

  private Provider<ICurrentUserRepository> provideCurrentUserRepositoryProvider;

  private Provider<ICurrentChannelRepository> provideCurrentChannelRepositoryProvider;

  // The current-user interactor is shared by most presenters that need one, with one exception:
  // SettingsPresenter receives a separately built CurrentUserInteractor from
  // getCurrentUserInteractor.
  private Provider<ICurrentUserInteractor> provideCurrentUserInteractorProvider;

  private Provider<ICurrentChannelInteractor> provideCurrentChannelInteractorProvider;

  // The stream cache is captured only by the stream repository provider. It is assigned on the
  // line before that repository's provider so the capture sees a non-null value.
  private Provider<StreamCache> provideStreamCacheProvider;

  // Receives all 27 modules, each non-null because build() fills or checks every one. No module is
  // stored in a field: the modules survive only inside the factories that initialize creates from
  // them.
  private DaggerInteractorComponent(ChatModule chatModuleParam, StreamModule streamModuleParam,
      UserModule userModuleParam, CurrentUserModule currentUserModuleParam,
      ChannelModule channelModuleParam, CurrentChannelModule currentChannelModuleParam,
      SearchModule searchModuleParam, AppVersionModule appVersionModuleParam,
      GameModule gameModuleParam, FileModule fileModuleParam, LeagueModule leagueModuleParam,
      ReCaptchaModule reCaptchaModuleParam, SocketModule socketModuleParam,
      DatabaseModule databaseModuleParam, NetworkModule networkModuleParam,
      EventModule eventModuleParam, BroadcastModule broadcastModuleParam,
      CLModule cLModuleParam, NotificationModule notificationModuleParam,
      UserSettingsModule userSettingsModuleParam, ClipModule clipModuleParam,
      SubscriptionModule subscriptionModuleParam, OAuthModule oAuthModuleParam,
      FirebaseModule firebaseModuleParam, AdsModule adsModuleParam,
      SharedEventsModule sharedEventsModuleParam, CacheModule cacheModuleParam) {

    // Provider wiring must finish here, inside construction, because the inject methods read the
    // provider fields directly and would see null if they ran before this call.
    initialize(chatModuleParam, streamModuleParam, userModuleParam, currentUserModuleParam, channelModuleParam, currentChannelModuleParam, searchModuleParam, appVersionModuleParam, gameModuleParam, fileModuleParam, leagueModuleParam, reCaptchaModuleParam, socketModuleParam, databaseModuleParam, networkModuleParam, eventModuleParam, broadcastModuleParam, cLModuleParam, notificationModuleParam, userSettingsModuleParam, clipModuleParam, subscriptionModuleParam, oAuthModuleParam, firebaseModuleParam, adsModuleParam, sharedEventsModuleParam, cacheModuleParam);
  }

  // The only way to obtain a component. DatabaseModule, NetworkModule and BroadcastModule must be
  // set on the returned Builder before build(), or build() throws.
  public static Builder builder() {
    return new Builder();
  }

  // Calls the CurrentUserInteractor constructor directly rather than reading
  // provideCurrentUserInteractorProvider, so each call yields a new interactor that is distinct
  // from the shared one. The six repositories passed in are still the shared instances. This
  // helper is used only by injectSettingsPresenter.
  private CurrentUserInteractor getCurrentUserInteractor() {
    return new CurrentUserInteractor(provideCurrentUserRepositoryProvider.get(),
        provideUserRepositoryProvider.get(), provideChannelRepositoryProvider.get(),
        provideStreamRepositoryProvider.get(), provideReCaptchaRepositoryProvider.get(),
        provideUserSettingsRepositoryProvider.get());
  }

  // Builds a new CurrentChannelRepository on every call, from the shared network and database
  // managers. BroadcastDisplayPresenter gets its repository from here, while
  // BroadcastCameraPresenter reads the shared provider, so those two presenters hold different
  // repository objects.
  private CurrentChannelRepository getCurrentChannelRepository() {
    return new CurrentChannelRepository(provideNetworkManagerProvider.get(), provideDatabaseManagerProvider.get());
  }

  // Builds a new EventRepository on each call from the shared network manager. This helper serves
  // only BroadcastDisplayServicePresenter; BroadcastCameraPresenter receives the single instance
  // from provideEventRepositoryProvider.
  private EventRepository getEventRepository() {
    return new EventRepository(provideNetworkManagerProvider.get());
  }

  // Each call creates a new ChatRepository and a new ReceivedSubscriptionStorage, while reusing
  // the shared network and socket managers. For example, injecting ChatModeBottomPresenter,
  // SlowModeBottomPresenter and DeleteMessageBottomFragment once each yields three repositories
  // and three storages. ChatUsersPresenter instead shares the single repository held by
  // provideChatRepositoryProvider.
  private ChatRepository getChatRepository() {
    return new ChatRepository(provideNetworkManagerProvider.get(), provideSocketManagerProvider.get(), new ReceivedSubscriptionStorage());
  }

  // Wires every provider field, and statement order matters here. Each create call receives the
  // current value of the provider fields passed to it, so a field must be assigned before any line
  // that passes it. If a field were passed while still null, that factory would be handed null in
  // place of a provider. No repository, interactor or manager is built in this method; it only
  // links providers.
  @SuppressWarnings("unchecked")
  private void initialize(final ChatModule chatModuleParam, final StreamModule streamModuleParam,
      final UserModule userModuleParam, final CurrentUserModule currentUserModuleParam,
      final ChannelModule channelModuleParam, final CurrentChannelModule currentChannelModuleParam,
      final SearchModule searchModuleParam, final AppVersionModule appVersionModuleParam,
      final GameModule gameModuleParam, final FileModule fileModuleParam,
      final LeagueModule leagueModuleParam, final ReCaptchaModule reCaptchaModuleParam,
      final SocketModule socketModuleParam, final DatabaseModule databaseModuleParam,
      final NetworkModule networkModuleParam, final EventModule eventModuleParam,
      final BroadcastModule broadcastModuleParam, final CLModule cLModuleParam,
      final NotificationModule notificationModuleParam,
      final UserSettingsModule userSettingsModuleParam, final ClipModule clipModuleParam,
      final SubscriptionModule subscriptionModuleParam, final OAuthModule oAuthModuleParam,
      final FirebaseModule firebaseModuleParam, final AdsModule adsModuleParam,
      final SharedEventsModule sharedEventsModuleParam, final CacheModule cacheModuleParam) {
    // The app-version repository provider is assigned first, because the interactor provider on
    // the next line captures it.
    this.provideAppVersionRepositoryProvider = DoubleCheck.provider(AppVersionModule_ProvideAppVersionRepositoryFactory.create(appVersionModuleParam));
    this.provideAppVersionInteractorProvider = DoubleCheck.provider(AppVersionModule_ProvideAppVersionInteractorFactory.create(appVersionModuleParam, provideAppVersionRepositoryProvider));
    // The network manager provider is assigned inside this argument expression. That makes it set
    // before the user-repository factory captures it, and before every later line in this method
    // reads the field.
    this.provideUserRepositoryProvider = DoubleCheck.provider(UserModule_ProvideUserRepositoryFactory.create(userModuleParam, provideNetworkManagerProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkManagerFactory.create(networkModuleParam))));
    this.provideDatabaseManagerProvider = DoubleCheck.provider(DatabaseModule_ProvideDatabaseManagerFactory.create(databaseModuleParam));
    // Gson and client are left unwrapped, so every get() produces a value straight from
    // NetworkModule. Both are assigned before the recovery and activation managers capture them.
    this.provideGsonProvider = NetworkModule_ProvideGsonFactory.create(networkModuleParam);
    this.provideClientProvider = NetworkModule_ProvideClientFactory.create(networkModuleParam);
    // The recovery manager is built once, on first get(). At that point it pulls one Gson and one
    // OkHttpClient from the unwrapped factories above.
    this.provideRecoveryManagerProvider = DoubleCheck.provider(NetworkModule_ProvideRecoveryManagerFactory.create(networkModuleParam, provideGsonProvider, provideClientProvider));
    this.provideActivationManagerProvider = DoubleCheck.provider(NetworkModule_ProvideActivationManagerFactory.create(networkModuleParam, provideGsonProvider));
    this.provideSharedEventsProvider = DoubleCheck.provider(SharedEventsModule_ProvideSharedEventsFactory.create(sharedEventsModuleParam));
    // This depends on five providers, all assigned above. The first get() builds any of the
    // network, database, recovery, activation and shared-events objects that do not exist yet,
    // then builds the repository; later gets return that same repository.
    this.provideCurrentUserRepositoryProvider = DoubleCheck.provider(CurrentUserModule_ProvideCurrentUserRepositoryFactory.create(currentUserModuleParam, provideNetworkManagerProvider, provideDatabaseManagerProvider, provideRecoveryManagerProvider, provideActivationManagerProvider, provideSharedEventsProvider));
    this.provideChannelRepositoryProvider = DoubleCheck.provider(ChannelModule_ProvideChannelRepositoryFactory.create(channelModuleParam, provideNetworkManagerProvider));
    // The stream cache is wired before the stream repository on the next line, which captures it
    // along with the network and database managers.
    this.provideStreamCacheProvider = DoubleCheck.provider(CacheModule_ProvideStreamCacheFactory.create(cacheModuleParam));
    this.provideStreamRepositoryProvider = DoubleCheck.provider(StreamModule_ProvideStreamRepositoryFactory.create(streamModuleParam, provideNetworkManagerProvider, provideDatabaseManagerProvider, provideStreamCacheProvider));
    this.provideReCaptchaRepositoryProvider = DoubleCheck.provider(ReCaptchaModule_ProvideReCaptchaRepositoryFactory.create(reCaptchaModuleParam));
    this.provideUserSettingsRepositoryProvider = DoubleCheck.provider(UserSettingsModule_ProvideUserSettingsRepositoryFactory.create(userSettingsModuleParam, provideDatabaseManagerProvider));
    // All six repository providers this interactor needs are assigned on earlier lines. For
    // example, when HomeStartPresenter is injected first, this get() builds the current-user
    // repository and its five dependencies, plus the channel, stream, reCaptcha and user-settings
    // repositories. Later presenters then receive the same interactor with no further
    // construction.
    this.provideCurrentUserInteractorProvider = DoubleCheck.provider(CurrentUserModule_ProvideCurrentUserInteractorFactory.create(currentUserModuleParam, provideUserRepositoryProvider, provideCurrentUserRepositoryProvider, provideChannelRepositoryProvider, provideStreamRepositoryProvider, provideReCaptchaRepositoryProvider, provideUserSettingsRepositoryProvider));
    // notificationRepositoryProvider is assigned inline as an unscoped factory and captured
    // immediately. The DoubleCheck wrapper on the interactor keeps the result to a single
    // NotificationRepository, because the interactor is only ever built once.
    this.provideNotificationInteractorProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationInteractorFactory.create(notificationModuleParam, notificationRepositoryProvider = NotificationRepository_Factory.create(provideNetworkManagerProvider)));
    // The remote config provider is assigned inline, so the firebase repository factory captures a
    // non-null provider. Both the remote config and the firebase repository are single instances.
    this.provideFirebaseRepositoryProvider = DoubleCheck.provider(FirebaseModule_ProvideFirebaseRepositoryFactory.create(firebaseModuleParam, provideRemoteConfigProvider = DoubleCheck.provider(FirebaseModule_ProvideRemoteConfigFactory.create(firebaseModuleParam))));
    this.provideAdsRepositoryProvider = DoubleCheck.provider(AdsModule_ProvideAdsRepositoryFactory.create(adsModuleParam, provideNetworkManagerProvider));
    this.provideStreamInteractorProvider = DoubleCheck.provider(StreamModule_ProvideStreamInteractorFactory.create(streamModuleParam, provideStreamRepositoryProvider));
    // The OAuth repository shares the same network manager and the same current-user repository as
    // the rest of the graph. LoginPresenter and OauthPresenter receive this one object.
    this.provideOauthRepoProvider = DoubleCheck.provider(OAuthModule_ProvideOauthRepoFactory.create(oAuthModuleParam, provideNetworkManagerProvider, provideCurrentUserRepositoryProvider));
    // The current-channel repository is assigned before the interactor on the next line captures
    // it. That interactor also captures the shared current-user repository.
    this.provideCurrentChannelRepositoryProvider = DoubleCheck.provider(CurrentChannelModule_ProvideCurrentChannelRepositoryFactory.create(currentChannelModuleParam, provideNetworkManagerProvider, provideDatabaseManagerProvider));
    this.provideCurrentChannelInteractorProvider = DoubleCheck.provider(CurrentChannelModule_ProvideCurrentChannelInteractorFactory.create(currentChannelModuleParam, provideCurrentChannelRepositoryProvider, provideCurrentUserRepositoryProvider));
    this.provideSubscriptionRepositoryProvider = DoubleCheck.provider(SubscriptionModule_ProvideSubscriptionRepositoryFactory.create(subscriptionModuleParam, provideNetworkManagerProvider));
    this.provideUserInteractorProvider = DoubleCheck.provider(UserModule_ProvideUserInteractorFactory.create(userModuleParam, provideUserRepositoryProvider, provideChannelRepositoryProvider));
    // The socket manager is assigned just before the chat repository provider on the next line,
    // which captures it.
    this.provideSocketManagerProvider = DoubleCheck.provider(SocketModule_ProvideSocketManagerFactory.create(socketModuleParam));
    // ReceivedSubscriptionStorage_Factory is unscoped, but it is read only when this
    // DoubleCheck-wrapped repository is first built, so that path yields one storage.
    this.provideChatRepositoryProvider = DoubleCheck.provider(ChatModule_ProvideChatRepositoryFactory.create(chatModuleParam, provideNetworkManagerProvider, provideSocketManagerProvider, ReceivedSubscriptionStorage_Factory.create()));
    this.provideChannelInteractorProvider = DoubleCheck.provider(ChannelModule_ProvideChannelInteractorFactory.create(channelModuleParam, provideChannelRepositoryProvider));
    // The search interactor combines the shared stream and channel repositories. Stream, channel
    // and general search presenters all receive this same object.
    this.provideSearchInteractorProvider = DoubleCheck.provider(SearchModule_ProvideSearchInteractorFactory.create(searchModuleParam, provideStreamRepositoryProvider, provideChannelRepositoryProvider));
    this.provideGameRepositoryProvider = DoubleCheck.provider(GameModule_ProvideGameRepositoryFactory.create(gameModuleParam, provideNetworkManagerProvider));
    this.provideGameInteractorProvider = DoubleCheck.provider(GameModule_ProvideGameInteractorFactory.create(gameModuleParam, provideGameRepositoryProvider, provideStreamRepositoryProvider));
    this.provideFileRepositoryProvider = DoubleCheck.provider(FileModule_ProvideFileRepositoryFactory.create(fileModuleParam, provideNetworkManagerProvider));
    this.provideFileInteractorProvider = DoubleCheck.provider(FileModule_ProvideFileInteractorFactory.create(fileModuleParam, provideFileRepositoryProvider));
    this.provideBroadcastRepositoryProvider = DoubleCheck.provider(BroadcastModule_ProvideBroadcastRepositoryFactory.create(broadcastModuleParam, provideNetworkManagerProvider));
    // The league repository captures the network manager and the shared SharedEvents instance.
    // BroadcastDisplayPresenter, BroadcastCameraPresenter and ChannelPresenter all receive this
    // one object.
    this.provideLeagueRepositoryProvider = DoubleCheck.provider(LeagueModule_ProvideLeagueRepositoryFactory.create(leagueModuleParam, provideNetworkManagerProvider, provideSharedEventsProvider));
    this.provideBroadcastDisplayProvider = DoubleCheck.provider(BroadcastModule_ProvideBroadcastDisplayFactory.create(broadcastModuleParam));
    this.provideBroadcastInteractorProvider = DoubleCheck.provider(BroadcastModule_ProvideBroadcastInteractorFactory.create(broadcastModuleParam, provideBroadcastRepositoryProvider));
    this.provideEventRepositoryProvider = DoubleCheck.provider(EventModule_ProvideEventRepositoryFactory.create(eventModuleParam, provideNetworkManagerProvider));
    this.provideBroadcastCameraProvider = DoubleCheck.provider(BroadcastModule_ProvideBroadcastCameraFactory.create(broadcastModuleParam));
    this.provideCLRepositoryProvider = DoubleCheck.provider(CLModule_ProvideCLRepositoryFactory.create(cLModuleParam, provideNetworkManagerProvider));
    // The clip repository is the last provider wired. From here on every provider field is
    // non-null.
    this.provideClipRepositoryProvider = DoubleCheck.provider(ClipModule_ProvideClipRepositoryFactory.create(clipModuleParam, provideNetworkManagerProvider));
  }

  // Each inject overload delegates to its private method and ignores the returned instance.
  // Injecting the same target twice sets its members again; the shared objects are the same both
  // times, except those built by the helper methods.
  @Override
  public void inject(HomeStartPresenter target) {
    injectHomeStartPresenter(target);
  }

  @Override
  public void inject(ArchiveStreamsPresenter archiveStreamsPresenter) {
    injectArchiveStreamsPresenter(archiveStreamsPresenter);
  }

  @Override
  public void inject(LoginEmailPresenter loginEmailPresenter) {
    injectLoginEmailPresenter(loginEmailPresenter);
  }

  @Override
  public void inject(LoginPresenter loginPresenter) {
    injectLoginPresenter(loginPresenter);
  }

  @Override
  public void inject(CurrentProfilePresenter currentProfilePresenter) {
    injectCurrentProfilePresenter(currentProfilePresenter);
  }

  @Override
  public void inject(ProfilePresenter profilePresenter) {
    injectProfilePresenter(profilePresenter);
  }

  @Override
  public void inject(ChatUsersPresenter chatUsersPresenter) {
    injectChatUsersPresenter(chatUsersPresenter);
  }

  @Override
  public void inject(RestorePasswordPresenter restorePasswordPresenter) {
    injectRestorePasswordPresenter(restorePasswordPresenter);
  }

  @Override
  public void inject(FollowedChannelsPresenter followedChannelsPresenter) {
    injectFollowedChannelsPresenter(followedChannelsPresenter);
  }

  @Override
  public void inject(CurrentFollowedChannelsPresenter currentFollowedChannelsPresenter) {
    injectCurrentFollowedChannelsPresenter(currentFollowedChannelsPresenter);
  }

  @Override
  public void inject(SupportPresenter supportPresenter) {
    injectSupportPresenter(supportPresenter);
  }

  @Override
  public void inject(AmazingPresenter amazingPresenter) {
    injectAmazingPresenter(amazingPresenter);
  }

  @Override
  public void inject(StreamSearchPresenter streamSearchPresenter) {
    injectStreamSearchPresenter(streamSearchPresenter);
  }

  @Override
  public void inject(ChannelSearchPresenter channelSearchPresenter) {
    injectChannelSearchPresenter(channelSearchPresenter);
  }

  @Override
  public void inject(GeneralSearchPresenter generalSearchPresenter) {
    injectGeneralSearchPresenter(generalSearchPresenter);
  }

  @Override
  public void inject(ManageChatPresenter manageChatPresenter) {
    injectManageChatPresenter(manageChatPresenter);
  }

  @Override
  public void inject(HomeInterestingPresenter homeInterestingPresenter) {
    injectHomeInterestingPresenter(homeInterestingPresenter);
  }

  @Override
  public void inject(HomeLivePresenter homeLivePresenter) {
    injectHomeLivePresenter(homeLivePresenter);
  }

  @Override
  public void inject(HomeGamesPresenter homeGamesPresenter) {
    injectHomeGamesPresenter(homeGamesPresenter);
  }

  @Override
  public void inject(AllGamesPresenter allGamesPresenter) {
    injectAllGamesPresenter(allGamesPresenter);
  }

  @Override
  public void inject(GamePresenter gamePresenter) {
    injectGamePresenter(gamePresenter);
  }

  @Override
  public void inject(PdfPresenter pdfPresenter) {
    injectPdfPresenter(pdfPresenter);
  }

  @Override
  public void inject(RegistrationPresenter registrationPresenter) {
    injectRegistrationPresenter(registrationPresenter);
  }

  @Override
  public void inject(HomePromotedPresenter homePromotedPresenter) {
    injectHomePromotedPresenter(homePromotedPresenter);
  }

  @Override
  public void inject(PasswordChangePresenter passwordChangePresenter) {
    injectPasswordChangePresenter(passwordChangePresenter);
  }

  @Override
  public void inject(SettingsPresenter settingsPresenter) {
    injectSettingsPresenter(settingsPresenter);
  }

  // BroadcastDisplayPresenter is among the targets that receive a freshly built repository as well
  // as shared ones; see injectBroadcastDisplayPresenter.
  @Override
  public void inject(BroadcastDisplayPresenter broadcastDisplayPresenter) {
    injectBroadcastDisplayPresenter(broadcastDisplayPresenter);
  }

  @Override
  public void inject(BroadcastDisplayServicePresenter broadcastDisplayServicePresenter) {
    injectBroadcastDisplayServicePresenter(broadcastDisplayServicePresenter);
  }

  @Override
  public void inject(BroadcastSettingsPresenter broadcastSettingsPresenter) {
    injectBroadcastSettingsPresenter(broadcastSettingsPresenter);
  }

  @Override
  public void inject(GamePickerPresenter gamePickerPresenter) {
    injectGamePickerPresenter(gamePickerPresenter);
  }

  @Override
  public void inject(AgreementPresenter agreementPresenter) {
    injectAgreementPresenter(agreementPresenter);
  }

  @Override
  public void inject(BroadcastCameraPresenter broadcastCameraPresenter) {
    injectBroadcastCameraPresenter(broadcastCameraPresenter);
  }

  @Override
  public void inject(SecuritySettingsPresenter securitySettingsPresenter) {
    injectSecuritySettingsPresenter(securitySettingsPresenter);
  }

  @Override
  public void inject(OauthPresenter oauthPresenter) {
    injectOauthPresenter(oauthPresenter);
  }

  // SettingsPasswordChangeHandler receives the shared current-user interactor, unlike
  // SettingsPresenter, which gets its own instance.
  @Override
  public void inject(SettingsPasswordChangeHandler settingsPasswordChangeHandler) {
    injectSettingsPasswordChangeHandler(settingsPasswordChangeHandler);
  }

  @Override
  public void inject(ChannelPresenter channelPresenter) {
    injectChannelPresenter(channelPresenter);
  }

  @Override
  public void inject(ChatModeBottomPresenter chatModeBottomPresenter) {
    injectChatModeBottomPresenter(chatModeBottomPresenter);
  }

  @Override
  public void inject(SlowModeBottomPresenter slowModeBottomPresenter) {
    injectSlowModeBottomPresenter(slowModeBottomPresenter);
  }

  // DeleteMessageBottomFragment is the only fragment target here. Like the two chat-settings
  // presenters before it, it receives a new ChatRepository on each injection.
  @Override
  public void inject(DeleteMessageBottomFragment deleteMessageBottomFragment) {
    injectDeleteMessageBottomFragment(deleteMessageBottomFragment);
  }

  @Override
  public void inject(DeepLinkParser deepLinkParser) {
    injectDeepLinkParser(deepLinkParser);
  }

  // The body is empty, so this call sets nothing on a DeeplinkPresenter and builds no
  // dependencies.
  @Override
  public void inject(DeeplinkPresenter deeplinkPresenter) {
  }

  // Sets five members on HomeStartPresenter. The current-user interactor get() is the costly one
  // the first time, because it builds the whole current-user repository chain. The notification,
  // firebase and ads gets build their own single instances if no earlier target needed them.
  private HomeStartPresenter injectHomeStartPresenter(HomeStartPresenter instance) {
    HomeStartPresenter_MembersInjector.injectAppVersionInteractor(instance, provideAppVersionInteractorProvider.get());
    HomeStartPresenter_MembersInjector.injectCurrentUserInteractor(instance, provideCurrentUserInteractorProvider.get());
    HomeStartPresenter_MembersInjector.injectNotificationInteractor(instance, provideNotificationInteractorProvider.get());
    HomeStartPresenter_MembersInjector.injectFirebaseRepository(instance, provideFirebaseRepositoryProvider.get());
    HomeStartPresenter_MembersInjector.injectAdsRepository(instance, provideAdsRepositoryProvider.get());
    return instance;
  }

  // The archive presenter receives the shared stream interactor, the same object that the home
  // live, interesting and promoted presenters and DeepLinkParser receive.
  private ArchiveStreamsPresenter injectArchiveStreamsPresenter(
      ArchiveStreamsPresenter instance) {
    ArchiveStreamsPresenter_MembersInjector.injectStreamsInteractor(instance, provideStreamInteractorProvider.get());
    return instance;
  }

  private LoginEmailPresenter injectLoginEmailPresenter(LoginEmailPresenter instance) {
    LoginEmailPresenter_MembersInjector.injectCurrentUserInteractor(instance, provideCurrentUserInteractorProvider.get());
    return instance;
  }

  // Only the OAuth repository is set here. The first call builds it together with the current-user
  // repository it depends on.
  private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
    LoginPresenter_MembersInjector.injectOauthRepo(instance, provideOauthRepoProvider.get());
    return instance;
  }

  // Sets four shared objects. The channel repository passed here is the same one that backs the
  // channel and current-user interactors.
  private CurrentProfilePresenter injectCurrentProfilePresenter(
      CurrentProfilePresenter instance) {
    CurrentProfilePresenter_MembersInjector.injectCurrentUserInteractor(instance, provideCurrentUserInteractorProvider.get());
    CurrentProfilePresenter_MembersInjector.injectCurrentChannelInteractor(instance, provideCurrentChannelInteractorProvider.get());
    CurrentProfilePresenter_MembersInjector.injectSubscriptionRepository(instance, provideSubscriptionRepositoryProvider.get());
    CurrentProfilePresenter_MembersInjector.injectChannelRepository(instance, provideChannelRepositoryProvider.get());
    return instance;
  }

  // ProfilePresenter gets the user interactor rather than the current-user interactor, together
  // with the shared current-channel interactor and channel repository.
  private ProfilePresenter injectProfilePresenter(ProfilePresenter instance) {
    ProfilePresenter_MembersInjector.injectUserInteractor(instance, provideUserInteractorProvider.get());
    ProfilePresenter_MembersInjector.injectCurrentChannelInteractor(instance, provideCurrentChannelInteractorProvider.get());
    ProfilePresenter_MembersInjector.injectChannelRepository(instance, provideChannelRepositoryProvider.get());
    return instance;
  }

  // ChatUsersPresenter receives the single shared ChatRepository from the provider, not a new one
  // from getChatRepository.
  private ChatUsersPresenter injectChatUsersPresenter(ChatUsersPresenter instance) {
    ChatUsersPresenter_MembersInjector.injectChatRepository(instance, provideChatRepositoryProvider.get());
    return instance;
  }

  private RestorePasswordPresenter injectRestorePasswordPresenter(
      RestorePasswordPresenter instance) {
    RestorePasswordPresenter_MembersInjector.injectCurrentUserInteractor(instance, provideCurrentUserInteractorProvider.get());
    return instance;
  }

  // FollowedChannelsPresenter uses the user interactor, while CurrentFollowedChannelsPresenter
  // below uses the current-user interactor. Both receive the same current-channel interactor.
  private FollowedChannelsPresenter injectFollowedChannelsPresenter(
      FollowedChannelsPresenter instance) {
    FollowedChannelsPresenter_MembersInjector.injectUserInteractor(instance, provideUserInteractorProvider.get());
    FollowedChannelsPresenter_MembersInjector.injectCurrentChannelInteractor(instance, provideCurrentChannelInteractorProvider.get());
    return instance;
  }

  private CurrentFollowedChannelsPresenter injectCurrentFollowedChannelsPresenter(
      CurrentFollowedChannelsPresenter instance) {
    CurrentFollowedChannelsPresenter_MembersInjector.injectCurrentUserInteractor(instance, provideCurrentUserInteractorProvider.get());
    CurrentFollowedChannelsPresenter_MembersInjector.injectCurrentChannelInteractor(instance, provideCurrentChannelInteractorProvider.get());
    return instance;
  }

  private SupportPresenter injectSupportPresenter(SupportPresenter instance) {
    SupportPresenter_MembersInjector.injectAppVersionInteractor(instance, provideAppVersionInteractorProvider.get());
    return instance;
  }

  private AmazingPresenter injectAmazingPresenter(AmazingPresenter instance) {
    AmazingPresenter_MembersInjector.injectChannelInteractor(instance, provideChannelInteractorProvider.get());
    AmazingPresenter_MembersInjector.injectCurrentUserInteractor(instance, provideCurrentUserInteractorProvider.get());
    return instance;
  }

  // All three search presenters get the same search interactor. Only the channel search presenter
  // also receives the current-channel interactor.
  private StreamSearchPresenter injectStreamSearchPresenter(StreamSearchPresenter instance) {
    StreamSearchPresenter_MembersInjector.injectSearchInteractor(instance, provideSearchInteractorProvider.get());
    return instance;
  }

  private ChannelSearchPresenter injectChannelSearchPresenter(ChannelSearchPresenter instance) {
    ChannelSearchPresenter_MembersInjector.injectSearchInteractor(instance, provideSearchInteractorProvider.get());
    ChannelSearchPresenter_MembersInjector.injectCurrentChannelInteractor(instance, provideCurrentChannelInteractorProvider.get());
    return instance;
  }

  private GeneralSearchPresenter injectGeneralSearchPresenter(GeneralSearchPresenter instance) {
    GeneralSearchPresenter_MembersInjector.injectSearchInteractor(instance, provideSearchInteractorProvider.get());
    return instance;
  }

  private ManageChatPresenter injectManageChatPresenter(ManageChatPresenter instance) {
    ManageChatPresenter_MembersInjector.injectChannelInteractor(instance, provideChannelInteractorProvider.get());
    ManageChatPresenter_MembersInjector.injectCurrentUserInteractor(instance, provideCurrentUserInteractorProvider.get());
    return instance;
  }

  private HomeInterestingPresenter injectHomeInterestingPresenter(
      HomeInterestingPresenter instance) {
    HomeInterestingPresenter_MembersInjector.injectStreamInteractor(instance, provideStreamInteractorProvider.get());
    return instance;
  }

  private HomeLivePresenter injectHomeLivePresenter(HomeLivePresenter instance) {
    HomeLivePresenter_MembersInjector.injectStreamInteractor(instance, provideStreamInteractorProvider.get());
    return instance;
  }

  // The home games, all games, game and game picker presenters all receive one shared game
  // interactor.
  private HomeGamesPresenter injectHomeGamesPresenter(HomeGamesPresenter instance) {
    HomeGamesPresenter_MembersInjector.injectGameInteractor(instance, provideGameInteractorProvider.get());
    return instance;
  }

  private AllGamesPresenter injectAllGamesPresenter(AllGamesPresenter instance) {
    AllGamesPresenter_MembersInjector.injectGameInteractor(instance, provideGameInteractorProvider.get());
    return instance;
  }

  private GamePresenter injectGamePresenter(GamePresenter instance) {
    GamePresenter_MembersInjector.injectGameInteractor(instance, provideGameInteractorProvider.get());
    return instance;
  }

  // The first call builds the file interactor and the file repository it wraps, which is the only
  // use of the file module's bindings in this class.
  private PdfPresenter injectPdfPresenter(PdfPresenter instance) {
    PdfPresenter_MembersInjector.injectFileInteractor(instance, provideFileInteractorProvider.get());
    return instance;
  }

  private RegistrationPresenter injectRegistrationPresenter(RegistrationPresenter instance) {
    RegistrationPresenter_MembersInjector.injectCurrentUserInteractor(instance, provideCurrentUserInteractorProvider.get());
    return instance;
  }

  private HomePromotedPresenter injectHomePromotedPresenter(HomePromotedPresenter instance) {
    HomePromotedPresenter_MembersInjector.injectStreamInteractor(instance, provideStreamInteractorProvider.get());
    return instance;
  }

  private PasswordChangePresenter injectPasswordChangePresenter(PasswordChangePresenter instance) {
    PasswordChangePresenter_MembersInjector.injectCurrentUserInteractor(instance, provideCurrentUserInteractorProvider.get());
    return instance;
  }

  // The only target that uses getCurrentUserInteractor, so each SettingsPresenter injection
  // receives a newly built CurrentUserInteractor, while its underlying repositories stay shared.
  private SettingsPresenter injectSettingsPresenter(SettingsPresenter instance) {
    SettingsPresenter_MembersInjector.injectCurrentUserInteractor(instance, getCurrentUserInteractor());
    return instance;
  }

  // Mixes shared objects with one fresh CurrentChannelRepository from getCurrentChannelRepository.
  // The broadcast display manager set here is the same instance that
  // BroadcastDisplayServicePresenter receives.
  private BroadcastDisplayPresenter injectBroadcastDisplayPresenter(
      BroadcastDisplayPresenter instance) {
    BroadcastDisplayPresenter_MembersInjector.injectBroadcastRepo(instance, provideBroadcastRepositoryProvider.get());
    BroadcastDisplayPresenter_MembersInjector.injectCurrentChannelRepository(instance, getCurrentChannelRepository());
    BroadcastDisplayPresenter_MembersInjector.injectLeagueRepo(instance, provideLeagueRepositoryProvider.get());
    BroadcastDisplayPresenter_MembersInjector.injectBroadcastDisplay(instance, provideBroadcastDisplayProvider.get());
    return instance;
  }

  // The event repository comes from getEventRepository, so it is new per injection. The broadcast
  // repository, user settings repository and display manager are the shared ones.
  private BroadcastDisplayServicePresenter injectBroadcastDisplayServicePresenter(
      BroadcastDisplayServicePresenter instance) {
    BroadcastDisplayServicePresenter_MembersInjector.injectBroadcastRepo(instance, provideBroadcastRepositoryProvider.get());
    BroadcastDisplayServicePresenter_MembersInjector.injectUserSettingsRepository(instance, provideUserSettingsRepositoryProvider.get());
    BroadcastDisplayServicePresenter_MembersInjector.injectEventRepository(instance, getEventRepository());
    BroadcastDisplayServicePresenter_MembersInjector.injectDisplayManager(instance, provideBroadcastDisplayProvider.get());
    return instance;
  }

  // Only the shared user-settings repository is set, the same instance that
  // BroadcastDisplayServicePresenter receives.
  private BroadcastSettingsPresenter injectBroadcastSettingsPresenter(
      BroadcastSettingsPresenter instance) {
    BroadcastSettingsPresenter_MembersInjector.injectUserSettingsRepository(instance, provideUserSettingsRepositoryProvider.get());
    return instance;
  }

  private GamePickerPresenter injectGamePickerPresenter(GamePickerPresenter instance) {
    GamePickerPresenter_MembersInjector.injectGameInteractor(instance, provideGameInteractorProvider.get());
    return instance;
  }

  private AgreementPresenter injectAgreementPresenter(AgreementPresenter instance) {
    AgreementPresenter_MembersInjector.injectInteractor(instance, provideCurrentUserInteractorProvider.get());
    return instance;
  }

  // Sets six members, all taken from providers. The event and current-channel repositories here
  // are therefore the shared single instances, unlike the fresh ones that the two
  // broadcast-display presenters receive.
  private BroadcastCameraPresenter injectBroadcastCameraPresenter(
      BroadcastCameraPresenter instance) {
    BroadcastCameraPresenter_MembersInjector.injectBroadcastInteractor(instance, provideBroadcastInteractorProvider.get());
    BroadcastCameraPresenter_MembersInjector.injectBroadcastRepo(instance, provideBroadcastRepositoryProvider.get());
    BroadcastCameraPresenter_MembersInjector.injectEventrepository(instance, provideEventRepositoryProvider.get());
    BroadcastCameraPresenter_MembersInjector.injectCurrentChannelRepo(instance, provideCurrentChannelRepositoryProvider.get());
    BroadcastCameraPresenter_MembersInjector.injectLeagueRepo(instance, provideLeagueRepositoryProvider.get());
    BroadcastCameraPresenter_MembersInjector.injectCameraManager(instance, provideBroadcastCameraProvider.get());
    return instance;
  }

  private SecuritySettingsPresenter injectSecuritySettingsPresenter(
      SecuritySettingsPresenter instance) {
    SecuritySettingsPresenter_MembersInjector.injectInteractor(instance, provideCurrentUserInteractorProvider.get());
    return instance;
  }

  // Sets the shared current-user interactor and the OAuth repository. The OAuth repository itself
  // holds the same current-user repository that backs that interactor.
  private OauthPresenter injectOauthPresenter(OauthPresenter instance) {
    OauthPresenter_MembersInjector.injectCurrentUserInteractor(instance, provideCurrentUserInteractorProvider.get());
    OauthPresenter_MembersInjector.injectOauthRepo(instance, provideOauthRepoProvider.get());
    return instance;
  }

  private SettingsPasswordChangeHandler injectSettingsPasswordChangeHandler(
      SettingsPasswordChangeHandler instance) {
    SettingsPasswordChangeHandler_MembersInjector.injectInteractor(instance, provideCurrentUserInteractorProvider.get());
    return instance;
  }

  // ChannelPresenter receives repositories only, with no interactor. The current-user, stream and
  // league repositories it gets are the same ones that interactors and other presenters use.
  private ChannelPresenter injectChannelPresenter(ChannelPresenter instance) {
    ChannelPresenter_MembersInjector.injectChannelRepository(instance, provideChannelRepositoryProvider.get());
    ChannelPresenter_MembersInjector.injectCurrentUserRepository(instance, provideCurrentUserRepositoryProvider.get());
    ChannelPresenter_MembersInjector.injectStreamRepository(instance, provideStreamRepositoryProvider.get());
    ChannelPresenter_MembersInjector.injectClRepository(instance, provideCLRepositoryProvider.get());
    ChannelPresenter_MembersInjector.injectClipRepo(instance, provideClipRepositoryProvider.get());
    ChannelPresenter_MembersInjector.injectLeagueRepository(instance, provideLeagueRepositoryProvider.get());
    return instance;
  }

  // Gets a new ChatRepository from getChatRepository and the shared firebase repository. The
  // firebase repository is the one HomeStartPresenter also receives.
  private ChatModeBottomPresenter injectChatModeBottomPresenter(
      ChatModeBottomPresenter instance) {
    ChatModeBottomPresenter_MembersInjector.injectChatRepository(instance, getChatRepository());
    ChatModeBottomPresenter_MembersInjector.injectFbRepository(instance, provideFirebaseRepositoryProvider.get());
    return instance;
  }

  // Each injection builds its own ChatRepository and ReceivedSubscriptionStorage through
  // getChatRepository.
  private SlowModeBottomPresenter injectSlowModeBottomPresenter(
      SlowModeBottomPresenter instance) {
    SlowModeBottomPresenter_MembersInjector.injectChatRepository(instance, getChatRepository());
    return instance;
  }

  private DeleteMessageBottomFragment injectDeleteMessageBottomFragment(
      DeleteMessageBottomFragment instance) {
    DeleteMessageBottomFragment_MembersInjector.injectChatRepository(instance, getChatRepository());
    return instance;
  }

  // Sets five interactors, all shared. On a fresh component this can trigger construction of the
  // stream, channel, game and current-user chains in the order of the calls below.
  private DeepLinkParser injectDeepLinkParser(DeepLinkParser instance) {
    DeepLinkParser_MembersInjector.injectStreamInteractor(instance, provideStreamInteractorProvider.get());
    DeepLinkParser_MembersInjector.injectCurrentChannelInteractor(instance, provideCurrentChannelInteractorProvider.get());
    DeepLinkParser_MembersInjector.injectChannelInteractor(instance, provideChannelInteractorProvider.get());
    DeepLinkParser_MembersInjector.injectGameInteractor(instance, provideGameInteractorProvider.get());
    DeepLinkParser_MembersInjector.injectCurrentUserInteractor(instance, provideCurrentUserInteractorProvider.get());
    return instance;
  }

  // Collects module instances before build(). Setters only store references, and nothing is
  // validated against other modules until build() runs.
  public static final class Builder {
    private ChatModule chatModule;

    private StreamModule streamModule;

    private UserModule userModule;

    private CurrentUserModule currentUserModule;

    private ChannelModule channelModule;

    private CurrentChannelModule currentChannelModule;

    private SearchModule searchModule;

    private AppVersionModule appVersionModule;

    private GameModule gameModule;

    private FileModule fileModule;

    private LeagueModule leagueModule;

    private ReCaptchaModule reCaptchaModule;

    private SocketModule socketModule;

    private DatabaseModule databaseModule;

    private NetworkModule networkModule;

    private EventModule eventModule;

    private BroadcastModule broadcastModule;

    private CLModule cLModule;

    private NotificationModule notificationModule;

    private UserSettingsModule userSettingsModule;

    private ClipModule clipModule;

    private SubscriptionModule subscriptionModule;

    private OAuthModule oAuthModule;

    private FirebaseModule firebaseModule;

    private AdsModule adsModule;

    private SharedEventsModule sharedEventsModule;

    private CacheModule cacheModule;

    /**
     * Private, so builder() is the only entry point.
     */
    private Builder() {
    }

    /**
     * Each setter rejects null through Preconditions.checkNotNull, which throws
     * NullPointerException. Calling a setter a second time replaces the earlier module, and the
     * builder is returned to allow chaining.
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

    public Builder searchModule(SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder appVersionModule(AppVersionModule appVersionModule) {
      this.appVersionModule = Preconditions.checkNotNull(appVersionModule);
      return this;
    }

    public Builder gameModule(GameModule gameModule) {
      this.gameModule = Preconditions.checkNotNull(gameModule);
      return this;
    }

    public Builder fileModule(FileModule fileModule) {
      this.fileModule = Preconditions.checkNotNull(fileModule);
      return this;
    }

    public Builder leagueModule(LeagueModule leagueModule) {
      this.leagueModule = Preconditions.checkNotNull(leagueModule);
      return this;
    }

    public Builder reCaptchaModule(ReCaptchaModule reCaptchaModule) {
      this.reCaptchaModule = Preconditions.checkNotNull(reCaptchaModule);
      return this;
    }

    public Builder socketModule(SocketModule socketModule) {
      this.socketModule = Preconditions.checkNotNull(socketModule);
      return this;
    }

    /**
     * Required: build() has no default for DatabaseModule and throws if this setter was never
     * called.
     */
    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * Required as well, and NetworkModule backs the most providers: network manager, Gson, client,
     * recovery and activation managers.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder eventModule(EventModule eventModule) {
      this.eventModule = Preconditions.checkNotNull(eventModule);
      return this;
    }

    /**
     * The third required module, the only source of the broadcast repository, interactor, display
     * manager and camera manager.
     */
    public Builder broadcastModule(BroadcastModule broadcastModule) {
      this.broadcastModule = Preconditions.checkNotNull(broadcastModule);
      return this;
    }

    public Builder cLModule(CLModule cLModule) {
      this.cLModule = Preconditions.checkNotNull(cLModule);
      return this;
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public Builder userSettingsModule(UserSettingsModule userSettingsModule) {
      this.userSettingsModule = Preconditions.checkNotNull(userSettingsModule);
      return this;
    }

    public Builder clipModule(ClipModule clipModule) {
      this.clipModule = Preconditions.checkNotNull(clipModule);
      return this;
    }

    public Builder subscriptionModule(SubscriptionModule subscriptionModule) {
      this.subscriptionModule = Preconditions.checkNotNull(subscriptionModule);
      return this;
    }

    /** The module is not used by this component; the argument is only checked. */
    @Deprecated
    public Builder pushModule(PushModule pushModule) {
      Preconditions.checkNotNull(pushModule);
      return this;
    }

    public Builder oAuthModule(OAuthModule oAuthModule) {
      this.oAuthModule = Preconditions.checkNotNull(oAuthModule);
      return this;
    }

    /** The module is not used by this component; the argument is only checked. */
    @Deprecated
    public Builder playerModule(PlayerModule playerModule) {
      Preconditions.checkNotNull(playerModule);
      return this;
    }

    public Builder firebaseModule(FirebaseModule firebaseModule) {
      this.firebaseModule = Preconditions.checkNotNull(firebaseModule);
      return this;
    }

    public Builder adsModule(AdsModule adsModule) {
      this.adsModule = Preconditions.checkNotNull(adsModule);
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
     * Fills every unset module that has a default with a new instance created through its
     * no-argument constructor, then checks the three required ones in the order of the constructor
     * parameters. For example,
     * builder().databaseModule(d).networkModule(n).broadcastModule(b).build() creates the other 24
     * modules itself. Calling build() twice reuses the same module objects, but yields two
     * components with separate provider fields and so separate shared instances.
     */
    public InteractorComponent build() {
      // Each null check fills the builder's own field. A later build() on the same builder
      // therefore reuses the module created here instead of making another one.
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
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      if (appVersionModule == null) {
        this.appVersionModule = new AppVersionModule();
      }
      if (gameModule == null) {
        this.gameModule = new GameModule();
      }
      if (fileModule == null) {
        this.fileModule = new FileModule();
      }
      if (leagueModule == null) {
        this.leagueModule = new LeagueModule();
      }
      if (reCaptchaModule == null) {
        this.reCaptchaModule = new ReCaptchaModule();
      }
      if (socketModule == null) {
        this.socketModule = new SocketModule();
      }
      // Throws IllegalStateException when databaseModule is still null. Because the checks run in
      // this order, a builder missing all three required modules reports DatabaseModule first.
      Preconditions.checkBuilderRequirement(databaseModule, DatabaseModule.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      if (eventModule == null) {
        this.eventModule = new EventModule();
      }
      // A missing BroadcastModule is reported only after the database and network checks have
      // passed.
      Preconditions.checkBuilderRequirement(broadcastModule, BroadcastModule.class);
      if (cLModule == null) {
        this.cLModule = new CLModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (userSettingsModule == null) {
        this.userSettingsModule = new UserSettingsModule();
      }
      if (clipModule == null) {
        this.clipModule = new ClipModule();
      }
      if (subscriptionModule == null) {
        this.subscriptionModule = new SubscriptionModule();
      }
      if (oAuthModule == null) {
        this.oAuthModule = new OAuthModule();
      }
      if (firebaseModule == null) {
        this.firebaseModule = new FirebaseModule();
      }
      if (adsModule == null) {
        this.adsModule = new AdsModule();
      }
      if (sharedEventsModule == null) {
        this.sharedEventsModule = new SharedEventsModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      // All 27 arguments are non-null at this point, so initialize can hand every module to its
      // factories.
      return new DaggerInteractorComponent(chatModule, streamModule, userModule, currentUserModule, channelModule, currentChannelModule, searchModule, appVersionModule, gameModule, fileModule, leagueModule, reCaptchaModule, socketModule, databaseModule, networkModule, eventModule, broadcastModule, cLModule, notificationModule, userSettingsModule, clipModule, subscriptionModule, oAuthModule, firebaseModule, adsModule, sharedEventsModule, cacheModule);
    }
  }
}
