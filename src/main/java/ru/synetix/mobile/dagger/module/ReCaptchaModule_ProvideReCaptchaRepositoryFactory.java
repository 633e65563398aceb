/*
 * Yields the IReCaptchaRepository from ReCaptchaModule.provideReCaptchaRepository, which needs no
 * other dependency, so only the module is stored. get() and the static provideReCaptchaRepository
 * share that method's null check.
 */
package ru.synetix.mobile.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.storage.repository.IReCaptchaRepository;

public final class ReCaptchaModule_ProvideReCaptchaRepositoryFactory implements Factory<IReCaptchaRepository> {
  private final ReCaptchaModule module;

  public ReCaptchaModule_ProvideReCaptchaRepositoryFactory(ReCaptchaModule module) {
    this.module = module;
  }

  @Override
  public IReCaptchaRepository get() {
    // Invokes the module on every call; nothing is cached here.
    return provideReCaptchaRepository(module);
  }

  public static ReCaptchaModule_ProvideReCaptchaRepositoryFactory create(ReCaptchaModule module) {
    return new ReCaptchaModule_ProvideReCaptchaRepositoryFactory(module);
  }

  public static IReCaptchaRepository provideReCaptchaRepository(ReCaptchaModule module) {
    return Preconditions.checkNotNull(module.provideReCaptchaRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
