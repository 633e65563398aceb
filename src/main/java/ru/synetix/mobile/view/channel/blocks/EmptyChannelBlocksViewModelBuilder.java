package ru.synetix.mobile.view.channel.blocks;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A fluent builder interface for {@link EmptyChannelBlocksViewModel_}.
 */
public interface EmptyChannelBlocksViewModelBuilder {
  /**
   * Fluent builder for EmptyChannelBlocksViewModel_: each setter returns the builder so calls can
   * be chained. Every id overload sets the model's Epoxy id, which should be unique among a
   * controller's models so diffing can match them.
   */
  EmptyChannelBlocksViewModelBuilder id(long id);

  EmptyChannelBlocksViewModelBuilder id(long id1, long id2);

  EmptyChannelBlocksViewModelBuilder id(CharSequence key);

  EmptyChannelBlocksViewModelBuilder id(CharSequence key, long id);

  EmptyChannelBlocksViewModelBuilder id(CharSequence key1, CharSequence... key2);

  /**
   * Several numbers are combined into one id, so the same sequence always yields the same id.
   */
  EmptyChannelBlocksViewModelBuilder id(Number... ids);

  /**
   * Set a listener that will be called when this model is bound to a view.
   */
  EmptyChannelBlocksViewModelBuilder onBind(
      OnModelBoundListener<EmptyChannelBlocksViewModel_, EmptyChannelBlocksView> listener
  );

  /**
   * Set a listener that will be called when this model is unbound from a view.
   */
  EmptyChannelBlocksViewModelBuilder onUnbind(
      OnModelUnboundListener<EmptyChannelBlocksViewModel_, EmptyChannelBlocksView> listener
  );

  /**
   * Set a listener that will be called when the view containing this model becomes visible or
   * invisible.
   */
  EmptyChannelBlocksViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<EmptyChannelBlocksViewModel_, EmptyChannelBlocksView> listener
  );

  /**
   * Set a listener that will be called when the view containing this model changes its visibility
   * state.
   */
  EmptyChannelBlocksViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<EmptyChannelBlocksViewModel_, EmptyChannelBlocksView> listener
  );

  /**
   * Set the spanSizeOverride
   */
  EmptyChannelBlocksViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback override);
}
