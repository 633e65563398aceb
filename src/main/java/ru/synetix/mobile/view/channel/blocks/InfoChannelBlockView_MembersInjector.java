/*
 * Dagger members injector that fills the markdown field of an InfoChannelBlockView with a Markwon
 * instance. injectMembers takes a value from the provider on every call and hands it to the static
 * injectMarkdown.
 */
package ru.synetix.mobile.view.channel.blocks;

import dagger.MembersInjector;

import io.noties.markwon.Markwon;

import javax.inject.Provider;

public final class InfoChannelBlockView_MembersInjector implements MembersInjector<InfoChannelBlockView> {
    private final Provider<Markwon> markdownProvider;

    public InfoChannelBlockView_MembersInjector(Provider<Markwon> markdownProvider) {
        this.markdownProvider = markdownProvider;
    }

    public static MembersInjector<InfoChannelBlockView> create(Provider<Markwon> provider) {
        return new InfoChannelBlockView_MembersInjector(provider);
    }

    @Override
    public void injectMembers(InfoChannelBlockView infoChannelBlockView) {
        injectMarkdown(infoChannelBlockView, this.markdownProvider.get());
    }

    public static void injectMarkdown(InfoChannelBlockView infoChannelBlockView, Markwon markwon) {
        // Direct field write: markdown cannot be private and stays unset until injection runs.
        infoChannelBlockView.markdown = markwon;
    }
}
