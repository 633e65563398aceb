/*
 * Returns the StreamCache that CacheModule provides; get() forwards to the static
 * provideStreamCache, which calls the module and throws if it yields null.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.storage.service.StreamCache;

public final class CacheModule_ProvideStreamCacheFactory implements Factory<StreamCache> {
  private final CacheModule module;

  public CacheModule_ProvideStreamCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public StreamCache get() {
    // No instance is held here, so every repeated get() call reaches the module again.
    return provideStreamCache(module);
  }

  public static CacheModule_ProvideStreamCacheFactory create(CacheModule module) {
    return new CacheModule_ProvideStreamCacheFactory(module);
  }

  public static StreamCache provideStreamCache(CacheModule instance) {
    return Preconditions.checkNotNull(instance.provideStreamCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
