/*
 * Supplies a small set of shared view-layer objects (navigation manager, screen result provider,
 * orientation controller, tag-event subject, common requests, deeplink processor and app-version
 * interactor) to activities, fragments, dialogs and custom views. The nested Builder collects up
 * to five modules, creates a default instance for any that was not set, and hands them to the
 * private constructor. The constructor runs initialize, which builds one memoizing provider per
 * binding. Each public inject overload forwards to a private method that reads those providers and
 * passes the values to the matching members injector, and the four accessor methods read the same
 * providers. Because every provider is wrapped in DoubleCheck, all consumers of one component
 * share a single lazily created instance of each binding.
 */
package ru.synetix.mobile.dagger.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.subjects.Subject;

import javax.inject.Provider;

import ru.synetix.mobile.dagger.module.AppVersionModule;
import ru.synetix.mobile.dagger.module.AppVersionModule_ProvideAppVersionInteractorFactory;
import ru.synetix.mobile.dagger.module.AppVersionModule_ProvideAppVersionRepositoryFactory;
import ru.synetix.mobile.dagger.module.ChannelModule;
import ru.synetix.mobile.dagger.module.CommonRequestsModule;
import ru.synetix.mobile.dagger.module.CommonRequestsModule_ProvideCommonRequestsFactory;
import ru.synetix.mobile.dagger.module.CurrentUserModule;
import ru.synetix.mobile.dagger.module.NavigationModule;
import ru.synetix.mobile.dagger.module.NavigationModule_ProvideDeeplinkProcessorFactory;
import ru.synetix.mobile.dagger.module.NavigationModule_ProvideNavigationManagerFactory;
import ru.synetix.mobile.dagger.module.NavigationModule_ProvideOrientationControllerFactory;
import ru.synetix.mobile.dagger.module.NetworkModule;
import ru.synetix.mobile.dagger.module.ScreenResultModule;
import ru.synetix.mobile.dagger.module.ScreenResultModule_ProvideScreenResultProviderFactory;
import ru.synetix.mobile.dagger.module.TagsViewModule;
import ru.synetix.mobile.dagger.module.TagsViewModule_ProvideFilterTagsEventsFactory;
import ru.synetix.mobile.domain.interactor.IAppVersionInteractor;
import ru.synetix.mobile.storage.repository.IAppVersionRepository;
import ru.synetix.mobile.view.channel.ban.ChannelBannedFragment;
import ru.synetix.mobile.view.channel.challengelive.CLFragment;
import ru.synetix.mobile.view.channel.links.newlink.ChooseLinkTypeFragment;
import ru.synetix.mobile.view.channel.links.newlink.NewChannelLinkFragment;
import ru.synetix.mobile.view.channel.stream.ChannelListItemView;
import ru.synetix.mobile.view.channel.stream.ChannelListItemView_MembersInjector;
import ru.synetix.mobile.view.chat.management.ManageChatBottomFragment;
import ru.synetix.mobile.view.chat.management.ManageChatBottomFragment_MembersInjector;
import ru.synetix.mobile.view.chat.settings.chatmode.ChatModeBottomFragment;
import ru.synetix.mobile.view.chat.settings.chatmode.ChatModeBottomFragment_MembersInjector;
import ru.synetix.mobile.view.chat.settings.slowmode.SlowModeBottomFragment;
import ru.synetix.mobile.view.chat.settings.slowmode.SlowModeBottomFragment_MembersInjector;
import ru.synetix.mobile.view.chat.users.ChatUsersFragment;
import ru.synetix.mobile.view.common.component.amazing.AmazingDialog;
import ru.synetix.mobile.view.common.component.amazing.AmazingDialog_MembersInjector;
import ru.synetix.mobile.view.common.component.streamsort.SortStreamView;
import ru.synetix.mobile.view.common.component.streamsort.SortStreamView_MembersInjector;
import ru.synetix.mobile.view.common.webview.WebViewFragment;
import ru.synetix.mobile.view.deeplinkage.DeeplinkActivity;
import ru.synetix.mobile.view.deeplinkage.DeeplinkActivity_MembersInjector;
import ru.synetix.mobile.view.deeplinkage.DeeplinkErrorFragment;
import ru.synetix.mobile.view.deeplinkage.DeeplinkErrorFragment_MembersInjector;
import ru.synetix.mobile.view.game.game.GameFragment;
import ru.synetix.mobile.view.league.guide.LeagueGuideFragment;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.navcontainers.GamesNavigationContainerFragment;
import ru.synetix.mobile.view.navigation.navcontainers.GamesNavigationContainerFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.navcontainers.HomeNavigationContainerFragment;
import ru.synetix.mobile.view.navigation.navcontainers.HomeNavigationContainerFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.navcontainers.LeagueNavigationContainerFragment;
import ru.synetix.mobile.view.navigation.navcontainers.LeagueNavigationContainerFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.navcontainers.SearchNavigationContainerFragment;
import ru.synetix.mobile.view.navigation.navcontainers.SearchNavigationContainerFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.navcontainers.SubsNavigationContainerFragment;
import ru.synetix.mobile.view.navigation.navcontainers.SubsNavigationContainerFragment_MembersInjector;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;
import ru.synetix.mobile.view.news.NewsFragment;
import ru.synetix.mobile.view.settings.SettingsFragment;
import ru.synetix.mobile.view.settings.notification.EditNotificationsFragment;
import ru.synetix.mobile.view.settings.password.SettingsPasswordChangeFragment;
import ru.synetix.mobile.view.settings.security.SecuritySettingsFragment;
import ru.synetix.mobile.view.settings.video.VideoSettingsFragment;
import ru.synetix.mobile.view.start.CommonRequests;
import ru.synetix.mobile.view.start.DeeplinkProcessor;
import ru.synetix.mobile.view.start.MainActivity;
import ru.synetix.mobile.view.start.MainActivity_MembersInjector;
import ru.synetix.mobile.view.start.OldVersionErrorFragment;
import ru.synetix.mobile.view.start.games.allgames.AllGamesFragment;
import ru.synetix.mobile.view.start.games.filtertags.FilterTagsButton;
import ru.synetix.mobile.view.start.games.filtertags.FilterTagsButton_MembersInjector;
import ru.synetix.mobile.view.start.games.tagsstreams.NewSelectedTags;
import ru.synetix.mobile.view.start.home.archive.ArchiveStreamsFragment;
import ru.synetix.mobile.view.start.home.archive.HomeArchiveMediaContainerView;
import ru.synetix.mobile.view.start.home.archive.HomeArchiveMediaContainerView_MembersInjector;
import ru.synetix.mobile.view.start.home.games.HomeGamesView;
import ru.synetix.mobile.view.start.home.games.HomeGamesView_MembersInjector;
import ru.synetix.mobile.view.start.home.live.HomeLiveMediaContainerView;
import ru.synetix.mobile.view.start.home.live.HomeLiveMediaContainerView_MembersInjector;
import ru.synetix.mobile.view.start.search.SearchFragment;
import ru.synetix.mobile.view.start.search.channel.ChannelSearchFragment;
import ru.synetix.mobile.view.start.search.channel.ChannelSearchFragment_MembersInjector;
import ru.synetix.mobile.view.start.search.general.GeneralSearchFragment;
import ru.synetix.mobile.view.start.search.general.GeneralSearchFragment_MembersInjector;
import ru.synetix.mobile.view.start.search.stream.StreamSearchFragment;
import ru.synetix.mobile.view.start.search.stream.StreamSearchFragment_MembersInjector;
import ru.synetix.mobile.view.stream.OrientationController;
import ru.synetix.mobile.view.subscription.buy.BuySubscriptionDialog;
import ru.synetix.mobile.view.support.LicencesFragment;
import ru.synetix.mobile.view.support.SupportFragment;
import ru.synetix.mobile.view.user.UserView;
import ru.synetix.mobile.view.user.UserView_MembersInjector;
import ru.synetix.mobile.view.user.activation.ActivationErrorFragment;
import ru.synetix.mobile.view.user.followed.base.BaseFollowedChannelsFragment;
import ru.synetix.mobile.view.user.login.LoginFragment;
import ru.synetix.mobile.view.user.login.LoginWithOtherServicesFragment;
import ru.synetix.mobile.view.user.login_email.LoginEmailFragment;
import ru.synetix.mobile.view.user.login_email.oauth.OauthFragment;
import ru.synetix.mobile.view.user.password_change.PasswordChangeFragment;
import ru.synetix.mobile.view.user.password_change.PasswordDeeplinkErrorFragment;
import ru.synetix.mobile.view.user.profile.base.BaseProfileFragment;
import ru.synetix.mobile.view.user.registration.fill_fields.RegistrationFragment;
import ru.synetix.mobile.view.user.registration.success.RegistrationSuccessFragment;
import ru.synetix.mobile.view.user.restore.RestorePasswordFragment;
import ru.synetix.mobile.view.user.restore.success.RestoreSuccessFragment;

