/*
 * Wires a MySubscriptionsFragment with navigation services from a parent ViewComponent, a
 * presenter and a PublishSubject of MySubscriptionsMutation. Both the subject and the presenter
 * are memoized per component. The presenter factory is handed the same mutations provider that the
 * fragment's subject comes from, so within one component the fragment and that factory see a
 * single subject instance. The builder is a concrete public class: the module is optional and
 * defaults to a new one, while the ViewComponent is required.
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.subjects.PublishSubject;

import javax.inject.Provider;

import ru.synetix.mobile.dagger.module.MySubscriptionsScreenModule;
import ru.synetix.mobile.dagger.module.MySubscriptionsScreenModule_ProvideMutationsFactory;
import ru.synetix.mobile.dagger.module.MySubscriptionsScreenModule_ProvidePresenterFactory;
import ru.synetix.mobile.view.navigation.NavigationFragment_MembersInjector;
import ru.synetix.mobile.view.subscription.mysubscriptions.MySubscriptionsFragment;
import ru.synetix.mobile.view.subscription.mysubscriptions.MySubscriptionsFragment_MembersInjector;
import ru.synetix.mobile.view.subscription.mysubscriptions.MySubscriptionsMutation;
import ru.synetix.mobile.view.subscription.mysubscriptions.MySubscriptionsPresenter;

public final class DaggerMySubscriptionsScreenComponent implements MySubscriptionsScreenComponent {
  private final ViewComponent viewComponent;

  /**
   * The subject is memoized, so one component yields exactly one subject however many times it is
   * requested.
   */
  private Provider<PublishSubject<MySubscriptionsMutation>> provideMutationsProvider;

  /**
   * The presenter is memoized, and its factory is built from the mutations provider above.
   */
  private Provider<MySubscriptionsPresenter> providePresenterProvider;

  private DaggerMySubscriptionsScreenComponent(
      MySubscriptionsScreenModule mySubscriptionsScreenModuleParam, ViewComponent viewComponentParam) {
    this.viewComponent = viewComponentParam;
    initialize(mySubscriptionsScreenModuleParam, viewComponentParam);

  }

  /**
   * This returns the concrete Builder rather than an interface type, which is what exposes the
   * optional module setter to callers.
   */
  public static DaggerMySubscriptionsScreenComponent.Builder builder() {
    return new DaggerMySubscriptionsScreenComponent.Builder();
  }

  private void initialize(final MySubscriptionsScreenModule mySubscriptionsScreenModuleParam,
      final ViewComponent viewComponentParam) {
    // The mutations provider must be created first. The next line captures this field, and
    // reversing the order would hand the presenter factory a null provider.
    this.provideMutationsProvider = DoubleCheck.provider(MySubscriptionsScreenModule_ProvideMutationsFactory.create(mySubscriptionsScreenModuleParam));
    this.providePresenterProvider = DoubleCheck.provider(MySubscriptionsScreenModule_ProvidePresenterFactory.create(mySubscriptionsScreenModuleParam, provideMutationsProvider));
  }

  @Override
  public void inject(MySubscriptionsFragment fragment) {
    injectMySubscriptionsFragment(fragment);
  }

  private MySubscriptionsFragment injectMySubscriptionsFragment(MySubscriptionsFragment instance) {
    // A null from the parent fails here with a NullPointerException carrying this message.
    NavigationFragment_MembersInjector.injectNavigationManager(instance, Preconditions.checkNotNull(viewComponent.navigationManager(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectScreenResultProvider(instance, Preconditions.checkNotNull(viewComponent.screenResultProvider(), "Cannot return null from a non-@Nullable component method"));
    NavigationFragment_MembersInjector.injectOrientationController(instance, Preconditions.checkNotNull(viewComponent.orientationController(), "Cannot return null from a non-@Nullable component method"));
    // Presenter and mutations are both memoized, so fetching the presenter first does not change
    // which subject the fragment receives.
    MySubscriptionsFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    MySubscriptionsFragment_MembersInjector.injectMutations(instance, provideMutationsProvider.get());
    return instance;
  }

  public static final class Builder {
    private MySubscriptionsScreenModule mySubscriptionsScreenModule;

    private ViewComponent viewComponent;

    private Builder() {
    }

    /**
     * This is an optional override that lets a caller supply its own module instance; null is
     * rejected immediately.
     */
    public Builder mySubscriptionsScreenModule(
        MySubscriptionsScreenModule mySubscriptionsScreenModule) {
      this.mySubscriptionsScreenModule = Preconditions.checkNotNull(mySubscriptionsScreenModule);
      return this;
    }

    public Builder viewComponent(ViewComponent viewComponent) {
      this.viewComponent = Preconditions.checkNotNull(viewComponent);
      return this;
    }

    public MySubscriptionsScreenComponent build() {
      // When no module was supplied, a default one is created here. Calling build() twice on one
      // builder reuses the module from the first call.
      if (mySubscriptionsScreenModule == null) {
        this.mySubscriptionsScreenModule = new MySubscriptionsScreenModule();
      }
      // Only the ViewComponent is mandatory, and leaving it unset makes build() throw
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(viewComponent, ViewComponent.class);
      return new DaggerMySubscriptionsScreenComponent(mySubscriptionsScreenModule, viewComponent);
    }
  }
}
