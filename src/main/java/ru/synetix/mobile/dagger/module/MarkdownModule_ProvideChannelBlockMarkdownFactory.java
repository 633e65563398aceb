/*
 * Supplies a Markwon markdown renderer built from an Android Context. Each get() resolves the
 * Context from contextProvider and hands it to MarkdownModule.provideChannelBlockMarkdown. A null
 * renderer is rejected with NullPointerException.
 */
package ru.synetix.mobile.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.noties.markwon.Markwon;

import javax.inject.Provider;

public final class MarkdownModule_ProvideChannelBlockMarkdownFactory implements Factory<Markwon> {
  private final MarkdownModule module;

  /**
   * Resolved on every get(), so the renderer is built with whichever Context this provider returns
   * at call time.
   */
  private final Provider<Context> contextProvider;

  public MarkdownModule_ProvideChannelBlockMarkdownFactory(MarkdownModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Markwon get() {
    return provideChannelBlockMarkdown(module, contextProvider.get());
  }

  public static MarkdownModule_ProvideChannelBlockMarkdownFactory create(MarkdownModule module,
      Provider<Context> contextProvider) {
    return new MarkdownModule_ProvideChannelBlockMarkdownFactory(module, contextProvider);
  }

  /**
   * The Context argument is forwarded unchecked; only the returned Markwon is null-checked.
   */
  public static Markwon provideChannelBlockMarkdown(MarkdownModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideChannelBlockMarkdown(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
