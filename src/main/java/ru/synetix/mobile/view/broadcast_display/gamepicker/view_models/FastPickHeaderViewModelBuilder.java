package ru.synetix.mobile.view.broadcast_display.gamepicker.view_models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate a model with a fixed set of attributes. This can help you easily
 * discover all the possible attributes to set on a model during development.
 */
public interface FastPickHeaderViewModelBuilder {
  /**
   * Every setter returns the builder so calls can chain. The id overloads reduce their arguments
   * to the single long id Epoxy uses to tell models apart in a list.
   */
  FastPickHeaderViewModelBuilder id(long id);

  FastPickHeaderViewModelBuilder id(long id1, long id2);

  FastPickHeaderViewModelBuilder id(CharSequence key);

  FastPickHeaderViewModelBuilder id(CharSequence key1, long id1);

  FastPickHeaderViewModelBuilder id(CharSequence key1, CharSequence... key2);

  FastPickHeaderViewModelBuilder id(Number... ids);

  /**
   * The header has no content attributes, so only the id, the span size and the lifecycle
   * listeners can be set.
   */
  FastPickHeaderViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

  FastPickHeaderViewModelBuilder onBind(
      OnModelBoundListener<FastPickHeaderViewModel_, FastPickHeaderView> listener);

  FastPickHeaderViewModelBuilder onUnbind(
      OnModelUnboundListener<FastPickHeaderViewModel_, FastPickHeaderView> listener);

  FastPickHeaderViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FastPickHeaderViewModel_, FastPickHeaderView> listener);

  FastPickHeaderViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FastPickHeaderViewModel_, FastPickHeaderView> listener);
}
