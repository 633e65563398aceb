package ru.synetix.mobile.view.settings.channel;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A builder interface for {@link AddChannelBlockViewModel_}
 */
public interface AddChannelBlockViewModelBuilder {

  /**
   * All id overloads give the model its identity in the list. Two models with the same id are
   * treated as the same item when the list is updated.
   */
  AddChannelBlockViewModelBuilder id(long value);

  AddChannelBlockViewModelBuilder id(long value1, long value2);

  AddChannelBlockViewModelBuilder id(CharSequence value);

  AddChannelBlockViewModelBuilder id(CharSequence value1, long value2);

  AddChannelBlockViewModelBuilder id(CharSequence value, CharSequence... values);

  AddChannelBlockViewModelBuilder id(Number... values);

  /**
   * Overrides the layout resource. Without this call the model uses its default layout.
   */
  AddChannelBlockViewModelBuilder layout(int value);

  AddChannelBlockViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Set an OnModelBoundListener. The function will be called when model is bound to a view.
   */
  AddChannelBlockViewModelBuilder onBind(
      OnModelBoundListener<AddChannelBlockViewModel_, AddChannelBlockView> listener);

  /**
   * Set an OnModelUnboundListener. The function will be called when model is unbound from view.
   */
  AddChannelBlockViewModelBuilder onUnbind(
      OnModelUnboundListener<AddChannelBlockViewModel_, AddChannelBlockView> listener);

  /**
   * Set an OnModelVisibilityChangedListener. The function will be called when model is either
   * visible or invisible
   */
  AddChannelBlockViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<AddChannelBlockViewModel_, AddChannelBlockView> listener);

  /**
   * Set an OnModelVisibilityStateChangedListener. The function will be called when model's
   * visibility State is changed between partial and total visibility
   */
  AddChannelBlockViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AddChannelBlockViewModel_, AddChannelBlockView> listener);

  /**
   * This is the only view attribute. Null is accepted, and it leaves the view with no click
   * listener when bound.
   */
  AddChannelBlockViewModelBuilder clickListener(Function0<Unit> clickListener);
}
