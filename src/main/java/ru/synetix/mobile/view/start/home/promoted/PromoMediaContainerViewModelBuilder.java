/*
 * Declares the chained setters for the promoted media list model. It extends BindableModel_ and
 * narrows every return type to this builder, so a chain keeps access to the promo-specific
 * setters. Besides ids, lifecycle listeners and a span override, it accepts a click handler, the
 * UiMediaContainer.Promo item to show, and a Lifecycle.
 */
package ru.synetix.mobile.view.start.home.promoted;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.view.common.adapter.delegate2.BindableModel_;
import ru.synetix.mobile.view.start.home.UiMediaContainer;

/**
 * A builder interface to generate {@link com.airbnb.epoxy.EpoxyModel}s from {@link PromoMediaContainerView}.
 */
public interface PromoMediaContainerViewModelBuilder extends BindableModel_ {
  PromoMediaContainerViewModelBuilder id(long id);

  PromoMediaContainerViewModelBuilder id(long id1, long id2);

  PromoMediaContainerViewModelBuilder id(CharSequence key);

  PromoMediaContainerViewModelBuilder id(CharSequence key, long id);

  PromoMediaContainerViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  PromoMediaContainerViewModelBuilder id(Number... ids);

  PromoMediaContainerViewModelBuilder onBind(OnModelBoundListener<PromoMediaContainerViewModel_, PromoMediaContainerView> listener);

  PromoMediaContainerViewModelBuilder onUnbind(OnModelUnboundListener<PromoMediaContainerViewModel_, PromoMediaContainerView> listener);

  PromoMediaContainerViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PromoMediaContainerViewModel_, PromoMediaContainerView> listener);

  PromoMediaContainerViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PromoMediaContainerViewModel_, PromoMediaContainerView> listener);

  PromoMediaContainerViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The handler is a Kotlin function that takes the clicked View and returns Unit, so a Java
   * lambda must return Unit.INSTANCE.
   */
  PromoMediaContainerViewModelBuilder clickListener(
      Function1<? super View, Unit> clickListener);

  /**
   * Sets the promo item for the model and returns the builder; this is a setter, not the step that
   * attaches the model to a view.
   */
  PromoMediaContainerViewModelBuilder bind(UiMediaContainer.Promo item);

  PromoMediaContainerViewModelBuilder lifecycle(Lifecycle lifecycle);
}
