/*
 * Supplies a CustomChannelBlockView with its Markwon markdown renderer for Dagger. create wraps a
 * provider, and injectMembers takes one instance from it and assigns it to the view's field.
 */
package ru.synetix.mobile.view.channel.blocks;

import dagger.MembersInjector;

import io.noties.markwon.Markwon;

import javax.inject.Provider;

public final class CustomChannelBlockView_MembersInjector implements MembersInjector<CustomChannelBlockView> {
  private final Provider<Markwon> markdownProvider;

  public CustomChannelBlockView_MembersInjector(Provider<Markwon> markdownProvider) {
    this.markdownProvider = markdownProvider;
  }

  public static MembersInjector<CustomChannelBlockView> create(
      Provider<Markwon> markdownProvider) {
    return new CustomChannelBlockView_MembersInjector(markdownProvider);
  }

  @Override
  public void injectMembers(CustomChannelBlockView instance) {
    // The provider is queried on every injection, so whether views share one Markwon depends on
    // how the provider's binding is scoped.
    injectMarkdown(instance, markdownProvider.get());
  }

  public static void injectMarkdown(CustomChannelBlockView instance, Markwon markdown) {
    instance.markdown = markdown;
  }
}
