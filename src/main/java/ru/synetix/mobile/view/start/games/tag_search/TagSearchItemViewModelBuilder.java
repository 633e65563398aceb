/*
 * Chainable setters for one tag-search row model: an id, the tag's display text, whether it is
 * checked and a HashingListener over Long values. Each setter returns the builder, so a row is set
 * up in one expression. The bind, unbind, visibility and span-size hooks match those of the
 * empty-view builder.
 */
package ru.synetix.mobile.view.start.games.tag_search;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import ru.synetix.mobile.view.common.custom.HashingListener;

public interface TagSearchItemViewModelBuilder {

  TagSearchItemViewModelBuilder id(long id);

  TagSearchItemViewModelBuilder id(Number... ids);

  TagSearchItemViewModelBuilder id(long id1, long id2);

  TagSearchItemViewModelBuilder id(CharSequence key);

  TagSearchItemViewModelBuilder id(CharSequence key1, CharSequence... key2);

  TagSearchItemViewModelBuilder id(CharSequence key, long id1);

  /**
   * Takes a String, unlike the empty view's int text.
   */
  TagSearchItemViewModelBuilder text(String text);

  /**
   * Sets only the value the row model shows as checked; nothing in this interface changes it when
   * the row is tapped.
   */
  TagSearchItemViewModelBuilder isChecked(boolean isChecked);

  TagSearchItemViewModelBuilder listener(HashingListener<Long> listener);

  TagSearchItemViewModelBuilder onBind(OnModelBoundListener<TagSearchItemViewModel_, TagSearchItemView> listener);

  TagSearchItemViewModelBuilder onUnbind(OnModelUnboundListener<TagSearchItemViewModel_, TagSearchItemView> listener);

  TagSearchItemViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TagSearchItemViewModel_, TagSearchItemView> listener);

  TagSearchItemViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TagSearchItemViewModel_, TagSearchItemView> listener);

  TagSearchItemViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
