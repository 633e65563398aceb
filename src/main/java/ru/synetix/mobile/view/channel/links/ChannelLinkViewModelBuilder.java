/*
 * Declares the chainable setters for a list model that shows ChannelLinkView: identity keys, an
 * isCurrentChannel flag, a ChannelLinkView.Listener, two bind overloads, a span size override and
 * four lifecycle listeners. ChannelLinkViewModel_ is the model type named in the listener
 * signatures and the span size link. Every method returns the builder, so calls chain.
 */
package ru.synetix.mobile.view.channel.links;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import ru.synetix.mobile.domain.model.channel.ChannelLink;
import ru.synetix.mobile.domain.model.channel.ChannelLinkType;

/**
 * A builder interface to generate a Epoxy model for
 * {@link ChannelLinkView}
 */
public interface ChannelLinkViewModelBuilder {
	ChannelLinkViewModelBuilder id(CharSequence key, CharSequence... extraKeys);

	ChannelLinkViewModelBuilder id(Number... ids);

	ChannelLinkViewModelBuilder id(long id);

	ChannelLinkViewModelBuilder id(long id1, long id2);

	ChannelLinkViewModelBuilder id(CharSequence id);

	ChannelLinkViewModelBuilder id(CharSequence id, long suffix);

	/**
	 * isCurrentChannel, listener and the two bind overloads configure the ChannelLinkView itself,
	 * while the id, span and lifecycle methods only affect how the list tracks, lays out and
	 * observes the model.
	 */
	ChannelLinkViewModelBuilder isCurrentChannel(boolean isCurrentChannel);

	ChannelLinkViewModelBuilder listener(ChannelLinkView.Listener listener);

	/**
	 * The two bind overloads take either a ChannelLink or a ChannelLinkType, so the caller's
	 * argument type picks which one is used.
	 */
	ChannelLinkViewModelBuilder bind(ChannelLink channelLink);

	ChannelLinkViewModelBuilder bind(ChannelLinkType channelLinkType);

	/**
	 * @param spanSizeCallback A callback to set the how many spans this model will take {@link ChannelLinkViewModel_#getSpanSize(int, int, int)}
	 */
	ChannelLinkViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

	/**
	 * These listeners get the typed model and ChannelLinkView on bind, unbind and visibility
	 * changes, with no cast needed.
	 */
	ChannelLinkViewModelBuilder onBind(OnModelBoundListener<ChannelLinkViewModel_, ChannelLinkView> onModelBoundListener);

	ChannelLinkViewModelBuilder onUnbind(OnModelUnboundListener<ChannelLinkViewModel_, ChannelLinkView> onModelUnboundListener);

	ChannelLinkViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ChannelLinkViewModel_, ChannelLinkView> onModelVisibilityStateChangedListener);

	ChannelLinkViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ChannelLinkViewModel_, ChannelLinkView> onModelVisibilityChangedListener);
}