/**
 * Implements ViewComponent by holding eight memoized providers and routing each inject overload to
 * a per-type helper. The class-wide suppression covers raw-type and unchecked warnings from the
 * provider fields and the factory wiring. Instances can only be obtained through builder() or
 * create(), because the constructor is private. Two components built separately hold separate
 * providers, so they never share a navigation manager or any other binding, even when they were
 * built from the same module objects.
 */
@SuppressWarnings({
    "rawtypes",
    "unchecked"
})
public final class DaggerViewComponent implements ViewComponent {
  // Cached source of the navigation manager. It is read by almost every inject helper and by
  // navigationManager(), so all of them receive the same object for the life of this component.
  private Provider<NavigationManager> provideNavigationManagerProvider;

  // Cached source of the screen result provider. It feeds screenResultProvider(), MainActivity,
  // every fragment wired through NavigationFragment_MembersInjector, AmazingDialog, SortStreamView
  // and the three bottom-sheet fragments.
  private Provider<ScreenResultProvider> provideScreenResultProvider;

  // Cached orientation controller. It comes from the same NavigationModule instance as the
  // navigation manager and the deeplink processor, and is injected together with them into
  // MainActivity and the navigation-fragment group.
  private Provider<OrientationController> provideOrientationControllerProvider;

  // Cached RxJava Subject of NewSelectedTags. Because a Subject both accepts and emits items, this
  // one shared instance lets tagsEvents() callers and the three media and list views use the same
  // event stream.
  private Provider<Subject<NewSelectedTags>> provideFilterTagsEventsProvider;

