/*
 * Wires the edit-chat screen's dependencies. A Builder collects an optional ChatSettingsModule and
 * a required ViewComponent, and the constructor turns the module's factories into cached
 * providers. inject then fills an EditChatFragment. Navigation, screen-result and orientation
 * services are fetched from the parent ViewComponent on every injection. The presenter and result
 * holder are created once per component instance, and every fragment this component injects shares
 * them.
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.dagger.module.ChatSettingsModule;
import ru.synetix.mobile.dagger.module.ChatSettingsModule_ProvideEditChatPresenterFactory;
import ru.synetix.mobile.dagger.module.ChatSettingsModule_ProvideResultHolderFactory;
import ru.synetix.mobile.util.types.NonNullHolder;
import ru.synetix.mobile.view.chat.editchat.EditChatFragment;
import ru.synetix.mobile.view.chat.editchat.EditChatFragment_MembersInjector;
import ru.synetix.mobile.view.chat.editchat.EditChatPresenter;
import ru.synetix.mobile.view.chat.editchat.EditChatResult;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;

public final class DaggerChatSettingsComponent implements ChatSettingsComponent {
  /**
   * Parent component that supplies the navigation-level services. It is kept as a field so each
   * injection asks it again rather than copying its values at build time.
   */
  private final ViewComponent viewComponent;

  /**
   * Wrapped by DoubleCheck, so the first get() creates the presenter and every later get() on this
   * component returns that same object.
   */
  private Provider<EditChatPresenter> provideEditChatPresenterProvider;

  /**
   * Cached the same way as the presenter, so fragments injected by one component instance receive
   * the same holder and can see results written into it.
   */
  private Provider<NonNullHolder<EditChatResult>> provideResultHolderProvider;

  private DaggerChatSettingsComponent(ChatSettingsModule chatSettingsModuleParam,
      ViewComponent viewComponentParam) {
    this.viewComponent = viewComponentParam;
    // This is the only place the providers are assigned, so a component returned by build() is
    // ready for inject with no further setup.
    initialize(chatSettingsModuleParam, viewComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ChatSettingsModule chatSettingsModuleParam,
      final ViewComponent viewComponentParam) {
    this.provideEditChatPresenterProvider = DoubleCheck.provider(ChatSettingsModule_ProvideEditChatPresenterFactory.create(chatSettingsModuleParam));
    this.provideResultHolderProvider = DoubleCheck.provider(ChatSettingsModule_ProvideResultHolderFactory.create(chatSettingsModuleParam));
  }

  @Override
  public void inject(EditChatFragment fragment) {
    injectEditChatFragment(fragment);
  }

  /**
   * Members declared on the navigation supertype are injected first, then the fragment's own
   * fields. A null from any ViewComponent method throws NullPointerException with this message
   * instead of leaving the field unset.
   */
  private EditChatFragment injectEditChatFragment(EditChatFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectOrientationController(instance, Preconditions.checkNotNull(viewComponent.orientationController(), "Cannot return null from a non-@Nullable component method"));
    EditChatFragment_MembersInjector.injectPresenter(instance, provideEditChatPresenterProvider.get());
    EditChatFragment_MembersInjector.injectResultHolder(instance, provideResultHolderProvider.get());
    return instance;
  }

  public static final class Builder {
    private ChatSettingsModule chatSettingsModule;

    private ViewComponent viewComponent;

    private Builder() {
    }

    public Builder chatSettingsModule(ChatSettingsModule chatSettingsModule) {
      // A null argument fails here immediately, not later in build().
      this.chatSettingsModule = Preconditions.checkNotNull(chatSettingsModule);
      return this;
    }

    public Builder viewComponent(ViewComponent viewComponent) {
      this.viewComponent = Preconditions.checkNotNull(viewComponent);
      return this;
    }

    /**
     * The module is optional and falls back to a new default instance. A missing view component
     * makes checkBuilderRequirement throw IllegalStateException, so viewComponent(...) must be
     * called before build().
     */
    public ChatSettingsComponent build() {
      if (chatSettingsModule == null) {
        this.chatSettingsModule = new ChatSettingsModule();
      }
      Preconditions.checkBuilderRequirement(viewComponent, ViewComponent.class);
      return new DaggerChatSettingsComponent(chatSettingsModule, viewComponent);
    }
  }
}
