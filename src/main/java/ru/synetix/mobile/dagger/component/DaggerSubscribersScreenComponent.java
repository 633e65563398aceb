/*
 * Fills a subscribers fragment with navigation objects from a ViewComponent and with a presenter
 * holder and a mutation subject from a SubscribersScreenModule. The builder takes an optional
 * module and a required ViewComponent. build() creates the component, whose initialize() wraps
 * both module factories in caching providers. inject() copies the three navigation objects, read
 * fresh from the ViewComponent, and the two cached objects into the fragment, so every fragment
 * injected by one component shares one holder and one subject.
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.subjects.PublishSubject;

import javax.inject.Provider;

import ru.synetix.mobile.dagger.module.SubscribersScreenModule;
import ru.synetix.mobile.dagger.module.SubscribersScreenModule_ProvideMutationsFactory;
import ru.synetix.mobile.dagger.module.SubscribersScreenModule_ProvidePresenterHolderFactory;
import ru.synetix.mobile.util.types.Holder;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.subscription.subscribers.SubscribersFragment;
import ru.synetix.mobile.view.subscription.subscribers.SubscribersFragment_MembersInjector;
import ru.synetix.mobile.view.subscription.subscribers.SubscribersMutation;
import ru.synetix.mobile.view.subscription.subscribers.SubscribersPresenter;

public final class DaggerSubscribersScreenComponent implements SubscribersScreenComponent {
  private final ViewComponent viewComponent;

  /**
   * The presenter reaches the fragment inside a Holder, created once per component on the first
   * get().
   */
  private Provider<Holder<SubscribersPresenter>> providePresenterHolderProvider;

  /**
   * One PublishSubject of mutations per component, passed to each fragment this component injects.
   */
  private Provider<PublishSubject<SubscribersMutation>> provideMutationsProvider;

  private DaggerSubscribersScreenComponent(SubscribersScreenModule subscribersScreenModuleParam,
      ViewComponent viewComponentParam) {
    this.viewComponent = viewComponentParam;
    initialize(subscribersScreenModuleParam, viewComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final SubscribersScreenModule subscribersScreenModuleParam,
      final ViewComponent viewComponentParam) {
    this.providePresenterHolderProvider = DoubleCheck.provider(SubscribersScreenModule_ProvidePresenterHolderFactory.create(subscribersScreenModuleParam));
    this.provideMutationsProvider = DoubleCheck.provider(SubscribersScreenModule_ProvideMutationsFactory.create(subscribersScreenModuleParam));
  }

  @Override
  public void inject(SubscribersFragment fragment) {
    injectSubscribersFragment(fragment);
  }

  /**
   * Navigation fields come first, then the screen's own; a null from any ViewComponent getter
   * throws NullPointerException with the message shown.
   */
  private SubscribersFragment injectSubscribersFragment(SubscribersFragment instance) {
    NavigationFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectOrientationController(instance, Preconditions.checkNotNull(viewComponent.orientationController(), "Cannot return null from a non-@Nullable component method"));
    SubscribersFragment_MembersInjector.injectPresenter(instance, providePresenterHolderProvider.get());
    SubscribersFragment_MembersInjector.injectMutations(instance, provideMutationsProvider.get());
    return instance;
  }

  /**
   * The constructor is private, so builder() is the only way to get one.
   */
  public static final class Builder {
    private SubscribersScreenModule subscribersScreenModule;

    private ViewComponent viewComponent;

    private Builder() {
    }

    /**
     * Optional: a module passed here replaces the default, and null throws at once rather than at
     * build().
     */
    public Builder subscribersScreenModule(SubscribersScreenModule subscribersScreenModule) {
      this.subscribersScreenModule = Preconditions.checkNotNull(subscribersScreenModule);
      return this;
    }

    public Builder viewComponent(ViewComponent viewComponent) {
      this.viewComponent = Preconditions.checkNotNull(viewComponent);
      return this;
    }

    /**
     * A missing module is replaced by a new one before the check, but a missing ViewComponent
     * still makes build() throw IllegalStateException.
     */
    public SubscribersScreenComponent build() {
      if (subscribersScreenModule == null) {
        this.subscribersScreenModule = new SubscribersScreenModule();
      }
      Preconditions.checkBuilderRequirement(viewComponent, ViewComponent.class);
      return new DaggerSubscribersScreenComponent(subscribersScreenModule, viewComponent);
    }
  }
}
