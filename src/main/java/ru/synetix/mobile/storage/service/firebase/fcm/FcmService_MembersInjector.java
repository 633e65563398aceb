/*
 * Fills the gson field of an existing FcmService with a Gson taken from a Provider, through
 * Dagger's MembersInjector contract.
 */
package ru.synetix.mobile.storage.service.firebase.fcm;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FcmService_MembersInjector implements MembersInjector<FcmService> {
  private final Provider<Gson> gsonProvider;

  public FcmService_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<FcmService> create(Provider<Gson> gsonProvider) {
    return new FcmService_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(FcmService instance) {
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Static, so code that already holds a Gson can set the field directly, without building an
   * injector or a provider.
   */
  public static void injectGson(FcmService instance, Gson gson) {
    instance.gson = gson;
  }
}
