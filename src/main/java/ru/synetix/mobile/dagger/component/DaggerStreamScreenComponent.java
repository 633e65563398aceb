/*
 * Gives the stream screen's views one shared set of objects: a stream presenter, two event
 * subjects and a holder for the chat presenter, all made from a StreamScreenModule and two long
 * ids. A caller goes through builder(), sets the ViewComponent and both ids, and calls build(),
 * after which the constructor fills every provider in initialize(). Each inject overload forwards
 * to a private helper. That helper sets the view's fields, reading the navigation, screen-result,
 * orientation and tag-event objects from the ViewComponent on every call and taking the screen
 * objects from cached providers. Because those providers cache per component instance, all views
 * injected by one component see the same presenter and subjects.
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.subjects.Subject;

import javax.inject.Provider;

import ru.synetix.mobile.dagger.module.StreamScreenModule;
import ru.synetix.mobile.dagger.module.StreamScreenModule_ProvideChatPresenterFactory;
import ru.synetix.mobile.dagger.module.StreamScreenModule_ProvideLongLivingEventsFactory;
import ru.synetix.mobile.dagger.module.StreamScreenModule_ProvideStreamPresenterFactory;
import ru.synetix.mobile.dagger.module.StreamScreenModule_ProvideStreamScreenEventsFactory;
import ru.synetix.mobile.util.types.Holder;
import ru.synetix.mobile.view.chat.ChatFragment;
import ru.synetix.mobile.view.chat.ChatFragment_MembersInjector;
import ru.synetix.mobile.view.chat.ChatPresenter;
import ru.synetix.mobile.view.chat.settings.ChatSettingBottomFragment;
import ru.synetix.mobile.view.chat.settings.ChatSettingBottomFragment_MembersInjector;
import ru.synetix.mobile.view.chat.sticker.StickersPanelDialog;
import ru.synetix.mobile.view.chat.sticker.StickersPanelDialog_MembersInjector;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.stream.EventView;
import ru.synetix.mobile.view.stream.EventView_MembersInjector;
import ru.synetix.mobile.view.stream.LongLivingStreamScreenEvent;
import ru.synetix.mobile.view.stream.StreamFragment;
import ru.synetix.mobile.view.stream.StreamFragment_MembersInjector;
import ru.synetix.mobile.view.stream.StreamPresenter;
import ru.synetix.mobile.view.stream.StreamScreenEvent;
import ru.synetix.mobile.view.stream.info.StreamInfoFragment;
import ru.synetix.mobile.view.stream.info.StreamInfoFragment_MembersInjector;
import ru.synetix.mobile.view.stream.player.PlayerFragment;
import ru.synetix.mobile.view.stream.player.PlayerFragment_MembersInjector;

public final class DaggerStreamScreenComponent implements StreamScreenComponent {
  /**
   * Source of the navigation manager, screen-result provider, orientation controller and tag
   * events; the inject helpers ask it again on every call instead of keeping the results.
   */
  private final ViewComponent viewComponent;

  /**
   * Fixed-value providers for the two builder ids, so the presenter factory can receive the ids in
   * the same Provider form as its other inputs.
   */
  private Provider<Long> mcIdProvider;

  private Provider<Long> channelIdProvider;

  /**
   * Stream event subject handed to the stream, player, info, chat, stickers and chat-settings
   * views and to the presenter; because it is cached, one subject links all of them.
   */
  private Provider<Subject<StreamScreenEvent>> provideStreamScreenEventsProvider;

  /**
   * Long-living event subject, which reaches the stream fragment, chat fragment and stickers
   * dialog as well as the presenter.
   */
  private Provider<Subject<LongLivingStreamScreenEvent>> provideLongLivingEventsProvider;

  /**
   * One StreamPresenter per component, built on the first get() from both ids and both subjects;
   * the stream, player, info, stickers and event views all receive it.
   */
  private Provider<StreamPresenter> provideStreamPresenterProvider;

  /**
   * The chat presenter goes out wrapped in a Holder and only to ChatFragment; its factory takes
   * nothing but the module.
   */
  private Provider<Holder<ChatPresenter>> provideChatPresenterProvider;

  /**
   * Only build() calls this, after it has checked that the view component and both ids are set.
   */
  private DaggerStreamScreenComponent(StreamScreenModule streamScreenModuleParam,
      ViewComponent viewComponentParam, Long mcIdParam, Long channelIdParam) {
    this.viewComponent = viewComponentParam;
    initialize(streamScreenModuleParam, viewComponentParam, mcIdParam, channelIdParam);

  }

  /**
   * Returns the builder through the StreamScreenComponent.Builder interface because the
   * implementing class is private; viewComponent, mcId and channelId must all be set before
   * build().
   */
  public static StreamScreenComponent.Builder builder() {
    return new DaggerStreamScreenComponent.Builder();
  }

  /**
   * The id and subject providers must be assigned before the presenter provider, because its
   * factory is created from those fields; reversing the order would hand it fields that are still
   * null.
   */
  private void initialize(final StreamScreenModule streamScreenModuleParam,
      final ViewComponent viewComponentParam, final Long mcIdParam, final Long channelIdParam) {
    this.mcIdProvider = InstanceFactory.create(mcIdParam);
    this.channelIdProvider = InstanceFactory.create(channelIdParam);
    // DoubleCheck makes the first get() run the module method and every later get() on this
    // component return that same object, also across threads.
    this.provideStreamScreenEventsProvider = DoubleCheck.provider(StreamScreenModule_ProvideStreamScreenEventsFactory.create(streamScreenModuleParam));
    this.provideLongLivingEventsProvider = DoubleCheck.provider(StreamScreenModule_ProvideLongLivingEventsFactory.create(streamScreenModuleParam));
    this.provideStreamPresenterProvider = DoubleCheck.provider(StreamScreenModule_ProvideStreamPresenterFactory.create(streamScreenModuleParam, mcIdProvider, channelIdProvider, provideStreamScreenEventsProvider, provideLongLivingEventsProvider));
    this.provideChatPresenterProvider = DoubleCheck.provider(StreamScreenModule_ProvideChatPresenterFactory.create(streamScreenModuleParam));
  }

  @Override
  public void inject(StreamFragment fragment) {
    injectStreamFragment(fragment);
  }

  @Override
  public void inject(PlayerFragment fragment) {
    injectPlayerFragment(fragment);
  }

  @Override
  public void inject(StreamInfoFragment fragment) {
    injectStreamInfoFragment(fragment);
  }

  @Override
  public void inject(ChatFragment fragment) {
    injectChatFragment(fragment);
  }

  @Override
  public void inject(StickersPanelDialog fragment) {
    injectStickersPanelDialog(fragment);
  }

  @Override
  public void inject(ChatSettingBottomFragment fragment) {
    injectChatSettingBottomFragment(fragment);
  }

  @Override
  public void inject(EventView eventView) {
    injectEventView(eventView);
  }

  /**
   * Fields set through NavigationFragment_MembersInjector come first, then the stream fragment's
   * own; if a ViewComponent getter returns null, checkNotNull throws NullPointerException with the
   * given message.
   */
  private StreamFragment injectStreamFragment(StreamFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectOrientationController(instance, Preconditions.checkNotNull(viewComponent.orientationController(), "Cannot return null from a non-@Nullable component method"));
    // The first get() on this component creates the presenter; for example, a component built with
    // mcId 5 and channelId 7 gives this fragment and any later PlayerFragment the same presenter
    // made from 5 and 7.
    StreamFragment_MembersInjector.injectPresenter(instance, provideStreamPresenterProvider.get());
    StreamFragment_MembersInjector.injectStreamScreenEvents(instance, provideStreamScreenEventsProvider.get());
    StreamFragment_MembersInjector.injectLongLivingEvents(instance, provideLongLivingEventsProvider.get());
    return instance;
  }

  /**
   * Sets the navigation manager and orientation controller through the player's own injector
   * rather than the navigation one, and gives it no screen-result provider.
   */
  private PlayerFragment injectPlayerFragment(PlayerFragment instance) {
    PlayerFragment_MembersInjector.injectPresenter(instance, provideStreamPresenterProvider.get());
    PlayerFragment_MembersInjector.injectStreamScreenEvents(instance, provideStreamScreenEventsProvider.get());
    PlayerFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    PlayerFragment_MembersInjector.injectOrientationController(instance, Preconditions.checkNotNull(viewComponent.orientationController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the info fragment gets tag events here, read from the ViewComponent alongside the shared
   * presenter and stream events.
   */
  private StreamInfoFragment injectStreamInfoFragment(StreamInfoFragment instance) {
    StreamInfoFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    StreamInfoFragment_MembersInjector.injectStreamScreenEvents(instance, provideStreamScreenEventsProvider.get());
    StreamInfoFragment_MembersInjector.injectPresenter(instance, provideStreamPresenterProvider.get());
    StreamInfoFragment_MembersInjector.injectTagsEvents(instance, Preconditions.checkNotNull(viewComponent.tagsEvents(), "Cannot return null from a non-@Nullable component method"));
    StreamInfoFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Gets the Holder rather than a presenter, plus both subjects, so it receives the same events as
   * the stream views.
   */
  private ChatFragment injectChatFragment(ChatFragment instance) {
    ChatFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    ChatFragment_MembersInjector.injectStreamScreenEvents(instance, provideStreamScreenEventsProvider.get());
    ChatFragment_MembersInjector.injectLongLivingEvents(instance, provideLongLivingEventsProvider.get());
    ChatFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    ChatFragment_MembersInjector.injectPresenterHolder(instance, provideChatPresenterProvider.get());
    return instance;
  }

  /**
   * Same wiring as the stream fragment: navigation fields first, then the presenter and both
   * subjects.
   */
  private StickersPanelDialog injectStickersPanelDialog(StickersPanelDialog instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectOrientationController(instance, Preconditions.checkNotNull(viewComponent.orientationController(), "Cannot return null from a non-@Nullable component method"));
    StickersPanelDialog_MembersInjector.injectPresenter(instance, provideStreamPresenterProvider.get());
    StickersPanelDialog_MembersInjector.injectStreamScreenEvents(instance, provideStreamScreenEventsProvider.get());
    StickersPanelDialog_MembersInjector.injectLongLivingEvents(instance, provideLongLivingEventsProvider.get());
    return instance;
  }

  /**
   * Gets only the navigation manager and the shared stream event subject.
   */
  private ChatSettingBottomFragment injectChatSettingBottomFragment(ChatSettingBottomFragment instance) {
    ChatSettingBottomFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    ChatSettingBottomFragment_MembersInjector.injectStreamScreenEvents(instance, provideStreamScreenEventsProvider.get());
    return instance;
  }

  /**
   * Gets only the presenter; if nothing has asked for it yet on this component, this call creates
   * it.
   */
  private EventView injectEventView(EventView instance) {
    EventView_MembersInjector.injectPresenter(instance, provideStreamPresenterProvider.get());
    return instance;
  }

  /**
   * Holds the view component and both ids; the module cannot be supplied here, because build()
   * always makes a new one.
   */
  private static final class Builder implements StreamScreenComponent.Builder {
    private ViewComponent viewComponent;

    private Long mcId;

    private Long channelId;

    @Override
    public DaggerStreamScreenComponent.Builder viewComponent(ViewComponent viewComponent) {
      this.viewComponent = Preconditions.checkNotNull(viewComponent);
      return this;
    }

    /**
     * The parameter is a primitive long, so the boxed value is never null; an unset id shows only
     * as this field's initial null, which build() rejects.
     */
    @Override
    public DaggerStreamScreenComponent.Builder mcId(long mcId) {
      this.mcId = Preconditions.checkNotNull(mcId);
      return this;
    }

    @Override
    public DaggerStreamScreenComponent.Builder channelId(long channelId) {
      this.channelId = Preconditions.checkNotNull(channelId);
      return this;
    }

    @Override
    public StreamScreenComponent build() {
      // Each check throws IllegalStateException naming the missing type, and they run in this
      // order, so a builder that lacks only channelId fails at the third check.
      Preconditions.checkBuilderRequirement(viewComponent, ViewComponent.class);
      Preconditions.checkBuilderRequirement(mcId, Long.class);
      Preconditions.checkBuilderRequirement(channelId, Long.class);
      return new DaggerStreamScreenComponent(new StreamScreenModule(), viewComponent, mcId, channelId);
    }
  }
}
