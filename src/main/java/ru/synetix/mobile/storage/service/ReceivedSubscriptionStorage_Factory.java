/*
 * Dagger factory that builds a ReceivedSubscriptionStorage with its no-argument constructor.
 * create() returns one shared factory kept in a holder class that the JVM loads on first use, and
 * each get() call returns a new storage object.
 */
package ru.synetix.mobile.storage.service;

import dagger.internal.Factory;

public final class ReceivedSubscriptionStorage_Factory implements Factory<ReceivedSubscriptionStorage> {
  @Override
  public ReceivedSubscriptionStorage get() {
    return newInstance();
  }

  public static ReceivedSubscriptionStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReceivedSubscriptionStorage newInstance() {
    return new ReceivedSubscriptionStorage();
  }

  private static final class InstanceHolder {
    private static final ReceivedSubscriptionStorage_Factory INSTANCE = new ReceivedSubscriptionStorage_Factory();
  }
}
