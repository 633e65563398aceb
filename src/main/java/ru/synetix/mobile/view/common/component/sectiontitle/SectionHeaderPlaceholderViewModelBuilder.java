/*
 * Declares the chainable setters for a section header placeholder list item: identity, bind and
 * visibility callbacks, grid span override, and the single withSubstrate flag. Every method
 * returns the builder so calls can be chained, and SectionHeaderPlaceholderViewModel_ implements
 * each one by narrowing the return type to itself.
 */
package ru.synetix.mobile.view.common.component.sectiontitle;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate {@link SectionHeaderPlaceholderViewModel_}.
 */
public interface SectionHeaderPlaceholderViewModelBuilder {
  /**
   * The six id overloads accept numeric, text or mixed keys; the model forwards each to the Epoxy
   * base, which turns it into the one id used to match items between list updates.
   */
  SectionHeaderPlaceholderViewModelBuilder id(long id);

  SectionHeaderPlaceholderViewModelBuilder id(long id1, long id2);

  SectionHeaderPlaceholderViewModelBuilder id(CharSequence key);

  SectionHeaderPlaceholderViewModelBuilder id(CharSequence key, long id);

  SectionHeaderPlaceholderViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  SectionHeaderPlaceholderViewModelBuilder id(Number... ids);

  SectionHeaderPlaceholderViewModelBuilder onBind(
      OnModelBoundListener<SectionHeaderPlaceholderViewModel_, SectionHeaderPlaceholderView> listener);

  SectionHeaderPlaceholderViewModelBuilder onUnbind(
      OnModelUnboundListener<SectionHeaderPlaceholderViewModel_, SectionHeaderPlaceholderView> listener);

  SectionHeaderPlaceholderViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SectionHeaderPlaceholderViewModel_, SectionHeaderPlaceholderView> listener);

  SectionHeaderPlaceholderViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SectionHeaderPlaceholderViewModel_, SectionHeaderPlaceholderView> listener);

  SectionHeaderPlaceholderViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * In the model, setting this marks a mutation, and the value reaches the view on the next bind;
   * it defaults to false.
   */
  SectionHeaderPlaceholderViewModelBuilder withSubstrate(boolean withSubstrate);
}