  // Cached CommonRequests. Its only consumer in this component is injectMainActivity, and no
  // accessor method exposes it.
  private Provider<CommonRequests> provideCommonRequestsProvider;

  // Cached deeplink processor. It is injected into MainActivity, DeeplinkActivity and
  // DeeplinkErrorFragment, so all three work with one processor object.
  private Provider<DeeplinkProcessor> provideDeeplinkProcessorProvider;

  // Cached app-version interactor. It is built from AppVersionModule plus the repository provider
  // below, and MainActivity is its only injection target here.
  private Provider<IAppVersionInteractor> provideAppVersionInteractorProvider;

  // Cached app-version repository. No accessor or inject helper reads it directly. It exists to be
  // handed to the interactor factory in initialize, which must therefore assign it first.
  private Provider<IAppVersionRepository> provideAppVersionRepositoryProvider;

  // Reached only from Builder.build, which has already replaced every null module with a default
  // instance, so all five parameters are non-null here. Running initialize inside the constructor
  // guarantees that every provider field is assigned before the component is returned to any
  // caller.
  private DaggerViewComponent(NavigationModule navigationModuleParam,
      AppVersionModule appVersionModuleParam, ScreenResultModule screenResultModuleParam,
      TagsViewModule tagsViewModuleParam, CommonRequestsModule commonRequestsModuleParam) {
    // No object graph is built at this point. initialize only creates provider wrappers, and each
    // real object is made on the first get() call on its provider.
    initialize(navigationModuleParam, appVersionModuleParam, screenResultModuleParam, tagsViewModuleParam, commonRequestsModuleParam);
  }

  // Returns a fresh Builder each time. Builders share no state, so modules set on one builder
  // never leak into a component built from another.
  public static Builder builder() {
    return new Builder();
  }

  // Shortcut for building with all defaults. It is equivalent to builder().build() with no setters
  // called, so each of the five modules is created with its no-argument constructor. Example: two
  // create() calls yield two components with independent caches, and navigationManager() on each
  // returns a different object.
  public static ViewComponent create() {
    return new Builder().build();
  }

  // Wraps each module factory in DoubleCheck.provider. The wrapper calls the underlying factory
  // only on the first get(), stores the result, and returns that stored object on every later
  // get(), using locking so that concurrent first calls still produce one instance. The repository
  // must be assigned before the interactor, because the interactor factory takes the repository
  // provider field as an argument.
  @SuppressWarnings("unchecked")
  private void initialize(final NavigationModule navigationModuleParam,
      final AppVersionModule appVersionModuleParam,
      final ScreenResultModule screenResultModuleParam, final TagsViewModule tagsViewModuleParam,
      final CommonRequestsModule commonRequestsModuleParam) {
    // The same navigationModuleParam object backs three bindings (navigation manager, orientation
    // controller and deeplink processor), so any state held by that module is seen by all three
    // factories.
    this.provideNavigationManagerProvider = DoubleCheck.provider(NavigationModule_ProvideNavigationManagerFactory.create(navigationModuleParam));
    this.provideScreenResultProvider = DoubleCheck.provider(ScreenResultModule_ProvideScreenResultProviderFactory.create(screenResultModuleParam));
    this.provideOrientationControllerProvider = DoubleCheck.provider(NavigationModule_ProvideOrientationControllerFactory.create(navigationModuleParam));
    this.provideFilterTagsEventsProvider = DoubleCheck.provider(TagsViewModule_ProvideFilterTagsEventsFactory.create(tagsViewModuleParam));
    // The common-requests binding is registered like the others but is only pulled when a
    // MainActivity is injected. Until then its module method is never invoked.
    this.provideCommonRequestsProvider = DoubleCheck.provider(CommonRequestsModule_ProvideCommonRequestsFactory.create(commonRequestsModuleParam));
    this.provideDeeplinkProcessorProvider = DoubleCheck.provider(NavigationModule_ProvideDeeplinkProcessorFactory.create(navigationModuleParam));
    // This assignment has to come before the next line. If the order were swapped, the interactor
    // factory would capture the field while it is still null instead of the memoized repository
    // provider.
    this.provideAppVersionRepositoryProvider = DoubleCheck.provider(AppVersionModule_ProvideAppVersionRepositoryFactory.create(appVersionModuleParam));
    // Passing the DoubleCheck-wrapped repository provider, rather than a raw factory, means any
    // repository the interactor factory obtains from it is the one cached repository of this
    // component.
    this.provideAppVersionInteractorProvider = DoubleCheck.provider(AppVersionModule_ProvideAppVersionInteractorFactory.create(appVersionModuleParam, provideAppVersionRepositoryProvider));
  }

