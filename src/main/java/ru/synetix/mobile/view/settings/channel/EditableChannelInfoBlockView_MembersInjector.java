/*
 * Supplies the Markwon instance that EditableChannelInfoBlockView needs. injectMembers pulls one
 * from the provider on each call and writes it into the view's markdown field through
 * injectMarkdown.
 */
package ru.synetix.mobile.view.settings.channel;

import dagger.MembersInjector;

import io.noties.markwon.Markwon;

import javax.inject.Provider;

public final class EditableChannelInfoBlockView_MembersInjector implements MembersInjector<EditableChannelInfoBlockView> {
  private final Provider<Markwon> markdownProvider;

  public EditableChannelInfoBlockView_MembersInjector(Provider<Markwon> markdownProvider) {
    this.markdownProvider = markdownProvider;
  }

  public static MembersInjector<EditableChannelInfoBlockView> create(
      Provider<Markwon> markdownProvider) {
    return new EditableChannelInfoBlockView_MembersInjector(markdownProvider);
  }

  @Override
  public void injectMembers(EditableChannelInfoBlockView instance) {
    injectMarkdown(instance, markdownProvider.get());
  }

  /**
   * Assigns the field directly, so markdown must be visible from this package.
   */
  public static void injectMarkdown(EditableChannelInfoBlockView instance, Markwon markdown) {
    instance.markdown = markdown;
  }
}
