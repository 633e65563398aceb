/*
 * Declares the chained setters used to configure a channel list item model before adding it to a
 * controller. Each setter returns the builder, so calls can be strung together.
 * ChannelListItemViewModel_ implements every method here and narrows the return type to itself.
 */
package ru.synetix.mobile.view.channel.stream;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.synetix.mobile.view.start.home.VideoContainer;

/**
 * A builder interface for generating {@link ru.synetix.mobile.view.channel.stream.ChannelListItemViewModel_}.
 */
public interface ChannelListItemViewModelBuilder {

  ChannelListItemViewModelBuilder id(long hash2date);

  ChannelListItemViewModelBuilder id(long hash1, long hash2);

  ChannelListItemViewModelBuilder id(CharSequence key);

  ChannelListItemViewModelBuilder id(CharSequence key, long hash2date);

  /**
   * Builds a single id from one required key followed by any number of further keys.
   */
  ChannelListItemViewModelBuilder id(CharSequence key, CharSequence... othersKeys);

  ChannelListItemViewModelBuilder id(Number... ids);

  ChannelListItemViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback listener);

  /**
   * In ChannelListItemViewModel_, null is rejected here and in both click-listener setters, and
   * addTo throws if any of these three was never set.
   */
  ChannelListItemViewModelBuilder data(VideoContainer data);

  /**
   * Both callbacks receive the bound VideoContainer together with the View that was clicked.
   */
  ChannelListItemViewModelBuilder itemClickListener(
      Function2<? super VideoContainer, ? super View, Unit> itemClickListener);

  ChannelListItemViewModelBuilder moreClickListener(
      Function2<? super VideoContainer, ? super View, Unit> moreClickListener);

  ChannelListItemViewModelBuilder onBind(
      OnModelBoundListener<ChannelListItemViewModel_, ChannelListItemView> listener);

  ChannelListItemViewModelBuilder onUnbind(
      OnModelUnboundListener<ChannelListItemViewModel_, ChannelListItemView> listener);

  ChannelListItemViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChannelListItemViewModel_, ChannelListItemView> listener);

  ChannelListItemViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChannelListItemViewModel_, ChannelListItemView> listener);
}
