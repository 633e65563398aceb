/*
 * Declares the chaining operations a caller can use to configure a progress row: ids, a span
 * override, and bound, unbound and visibility listeners typed to ProgressViewModel_ and
 * ProgressView. Each method returns the builder so calls can be chained, and ProgressViewModel_
 * implements them with its own type as the return.
 */
package ru.synetix.mobile.view.common.custom;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ProgressViewModelBuilder {
  /**
   * The id overloads accept numbers, text keys or a key combined with a number.
   */
  ProgressViewModelBuilder id(long id);

  ProgressViewModelBuilder id(long id1, long id2);

  ProgressViewModelBuilder id(CharSequence key);

  ProgressViewModelBuilder id(CharSequence key, long id);

  ProgressViewModelBuilder id(CharSequence key1, CharSequence... key2);

  ProgressViewModelBuilder id(Number... ids);

  ProgressViewModelBuilder onBind(
      OnModelBoundListener<ProgressViewModel_, ProgressView> listener);

  ProgressViewModelBuilder onUnbind(
      OnModelUnboundListener<ProgressViewModel_, ProgressView> listener);

  ProgressViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ProgressViewModel_, ProgressView> listener);

  ProgressViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ProgressViewModel_, ProgressView> listener);

  ProgressViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