  // The first call creates the navigation manager through the module. Every later call, and every
  // inject helper, gets that same object. Example: navigationManager() == navigationManager()
  // holds for one component.
  @Override
  public NavigationManager navigationManager() {
    return provideNavigationManagerProvider.get();
  }

  // Returns the same cached object that is injected into the fragments, dialogs and views that
  // take a screen result provider, so code holding the component reaches the same instance they
  // do.
  @Override
  public ScreenResultProvider screenResultProvider() {
    return provideScreenResultProvider.get();
  }

  // Shares its cache with the fragments that receive an orientation controller and with
  // MainActivity.
  @Override
  public OrientationController orientationController() {
    return provideOrientationControllerProvider.get();
  }

  // Returns the shared Subject that is also injected into HomeLiveMediaContainerView,
  // HomeArchiveMediaContainerView and ChannelListItemView. Items pushed on the returned subject
  // therefore go to whatever subscribers those views attach to the same instance.
  @Override
  public Subject<NewSelectedTags> tagsEvents() {
    return provideFilterTagsEventsProvider.get();
  }

  // Java picks an inject overload from the argument's static type at compile time. A reference
  // declared as a wider type than MainActivity will not reach this overload, and the call will not
  // compile unless some other overload accepts that type.
  @Override
  public void inject(MainActivity mainActivity) {
    // The helper returns the instance, but the returned value is not needed here. The helper's
    // @CanIgnoreReturnValue marks that dropping it is intended.
    injectMainActivity(mainActivity);
  }

  // UserView gets only the navigation manager, unlike the fragments below that also receive a
  // screen result provider and an orientation controller.
  @Override
  public void inject(UserView userView) {
    injectUserView(userView);
  }

