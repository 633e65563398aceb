/*
 * Injects FcmService with a Gson built by NetworkModule. The module has no default and must be
 * passed to the Builder, or build() throws IllegalStateException. Gson is not cached here, so
 * every inject call asks the module for a value again.
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.Preconditions;

import ru.synetix.mobile.dagger.module.NetworkModule;
import ru.synetix.mobile.dagger.module.NetworkModule_ProvideGsonFactory;
import ru.synetix.mobile.storage.service.firebase.fcm.FcmService;
import ru.synetix.mobile.storage.service.firebase.fcm.FcmService_MembersInjector;

public final class DaggerFcmComponent implements FcmComponent {
  /**
   * Kept so provideGson can be invoked on each injection. There is no DoubleCheck wrapper, so the
   * module alone decides whether instances repeat.
   */
  private final NetworkModule networkModule;

  private DaggerFcmComponent(NetworkModule networkModuleParam) {
    this.networkModule = networkModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(FcmService service) {
    injectFcmService(service);
  }

  private FcmService injectFcmService(FcmService instance) {
    // A direct static call to the module's provision method, with no provider field in between.
    FcmService_MembersInjector.injectGson(instance, NetworkModule_ProvideGsonFactory.provideGson(networkModule));
    return instance;
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Unlike the screen components, there is no fallback module: a missing NetworkModule fails
     * here.
     */
    public FcmComponent build() {
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      return new DaggerFcmComponent(networkModule);
    }
  }
}
