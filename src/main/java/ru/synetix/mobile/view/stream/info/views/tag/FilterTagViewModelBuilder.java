/*
 * Declares the chainable setters a controller uses to configure a filter-tag model: its id, layout
 * and span size, the text shown, whether it is selected, the tag click listener, and the lifecycle
 * and visibility listeners. Each setter returns the builder, so calls can chain.
 */
package ru.synetix.mobile.view.stream.info.views.tag;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chainable setup for a filter tag: its text, selection and click listener.
 */
public interface FilterTagViewModelBuilder {
  /**
   * The id overloads all set one model id, which must be unique among the controller's models so
   * that Epoxy can diff the tags.
   */
  FilterTagViewModelBuilder id(long id);

  FilterTagViewModelBuilder id(long id1, long id2);

  FilterTagViewModelBuilder id(CharSequence key);

  FilterTagViewModelBuilder id(CharSequence key, long id);

  FilterTagViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  FilterTagViewModelBuilder id(Number... ids);

  FilterTagViewModelBuilder layout(int layoutRes);

  FilterTagViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  FilterTagViewModelBuilder text(String text);

  FilterTagViewModelBuilder selected(boolean selected);

  FilterTagViewModelBuilder listener(FilterTagView.TagClickListener listener);

  FilterTagViewModelBuilder onBind(OnModelBoundListener<FilterTagViewModel_, FilterTagView> listener);

  FilterTagViewModelBuilder onUnbind(OnModelUnboundListener<FilterTagViewModel_, FilterTagView> listener);

  FilterTagViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FilterTagViewModel_, FilterTagView> listener);

  FilterTagViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FilterTagViewModel_, FilterTagView> listener);
}
