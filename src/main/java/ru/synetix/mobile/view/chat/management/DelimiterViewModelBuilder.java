package ru.synetix.mobile.view.chat.management;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chainable setter contract for the delimiter row model. The id overloads give the model its
 * identity, which is used to match rows between builds: two models with the same id are treated as
 * the same row. The listener setters take callbacks typed to the concrete model and view, so
 * handlers get DelimiterViewModel_ and DelimiterView without casting. delimeterSize is the only
 * view attribute and stays 0 unless set. The setter keeps the view's "delimeter" spelling, and the
 * model calls the view method by that exact name, so renaming only one side breaks compilation.
 * Setters are meant to be called before the model is added to a controller.
 */
public interface DelimiterViewModelBuilder {

  /**
   * @param id The new id to set on the model.
   * @return This Builder object to allow for chaining of calls to set methods.
   */
  DelimiterViewModelBuilder id(long id);

  /**
   * @param id The new id to set on the model.
   * @return This Builder object to allow for chaining of calls to set methods.
   */
  DelimiterViewModelBuilder id(Number... id);

  /**
   * @param key1 The first part of the key to set on the model.
   * @param key2 The second part of the key to set on the model.
   * @return This Builder object to allow for chaining of calls to set methods.
   */
  DelimiterViewModelBuilder id(long key1, long key2);

  /**
   * @param key The default key to set on the model.
   * @return This Builder object to allow for chaining of calls to set methods.
   */
  DelimiterViewModelBuilder id(CharSequence key);

  /**
   * @param key1 The first part of the key to set on the model.
   * @param key2 The remaining parts of the key to set on the model.
   * @return This Builder object to allow for chaining of calls to set methods.
   */
  DelimiterViewModelBuilder id(CharSequence key1, CharSequence... key2);

  /**
   * @param key The default key to set on the model.
   * @param id The id combined with the key.
   * @return This Builder object to allow for chaining of calls to set methods.
   */
  DelimiterViewModelBuilder id(CharSequence key, long id);

  /**
   * @param layoutRes The layout resource used by the model.
   * @return This Builder object to allow for chaining of calls to set methods.
   */
  DelimiterViewModelBuilder layout(int layoutRes);

  /**
   * @param onModelBound Listener invoked when the model is bound.
   * @return This Builder object to allow for chaining of calls to set methods.
   */
  DelimiterViewModelBuilder onBind(OnModelBoundListener<DelimiterViewModel_, DelimiterView> onModelBound);

  /**
   * @param onModelUnbound Listener invoked when the model is unbound.
   * @return This Builder object to allow for chaining of calls to set methods.
   */
  DelimiterViewModelBuilder onUnbind(OnModelUnboundListener<DelimiterViewModel_, DelimiterView> onModelUnbound);

  /**
   * @param onModelVisibilityStateChanged Listener invoked when the model's visibility changes.
   * @return This Builder object to allow for chaining of calls to set methods.
   */
  DelimiterViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<DelimiterViewModel_, DelimiterView> onModelVisibilityStateChanged);

  /**
   * @param onModelVisibilityChanged Listener invoked when the model's visibility changes.
   * @return This Builder object to allow for chaining of calls to set methods.
   */
  DelimiterViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<DelimiterViewModel_, DelimiterView> onModelVisibilityChanged);

  /**
   * @param delimeterSize The size of the delimiter, 0 by default.
   * @return This Builder object to allow for chaining of calls to set methods.
   */
  DelimiterViewModelBuilder delimeterSize(int delimeterSize);

  /**
   * @param spanSizeCallback A function to change the span size based on the index and the total span count.
   * @return This Builder object to allow for chaining of calls to set methods.
   */
  DelimiterViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
