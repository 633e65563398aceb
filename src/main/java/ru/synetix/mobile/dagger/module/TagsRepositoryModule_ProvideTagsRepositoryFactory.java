/*
 * Builds an ITagsRepository from an INetworkManager. The get() method resolves the manager from
 * its provider and passes it, with the stored module, to the static provideTagsRepository. That
 * static method can also be called directly with a module and a ready manager, skipping the
 * provider.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.synetix.mobile.storage.repository.ITagsRepository;
import ru.synetix.mobile.storage.service.network.INetworkManager;

public final class TagsRepositoryModule_ProvideTagsRepositoryFactory implements Factory<ITagsRepository> {
  private final TagsRepositoryModule module;

  private final Provider<INetworkManager> networkManagerProvider;

  public TagsRepositoryModule_ProvideTagsRepositoryFactory(TagsRepositoryModule module,
      Provider<INetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public ITagsRepository get() {
    // The provider is queried on every call, so no manager or repository is kept between calls.
    return provideTagsRepository(module, networkManagerProvider.get());
  }

  public static TagsRepositoryModule_ProvideTagsRepositoryFactory create(
      TagsRepositoryModule module, Provider<INetworkManager> networkManagerProvider) {
    return new TagsRepositoryModule_ProvideTagsRepositoryFactory(module, networkManagerProvider);
  }

  public static ITagsRepository provideTagsRepository(TagsRepositoryModule instance,
      INetworkManager networkManager) {
    // Null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTagsRepository(networkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
