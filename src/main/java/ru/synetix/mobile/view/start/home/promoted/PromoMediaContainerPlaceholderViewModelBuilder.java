/*
 * Declares the chained setters for the placeholder list model, which
 * PromoMediaContainerPlaceholderViewModel_ implements. Each method returns the builder so calls
 * can be strung together. Only ids, the four lifecycle listeners and a span override are offered,
 * because the placeholder carries no display data of its own.
 */
package ru.synetix.mobile.view.start.home.promoted;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate {@link com.airbnb.epoxy.EpoxyModel}s from {@link ru.synetix.mobile.view.start.home.promoted.PromoMediaContainerPlaceholderView}.
 */
public interface PromoMediaContainerPlaceholderViewModelBuilder {
  /**
   * All id overloads set the one model id that Epoxy uses to match models across updates, so each
   * placeholder in a controller needs a distinct id.
   */
  PromoMediaContainerPlaceholderViewModelBuilder id(long id);

  PromoMediaContainerPlaceholderViewModelBuilder id(long id1, long id2);

  PromoMediaContainerPlaceholderViewModelBuilder id(CharSequence key);

  PromoMediaContainerPlaceholderViewModelBuilder id(CharSequence key, long id);

  PromoMediaContainerPlaceholderViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  PromoMediaContainerPlaceholderViewModelBuilder id(Number... ids);

  PromoMediaContainerPlaceholderViewModelBuilder onBind(OnModelBoundListener<PromoMediaContainerPlaceholderViewModel_, PromoMediaContainerPlaceholderView> listener);

  PromoMediaContainerPlaceholderViewModelBuilder onUnbind(OnModelUnboundListener<PromoMediaContainerPlaceholderViewModel_, PromoMediaContainerPlaceholderView> listener);

  PromoMediaContainerPlaceholderViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PromoMediaContainerPlaceholderViewModel_, PromoMediaContainerPlaceholderView> listener);

  PromoMediaContainerPlaceholderViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PromoMediaContainerPlaceholderViewModel_, PromoMediaContainerPlaceholderView> listener);

  /**
   * A callback given here can replace the span size the model would pick by itself.
   */
  PromoMediaContainerPlaceholderViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
