/*
 * Declares the chainable setters a caller uses to configure a list model for
 * ChannelLinkPlaceholderView: identity keys, a span size override and four lifecycle listeners.
 * Every method returns the builder, so calls can be chained, and ChannelLinkPlaceholderViewModel_
 * implements it.
 */
package ru.synetix.mobile.view.channel.links;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate a Epoxy model for
 * {@link ChannelLinkPlaceholderView}
 */
public interface ChannelLinkPlaceholderViewModelBuilder {
	/**
	 * Each id overload sets the model's identity from strings, numbers, two longs or a string with
	 * a numeric suffix; the id should stay the same across rebuilds of the list so that the item
	 * can be matched to its earlier version.
	 */
	ChannelLinkPlaceholderViewModelBuilder id(CharSequence key, CharSequence... extraKeys);

	ChannelLinkPlaceholderViewModelBuilder id(Number... ids);

	ChannelLinkPlaceholderViewModelBuilder id(long id);

	ChannelLinkPlaceholderViewModelBuilder id(long id1, long id2);

	ChannelLinkPlaceholderViewModelBuilder id(CharSequence id);

	ChannelLinkPlaceholderViewModelBuilder id(CharSequence id, long suffix);

	/**
	 * @param spanSizeCallback A callback to set the how many spans this model will take {@link ChannelLinkPlaceholderViewModel_#getSpanSize(int, int, int)}
	 */
	ChannelLinkPlaceholderViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

	/**
	 * This listener receives the model, the view and its adapter position once binding has
	 * finished; the next three receive unbind events and the two kinds of visibility events.
	 */
	ChannelLinkPlaceholderViewModelBuilder onBind(
			OnModelBoundListener<ChannelLinkPlaceholderViewModel_, ChannelLinkPlaceholderView> onModelBoundListener
	);

	ChannelLinkPlaceholderViewModelBuilder onUnbind(OnModelUnboundListener<ChannelLinkPlaceholderViewModel_, ChannelLinkPlaceholderView> onModelUnboundListener);

	ChannelLinkPlaceholderViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ChannelLinkPlaceholderViewModel_, ChannelLinkPlaceholderView> onModelVisibilityStateChangedListener);

	ChannelLinkPlaceholderViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ChannelLinkPlaceholderViewModel_, ChannelLinkPlaceholderView> onModelVisibilityChangedListener);
}
