/*
 * Builder for a GameTagView model in which each method sets one property, id or lifecycle listener
 * and returns the builder so calls can chain. bind takes a GameTag object, listener takes the
 * view's click listener, and the id overloads accept numeric, string or mixed keys.
 */
package ru.synetix.mobile.view.stream.info.views.tag;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface GameTagViewModelBuilder {
  GameTagViewModelBuilder bind(GameTag object);

  GameTagViewModelBuilder onBind(OnModelBoundListener<GameTagViewModel_, GameTagView> listener);

  GameTagViewModelBuilder onUnbind(OnModelUnboundListener<GameTagViewModel_, GameTagView> listener);

  GameTagViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<GameTagViewModel_, GameTagView> listener);

  GameTagViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<GameTagViewModel_, GameTagView> listener);

  GameTagViewModelBuilder listener(GameTagView.GameTagClickListener listener);

  GameTagViewModelBuilder id(long id);

  GameTagViewModelBuilder id(long id1, long id2);

  GameTagViewModelBuilder id(CharSequence key);

  GameTagViewModelBuilder id(CharSequence key1, long id1);

  /**
   * The varargs overloads take any number of extra keys or numbers as the id.
   */
  GameTagViewModelBuilder id(CharSequence key, CharSequence... keys);

  GameTagViewModelBuilder id(Number... ids);

  GameTagViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
