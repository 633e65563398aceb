/*
 * Hands the graph a CommonRequests object by calling CommonRequestsModule.provideCommonRequests,
 * with no dependencies beyond the module itself, and fails fast with NullPointerException if that
 * call returns null.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.view.start.CommonRequests;

public final class CommonRequestsModule_ProvideCommonRequestsFactory implements Factory<CommonRequests> {
  private final CommonRequestsModule module;

  public CommonRequestsModule_ProvideCommonRequestsFactory(CommonRequestsModule module) {
    this.module = module;
  }

  @Override
  public CommonRequests get() {
    return provideCommonRequests(module);
  }

  public static CommonRequestsModule_ProvideCommonRequestsFactory create(
      CommonRequestsModule module) {
    return new CommonRequestsModule_ProvideCommonRequestsFactory(module);
  }

  /**
   * Usable without a factory instance; the module argument must be non-null, or the call fails
   * before the check is reached.
   */
  public static CommonRequests provideCommonRequests(CommonRequestsModule instance) {
    return Preconditions.checkNotNull(instance.provideCommonRequests(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
