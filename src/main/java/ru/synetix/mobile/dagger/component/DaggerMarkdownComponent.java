/*
 * Supplies one shared Markwon instance to three kinds of channel-block view. The builder takes a
 * Context, and build() pairs it with a new MarkdownModule. The constructor wires a fixed context
 * provider and a memoized Markwon provider. Each inject overload sets its view's markdown field
 * from that one provider, so every view injected through one component receives the same Markwon,
 * built on the first request.
 */
package ru.synetix.mobile.dagger.component;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.noties.markwon.Markwon;

import javax.inject.Provider;

import ru.synetix.mobile.dagger.module.MarkdownModule;
import ru.synetix.mobile.dagger.module.MarkdownModule_ProvideChannelBlockMarkdownFactory;
import ru.synetix.mobile.view.channel.blocks.CustomChannelBlockView;
import ru.synetix.mobile.view.channel.blocks.CustomChannelBlockView_MembersInjector;
import ru.synetix.mobile.view.channel.blocks.InfoChannelBlockView;
import ru.synetix.mobile.view.channel.blocks.InfoChannelBlockView_MembersInjector;
import ru.synetix.mobile.view.settings.channel.EditableChannelInfoBlockView;
import ru.synetix.mobile.view.settings.channel.EditableChannelInfoBlockView_MembersInjector;

public final class DaggerMarkdownComponent implements MarkdownComponent {
  /**
   * The Context is wrapped as a fixed-value provider so the Markwon factory can read it lazily.
   */
  private Provider<Context> contextProvider;

  /**
   * The value is memoized through DoubleCheck, so Markwon is built once per component, on the
   * first injection, and never at construction.
   */
  private Provider<Markwon> provideChannelBlockMarkdownProvider;

  private DaggerMarkdownComponent(MarkdownModule markdownModuleParam, Context contextParam) {

    initialize(markdownModuleParam, contextParam);

  }

  public static MarkdownComponent.Builder builder() {
    return new DaggerMarkdownComponent.Builder();
  }

  private void initialize(final MarkdownModule markdownModuleParam, final Context contextParam) {
    this.contextProvider = InstanceFactory.create(contextParam);
    // The context provider must be assigned before this line because the factory captures it here.
    this.provideChannelBlockMarkdownProvider = DoubleCheck.provider(MarkdownModule_ProvideChannelBlockMarkdownFactory.create(markdownModuleParam, contextProvider));
  }

  @Override
  public void inject(CustomChannelBlockView view) {
    injectCustomChannelBlockView(view);
  }

  @Override
  public void inject(InfoChannelBlockView view) {
    injectInfoChannelBlockView(view);
  }

  @Override
  public void inject(EditableChannelInfoBlockView view) {
    injectEditableChannelInfoBlockView(view);
  }

  private CustomChannelBlockView injectCustomChannelBlockView(CustomChannelBlockView instance) {
    // On the first call this get() builds the Markwon from the context; later calls, from any of
    // the three inject methods, reuse it.
    CustomChannelBlockView_MembersInjector.injectMarkdown(instance, provideChannelBlockMarkdownProvider.get());
    return instance;
  }

  private InfoChannelBlockView injectInfoChannelBlockView(InfoChannelBlockView instance) {
    InfoChannelBlockView_MembersInjector.injectMarkdown(instance, provideChannelBlockMarkdownProvider.get());
    return instance;
  }

  private EditableChannelInfoBlockView injectEditableChannelInfoBlockView(
      EditableChannelInfoBlockView instance) {
    EditableChannelInfoBlockView_MembersInjector.injectMarkdown(instance, provideChannelBlockMarkdownProvider.get());
    return instance;
  }

  private static final class Builder implements MarkdownComponent.Builder {
    private Context context;

    @Override
    public Builder context(Context context) {
      // A null context is rejected at once with a NullPointerException rather than at build time.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public MarkdownComponent build() {
      // Calling build() without first calling context() throws IllegalStateException.
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new DaggerMarkdownComponent(new MarkdownModule(), context);
    }
  }
}
