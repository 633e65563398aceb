/*
 * Declares the chainable setup for a StreamLandMentionView row: the Epoxy ids, layout and span
 * size, the row's text, alpha and click listener, and the four bind, unbind and visibility
 * listeners. Each setter returns the builder, so a controller can set up a row in one chained
 * expression.
 */
package ru.synetix.mobile.view.stream.mentionsland;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chainable setup for a mention shown over the landscape player.
 */
public interface StreamLandMentionViewModelBuilder {
  /**
   * The id overloads give the row a stable identity across rebuilds from numbers, text keys or
   * both combined.
   */
  StreamLandMentionViewModelBuilder id(long id);

  StreamLandMentionViewModelBuilder id(long id1, long id2);

  StreamLandMentionViewModelBuilder id(CharSequence key);

  StreamLandMentionViewModelBuilder id(CharSequence key, long id);

  StreamLandMentionViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  StreamLandMentionViewModelBuilder id(Number... ids);

  StreamLandMentionViewModelBuilder layout(int layoutRes);

  StreamLandMentionViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The text, alpha and click listener are the row's own content; the remaining setters come from
   * the model base.
   */
  StreamLandMentionViewModelBuilder text(String text);

  StreamLandMentionViewModelBuilder alpha(float alpha);

  StreamLandMentionViewModelBuilder clickListener(StreamLandMentionView.ClickListener clickListener);

  StreamLandMentionViewModelBuilder onBind(OnModelBoundListener<StreamLandMentionViewModel_, StreamLandMentionView> listener);

  StreamLandMentionViewModelBuilder onUnbind(OnModelUnboundListener<StreamLandMentionViewModel_, StreamLandMentionView> listener);

  StreamLandMentionViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<StreamLandMentionViewModel_, StreamLandMentionView> listener);

  StreamLandMentionViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<StreamLandMentionViewModel_, StreamLandMentionView> listener);
}
