/*
 * Fluent builder contract for the Epoxy model that shows a DescriptionInfoView. Every setter
 * returns the builder, so a model can be set up in one chained expression. The only content setter
 * is data; the rest cover identity, layout, lifecycle listeners and grid span.
 */
package ru.synetix.mobile.view.stream.info.views;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * @see DescriptionInfoViewModel_
 */
public interface DescriptionInfoViewModelBuilder {
  /**
   * The id overloads set the model's identity, which Epoxy uses to match models between list
   * updates, so the key must be stable and unique among sibling models.
   */
  DescriptionInfoViewModelBuilder id(long id);

  DescriptionInfoViewModelBuilder id(long id1, long id2);

  DescriptionInfoViewModelBuilder id(CharSequence key);

  DescriptionInfoViewModelBuilder id(CharSequence key1, long id1);

  DescriptionInfoViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  DescriptionInfoViewModelBuilder id(Number... ids);

  /**
   * Replaces the layout resource used to inflate the view for this model.
   */
  DescriptionInfoViewModelBuilder layout(int layoutRes);

  /**
   * The bind and unbind listeners receive both the model and the DescriptionInfoView it is
   * attached to.
   */
  DescriptionInfoViewModelBuilder onBind(
      OnModelBoundListener<DescriptionInfoViewModel_, DescriptionInfoView> listener);

  DescriptionInfoViewModelBuilder onUnbind(
      OnModelUnboundListener<DescriptionInfoViewModel_, DescriptionInfoView> listener);

  DescriptionInfoViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<DescriptionInfoViewModel_, DescriptionInfoView> listener);

  DescriptionInfoViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DescriptionInfoViewModel_, DescriptionInfoView> listener);

  /**
   * Sets the single payload that the DescriptionInfoView renders.
   */
  DescriptionInfoViewModelBuilder data(DescriptionInfoView.DescriptionInfoViewData data);

  /**
   * Lets the model choose how many grid columns it spans when shown in a grid layout.
   */
  DescriptionInfoViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
