/*
 * Fluent builder contract for the Epoxy model that shows a SupportChannelBtnsView with two button
 * actions. Every setter returns the builder so calls can be chained. The two actions are plain
 * Kotlin no-argument callbacks, and both are marked Nullable, so a model may be built with either
 * action left out.
 */
package ru.synetix.mobile.view.stream.info.views;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import javax.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * @see SupportChannelBtnsViewModel_
 */
public interface SupportChannelBtnsViewModelBuilder {
  /**
   * The id overloads give the model a stable identity, which Epoxy uses to diff successive model
   * lists, so it must not change for the same item.
   */
  SupportChannelBtnsViewModelBuilder id(long id);

  SupportChannelBtnsViewModelBuilder id(long id1, long id2);

  SupportChannelBtnsViewModelBuilder id(CharSequence key);

  SupportChannelBtnsViewModelBuilder id(CharSequence key1, long id1);

  SupportChannelBtnsViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  SupportChannelBtnsViewModelBuilder id(Number... ids);

  /**
   * Overrides the layout resource inflated for this model's view.
   */
  SupportChannelBtnsViewModelBuilder layout(int layoutRes);

  /**
   * The bind and unbind listeners receive the model together with the SupportChannelBtnsView it is
   * attached to.
   */
  SupportChannelBtnsViewModelBuilder onBind(
      OnModelBoundListener<SupportChannelBtnsViewModel_, SupportChannelBtnsView> listener);

  SupportChannelBtnsViewModelBuilder onUnbind(
      OnModelUnboundListener<SupportChannelBtnsViewModel_, SupportChannelBtnsView> listener);

  SupportChannelBtnsViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SupportChannelBtnsViewModel_, SupportChannelBtnsView> listener);

  SupportChannelBtnsViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SupportChannelBtnsViewModel_, SupportChannelBtnsView> listener);

  /**
   * A Function0<Unit> takes no arguments and returns nothing useful; passing null is allowed by
   * the Nullable annotation.
   */
  SupportChannelBtnsViewModelBuilder amazingExtendedListener(
      @Nullable Function0<Unit> amazingExtendedListener);

  /**
   * The subscribe action uses the same callback shape as the other action and may also be null.
   */
  SupportChannelBtnsViewModelBuilder subscribeListener(@Nullable Function0<Unit> subscribeListener);

  /**
   * Sets how many grid columns this model spans when shown in a grid.
   */
  SupportChannelBtnsViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