  // Registration, login, restore and web-view screens all forward to helpers that apply the same
  // three NavigationFragment_MembersInjector calls.
  @Override
  public void inject(RegistrationFragment registrationFragment) {
    injectRegistrationFragment(registrationFragment);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  @Override
  public void inject(LoginEmailFragment loginEmailFragment) {
    injectLoginEmailFragment(loginEmailFragment);
  }

  @Override
  public void inject(RestorePasswordFragment restorePasswordFragment) {
    injectRestorePasswordFragment(restorePasswordFragment);
  }

  @Override
  public void inject(RestoreSuccessFragment restoreSuccessFragment) {
    injectRestoreSuccessFragment(restoreSuccessFragment);
  }

  @Override
  public void inject(WebViewFragment webViewFragment) {
    injectWebViewFragment(webViewFragment);
  }

  @Override
  public void inject(OauthFragment oauthFragment) {
    injectOauthFragment(oauthFragment);
  }

  @Override
  public void inject(LoginWithOtherServicesFragment loginWithOtherServicesFragment) {
    injectLoginWithOtherServicesFragment(loginWithOtherServicesFragment);
  }

  @Override
  public void inject(RegistrationSuccessFragment registrationSuccessFragment) {
    injectRegistrationSuccessFragment(registrationSuccessFragment);
  }

  // The five navigation container fragments (home, search, subs, league, games) each have their
  // own members injector, and each sets only the navigation manager.
  @Override
  public void inject(HomeNavigationContainerFragment homeNavigationContainerFragment) {
    injectHomeNavigationContainerFragment(homeNavigationContainerFragment);
  }

  @Override
  public void inject(SearchNavigationContainerFragment searchNavigationContainerFragment) {
    injectSearchNavigationContainerFragment(searchNavigationContainerFragment);
  }

  @Override
  public void inject(SubsNavigationContainerFragment subsNavigationContainerFragment) {
    injectSubsNavigationContainerFragment(subsNavigationContainerFragment);
  }

  @Override
  public void inject(LeagueNavigationContainerFragment leagueNavigationContainerFragment) {
    injectLeagueNavigationContainerFragment(leagueNavigationContainerFragment);
  }

  @Override
  public void inject(GamesNavigationContainerFragment gamesNavigationContainerFragment) {
    injectGamesNavigationContainerFragment(gamesNavigationContainerFragment);
  }

  // Password change and its deeplink-error screen use the shared three-value navigation-fragment
  // injection.
  @Override
  public void inject(PasswordChangeFragment passwordChangeFragment) {
    injectPasswordChangeFragment(passwordChangeFragment);
  }

  @Override
  public void inject(PasswordDeeplinkErrorFragment passwordDeeplinkErrorFragment) {
    injectPasswordDeeplinkErrorFragment(passwordDeeplinkErrorFragment);
  }

  // General, channel and stream search fragments receive only the navigation manager through their
  // own injectors. The plain SearchFragment overload further down instead gets the full
  // navigation-fragment trio.
  @Override
  public void inject(GeneralSearchFragment generalSearchFragment) {
    injectGeneralSearchFragment(generalSearchFragment);
  }

  @Override
  public void inject(ChannelSearchFragment channelSearchFragment) {
    injectChannelSearchFragment(channelSearchFragment);
  }

  // HomeGamesView is a view, not a fragment, and gets only the navigation manager.
  @Override
  public void inject(HomeGamesView homeGamesView) {
    injectHomeGamesView(homeGamesView);
  }

  // DeeplinkErrorFragment is the only target that combines the navigation-fragment trio with a
  // deeplink processor.
  @Override
  public void inject(DeeplinkErrorFragment deeplinkErrorFragment) {
    injectDeeplinkErrorFragment(deeplinkErrorFragment);
  }

  // DeeplinkActivity receives the navigation manager and the deeplink processor, but no screen
  // result provider or orientation controller.
  @Override
  public void inject(DeeplinkActivity deeplinkActivity) {
    injectDeeplinkActivity(deeplinkActivity);
  }

  @Override
  public void inject(ActivationErrorFragment activationErrorFragment) {
    injectActivationErrorFragment(activationErrorFragment);
  }

  @Override
  public void inject(StreamSearchFragment streamSearchFragment) {
    injectStreamSearchFragment(streamSearchFragment);
  }

  // Channel, chat, games, news, settings, archive, search, subscription, followed-channel and
  // profile screens listed from here on all use the shared three-value injection.
  @Override
  public void inject(ChannelBannedFragment channelBannedFragment) {
    injectChannelBannedFragment(channelBannedFragment);
  }

  @Override
  public void inject(CLFragment clFragment) {
    injectCLFragment(clFragment);
  }

  @Override
  public void inject(ChooseLinkTypeFragment chooseLinkTypeFragment) {
    injectChooseLinkTypeFragment(chooseLinkTypeFragment);
  }

  @Override
  public void inject(NewChannelLinkFragment newChannelLinkFragment) {
    injectNewChannelLinkFragment(newChannelLinkFragment);
  }

  @Override
  public void inject(ChatUsersFragment chatUsersFragment) {
    injectChatUsersFragment(chatUsersFragment);
  }

  @Override
  public void inject(AllGamesFragment allGamesFragment) {
    injectAllGamesFragment(allGamesFragment);
  }

  @Override
  public void inject(GameFragment gameFragment) {
    injectGameFragment(gameFragment);
  }

  @Override
  public void inject(NewsFragment newsFragment) {
    injectNewsFragment(newsFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  @Override
  public void inject(SecuritySettingsFragment securitySettingsFragment) {
    injectSecuritySettingsFragment(securitySettingsFragment);
  }

  @Override
  public void inject(EditNotificationsFragment editNotificationsFragment) {
    injectEditNotificationsFragment(editNotificationsFragment);
  }

  @Override
  public void inject(VideoSettingsFragment videoSettingsFragment) {
    injectVideoSettingsFragment(videoSettingsFragment);
  }

  @Override
  public void inject(ArchiveStreamsFragment archiveStreamsFragment) {
    injectArchiveStreamsFragment(archiveStreamsFragment);
  }

  @Override
  public void inject(SearchFragment searchFragment) {
    injectSearchFragment(searchFragment);
  }

  @Override
  public void inject(BuySubscriptionDialog buySubscriptionDialog) {
    injectBuySubscriptionDialog(buySubscriptionDialog);
  }

  @Override
  public void inject(BaseFollowedChannelsFragment baseFollowedChannelsFragment) {
    injectBaseFollowedChannelsFragment(baseFollowedChannelsFragment);
  }

  @Override
  public void inject(BaseProfileFragment baseProfileFragment) {
    injectBaseProfileFragment(baseProfileFragment);
  }

  // FilterTagsButton gets only the navigation manager. It is not given the tag-event subject, even
  // though that subject carries NewSelectedTags.
  @Override
  public void inject(FilterTagsButton filterTagsButton) {
    injectFilterTagsButton(filterTagsButton);
  }

  // The live and archive media containers and the channel list item are the three targets that
  // receive the shared tag-event subject.
  @Override
  public void inject(HomeLiveMediaContainerView homeLiveMediaContainerView) {
    injectHomeLiveMediaContainerView(homeLiveMediaContainerView);
  }

  @Override
  public void inject(HomeArchiveMediaContainerView homeArchiveMediaContainerView) {
    injectHomeArchiveMediaContainerView(homeArchiveMediaContainerView);
  }

  @Override
  public void inject(ChannelListItemView channelListItemView) {
    injectChannelListItemView(channelListItemView);
  }

  // AmazingDialog receives a screen result provider and a navigation manager through its own
  // injector, not the navigation-fragment one.
  @Override
  public void inject(AmazingDialog amazingDialog) {
    injectAmazingDialog(amazingDialog);
  }

  @Override
  public void inject(SettingsPasswordChangeFragment settingsPasswordChangeFragment) {
    injectSettingsPasswordChangeFragment(settingsPasswordChangeFragment);
  }

  // SortStreamView takes only the screen result provider.
  @Override
  public void inject(SortStreamView sortStreamView) {
    injectSortStreamView(sortStreamView);
  }

  // ManageChatBottomFragment, ChatModeBottomFragment and SlowModeBottomFragment each receive only
  // the screen result provider.
  @Override
  public void inject(ManageChatBottomFragment manageChatBottomFragment) {
    injectManageChatBottomFragment(manageChatBottomFragment);
  }

  // OldVersionErrorFragment, SupportFragment, LicencesFragment and LeagueGuideFragment go through
  // the shared three-value injection.
  @Override
  public void inject(OldVersionErrorFragment oldVersionErrorFragment) {
    injectOldVersionErrorFragment(oldVersionErrorFragment);
  }

  @Override
  public void inject(SupportFragment supportFragment) {
    injectSupportFragment(supportFragment);
  }

  @Override
  public void inject(LicencesFragment licencesFragment) {
    injectLicencesFragment(licencesFragment);
  }

  @Override
  public void inject(ChatModeBottomFragment chatModeBottomFragment) {
    injectChatModeBottomFragment(chatModeBottomFragment);
  }

  @Override
  public void inject(SlowModeBottomFragment slowModeBottomFragment) {
    injectSlowModeBottomFragment(slowModeBottomFragment);
  }

  @Override
  public void inject(LeagueGuideFragment leagueGuideFragment) {
    injectLeagueGuideFragment(leagueGuideFragment);
  }

  // Sets six dependencies on a MainActivity, each read from the cached providers. This is the only
  // place where CommonRequests and the app-version interactor are consumed, so injecting a
  // MainActivity is what first creates them. The sequence of calls only decides which objects get
  // created first. Each value is a cached singleton of this component, so injecting a second
  // MainActivity hands it the very same objects as the first.
  @CanIgnoreReturnValue
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectCommonRequests(instance, provideCommonRequestsProvider.get());
    MainActivity_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    MainActivity_MembersInjector.injectDeeplinkProcessor(instance, provideDeeplinkProcessorProvider.get());
    // The first get() here invokes the interactor factory with the cached repository provider.
    // Later MainActivity injections reuse the stored interactor without calling the factory again.
    MainActivity_MembersInjector.injectAppVersionInteractor(instance, provideAppVersionInteractorProvider.get());
    MainActivity_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    MainActivity_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    return instance;
  }

  // Single-field injection. Reusing the component for many UserView instances costs only a cached
  // read after the first navigation manager has been created.
  @CanIgnoreReturnValue
  private UserView injectUserView(UserView instance) {
    UserView_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    return instance;
  }

  // Applies the three shared navigation-fragment fields (navigation manager, screen result
  // provider, orientation controller). The same three lines recur in every helper that uses
  // NavigationFragment_MembersInjector, so a new dependency added to that injector must be added
  // to each of those helpers.
  @CanIgnoreReturnValue
  private RegistrationFragment injectRegistrationFragment(RegistrationFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LoginEmailFragment injectLoginEmailFragment(LoginEmailFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  // Same three-value injection as the other navigation fragments. The instance is returned only so
  // that callers may chain it.
  @CanIgnoreReturnValue
  private RestorePasswordFragment injectRestorePasswordFragment(
      RestorePasswordFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private RestoreSuccessFragment injectRestoreSuccessFragment(RestoreSuccessFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  // The web-view fragment gets the same navigation trio as the login screens, and it shares their
  // objects because all of them read the same cached providers.
  @CanIgnoreReturnValue
  private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private OauthFragment injectOauthFragment(OauthFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LoginWithOtherServicesFragment injectLoginWithOtherServicesFragment(
      LoginWithOtherServicesFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private RegistrationSuccessFragment injectRegistrationSuccessFragment(
      RegistrationSuccessFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  // Container fragments use their own members injector type and set just the navigation manager.
  // They never receive a screen result provider or an orientation controller from this component.
  @CanIgnoreReturnValue
  private HomeNavigationContainerFragment injectHomeNavigationContainerFragment(
      HomeNavigationContainerFragment instance) {
    HomeNavigationContainerFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SearchNavigationContainerFragment injectSearchNavigationContainerFragment(
      SearchNavigationContainerFragment instance) {
    SearchNavigationContainerFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SubsNavigationContainerFragment injectSubsNavigationContainerFragment(
      SubsNavigationContainerFragment instance) {
    SubsNavigationContainerFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LeagueNavigationContainerFragment injectLeagueNavigationContainerFragment(
      LeagueNavigationContainerFragment instance) {
    LeagueNavigationContainerFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private GamesNavigationContainerFragment injectGamesNavigationContainerFragment(
      GamesNavigationContainerFragment instance) {
    GamesNavigationContainerFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private PasswordChangeFragment injectPasswordChangeFragment(PasswordChangeFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private PasswordDeeplinkErrorFragment injectPasswordDeeplinkErrorFragment(
      PasswordDeeplinkErrorFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  // The three sub-search fragments each set only the navigation manager through their own injector
  // classes.
  @CanIgnoreReturnValue
  private GeneralSearchFragment injectGeneralSearchFragment(GeneralSearchFragment instance) {
    GeneralSearchFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ChannelSearchFragment injectChannelSearchFragment(ChannelSearchFragment instance) {
    ChannelSearchFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private HomeGamesView injectHomeGamesView(HomeGamesView instance) {
    HomeGamesView_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    return instance;
  }

  // Runs the shared navigation-fragment trio first and then the fragment's own injector for the
  // deeplink processor. The processor it receives is the one MainActivity and DeeplinkActivity
  // also get.
  @CanIgnoreReturnValue
  private DeeplinkErrorFragment injectDeeplinkErrorFragment(DeeplinkErrorFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    DeeplinkErrorFragment_MembersInjector.injectDeeplinkProcessor(instance, provideDeeplinkProcessorProvider.get());
    return instance;
  }

  // Both values come from cached providers. Example: a MainActivity and a DeeplinkActivity
  // injected from one component hold the same navigation manager and the same deeplink processor.
  @CanIgnoreReturnValue
  private DeeplinkActivity injectDeeplinkActivity(DeeplinkActivity instance) {
    DeeplinkActivity_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    DeeplinkActivity_MembersInjector.injectDeeplinkProcessor(instance, provideDeeplinkProcessorProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ActivationErrorFragment injectActivationErrorFragment(ActivationErrorFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private StreamSearchFragment injectStreamSearchFragment(StreamSearchFragment instance) {
    StreamSearchFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    return instance;
  }

  // Channel-related fragments (banned, CLFragment, link type, new link) all use the three-value
  // navigation-fragment injection.
  @CanIgnoreReturnValue
  private ChannelBannedFragment injectChannelBannedFragment(ChannelBannedFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private CLFragment injectCLFragment(CLFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ChooseLinkTypeFragment injectChooseLinkTypeFragment(ChooseLinkTypeFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private NewChannelLinkFragment injectNewChannelLinkFragment(NewChannelLinkFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  // ChatUsersFragment gets the navigation trio, while the chat bottom-sheet fragments further down
  // get only the screen result provider.
  @CanIgnoreReturnValue
  private ChatUsersFragment injectChatUsersFragment(ChatUsersFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private AllGamesFragment injectAllGamesFragment(AllGamesFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private GameFragment injectGameFragment(GameFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private NewsFragment injectNewsFragment(NewsFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  // The settings screens (general, security, notifications, video, password change) each receive
  // the same three navigation-fragment values.
  @CanIgnoreReturnValue
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SecuritySettingsFragment injectSecuritySettingsFragment(
      SecuritySettingsFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private EditNotificationsFragment injectEditNotificationsFragment(
      EditNotificationsFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private VideoSettingsFragment injectVideoSettingsFragment(VideoSettingsFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ArchiveStreamsFragment injectArchiveStreamsFragment(ArchiveStreamsFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SearchFragment injectSearchFragment(SearchFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  // BuySubscriptionDialog is injected through the navigation-fragment injector like the
  // full-screen fragments, unlike AmazingDialog, which has its own injector.
  @CanIgnoreReturnValue
  private BuySubscriptionDialog injectBuySubscriptionDialog(BuySubscriptionDialog instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private BaseFollowedChannelsFragment injectBaseFollowedChannelsFragment(
      BaseFollowedChannelsFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private BaseProfileFragment injectBaseProfileFragment(BaseProfileFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  // Only the navigation manager is set. The tag-event subject is not passed to this button here.
  @CanIgnoreReturnValue
  private FilterTagsButton injectFilterTagsButton(FilterTagsButton instance) {
    FilterTagsButton_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    return instance;
  }

  // Sets the navigation manager and the shared tag-event subject. Every container injected from
  // one component subscribes to or emits on the same Subject instance that tagsEvents() returns.
  @CanIgnoreReturnValue
  private HomeLiveMediaContainerView injectHomeLiveMediaContainerView(
      HomeLiveMediaContainerView instance) {
    HomeLiveMediaContainerView_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    HomeLiveMediaContainerView_MembersInjector.injectTagsEvents(instance, provideFilterTagsEventsProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private HomeArchiveMediaContainerView injectHomeArchiveMediaContainerView(
      HomeArchiveMediaContainerView instance) {
    HomeArchiveMediaContainerView_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    HomeArchiveMediaContainerView_MembersInjector.injectTagsEvents(instance, provideFilterTagsEventsProvider.get());
    return instance;
  }

  // List item views may be injected many times. After the first creation each call is two cached
  // reads, and every item gets the same navigation manager and the same Subject.
  @CanIgnoreReturnValue
  private ChannelListItemView injectChannelListItemView(ChannelListItemView instance) {
    ChannelListItemView_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    ChannelListItemView_MembersInjector.injectTagsEvents(instance, provideFilterTagsEventsProvider.get());
    return instance;
  }

  // Sets the screen result provider before the navigation manager. The two reads are independent
  // cached lookups, so their order has no effect on the values injected.
  @CanIgnoreReturnValue
  private AmazingDialog injectAmazingDialog(AmazingDialog instance) {
    AmazingDialog_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    AmazingDialog_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SettingsPasswordChangeFragment injectSettingsPasswordChangeFragment(
      SettingsPasswordChangeFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  // Single dependency. The sort view shares the screen result provider with the fragments, so
  // objects exchanged through it are seen by both.
  @CanIgnoreReturnValue
  private SortStreamView injectSortStreamView(SortStreamView instance) {
    SortStreamView_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    return instance;
  }

  // Bottom-sheet fragment wired only with the screen result provider through its own members
  // injector.
  @CanIgnoreReturnValue
  private ManageChatBottomFragment injectManageChatBottomFragment(
      ManageChatBottomFragment instance) {
    ManageChatBottomFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    return instance;
  }

  // Uses the same three-value navigation-fragment injection as the other full-screen fragments.
  @CanIgnoreReturnValue
  private OldVersionErrorFragment injectOldVersionErrorFragment(OldVersionErrorFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SupportFragment injectSupportFragment(SupportFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LicencesFragment injectLicencesFragment(LicencesFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  // Like the other bottom sheets, it gets only the shared screen result provider.
  @CanIgnoreReturnValue
  private ChatModeBottomFragment injectChatModeBottomFragment(ChatModeBottomFragment instance) {
    ChatModeBottomFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    return instance;
  }

  // Same single-value injection as the chat mode sheet, with its own injector class.
  @CanIgnoreReturnValue
  private SlowModeBottomFragment injectSlowModeBottomFragment(SlowModeBottomFragment instance) {
    SlowModeBottomFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    return instance;
  }

  // Uses the same three navigation-fragment calls as the other fragments in that group.
  @CanIgnoreReturnValue
  private LeagueGuideFragment injectLeagueGuideFragment(LeagueGuideFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, provideNavigationManagerProvider.get());
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, provideScreenResultProvider.get());
    NavigationFragment_MembersInjector.injectOrientationController(instance, provideOrientationControllerProvider.get());
    return instance;
  }

  // Mutable collector of modules for one component. Setters store a non-null module and return
  // this for chaining. build() fills the gaps with defaults and creates the component. A Builder
  // can be reused: later setter calls overwrite earlier ones, and each build() returns a new
  // component with its own caches.
  public static final class Builder {
    /**
     * Each module field stays null until its setter is called. A null at build time means "use a
     * default instance".
     */
    private NavigationModule navigationModule;

    private AppVersionModule appVersionModule;

    private ScreenResultModule screenResultModule;

    private TagsViewModule tagsViewModule;

    private CommonRequestsModule commonRequestsModule;

    /**
     * Private, so builder() is the only way to obtain a Builder.
     */
    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so null cannot be passed to
     * request the default; leave the setter uncalled instead. If the setter is called twice, the
     * second module replaces the first.
     */
    public Builder navigationModule(NavigationModule navigationModule) {
      this.navigationModule = Preconditions.checkNotNull(navigationModule);
      return this;
    }

    /**
     * Same null rule as the other setters. The module stored here backs both the app-version
     * repository and interactor bindings.
     */
    public Builder appVersionModule(AppVersionModule appVersionModule) {
      this.appVersionModule = Preconditions.checkNotNull(appVersionModule);
      return this;
    }

    /**
     * Checks the argument for null and keeps no reference to it, so whether or not this is called,
     * the built component is the same. The other deprecated setters below behave the same way.
     */
    @Deprecated
    public Builder channelModule(ChannelModule channelModule) {
      Preconditions.checkNotNull(channelModule);
      return this;
    }

    /**
     * Performs only the null check, like channelModule. No field records the module.
     */
    @Deprecated
    public Builder currentUserModule(CurrentUserModule currentUserModule) {
      Preconditions.checkNotNull(currentUserModule);
      return this;
    }

    /**
     * Same pattern as the two deprecated setters above: the null check is the only effect.
     */
    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Stores the module that supplies the screen result provider binding. Null is rejected.
     */
    public Builder screenResultModule(ScreenResultModule screenResultModule) {
      this.screenResultModule = Preconditions.checkNotNull(screenResultModule);
      return this;
    }

    /**
     * Stores the module that supplies the shared tag-event Subject. Null is rejected.
     */
    public Builder tagsViewModule(TagsViewModule tagsViewModule) {
      this.tagsViewModule = Preconditions.checkNotNull(tagsViewModule);
      return this;
    }

    /**
     * Stores the module whose CommonRequests is consumed only by MainActivity injection. Null is
     * rejected.
     */
    public Builder commonRequestsModule(CommonRequestsModule commonRequestsModule) {
      this.commonRequestsModule = Preconditions.checkNotNull(commonRequestsModule);
      return this;
    }

    /**
     * Replaces each unset module with a new default instance and writes it back into the builder
     * field, then constructs the component. Because the defaults are written back, calling build()
     * twice on one builder hands the same module objects to both components. Each component still
     * wraps them in its own DoubleCheck providers, so the objects produced are separate. Example:
     * only navigationModule set, then all four others are default-constructed here.
     */
    public ViewComponent build() {
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      if (appVersionModule == null) {
        this.appVersionModule = new AppVersionModule();
      }
      if (screenResultModule == null) {
        this.screenResultModule = new ScreenResultModule();
      }
      if (tagsViewModule == null) {
        this.tagsViewModule = new TagsViewModule();
      }
      if (commonRequestsModule == null) {
        this.commonRequestsModule = new CommonRequestsModule();
      }
      // Arguments follow the constructor's parameter order (navigation, app version, screen
      // result, tags, common requests), not the builder's field order. Every parameter has a
      // distinct type, so a swapped argument would be rejected by the compiler.
      return new DaggerViewComponent(navigationModule, appVersionModule, screenResultModule, tagsViewModule, commonRequestsModule);
    }
  }
}
