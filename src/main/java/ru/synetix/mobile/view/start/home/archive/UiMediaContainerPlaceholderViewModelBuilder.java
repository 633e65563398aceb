/*
 * Builder interface for the Epoxy model of the media container placeholder. It offers the id
 * overloads, the four bind and visibility listener setters and a span size override, each
 * returning the builder so calls can be chained. Listener types are tied to
 * UiMediaContainerPlaceholderViewModel_ and UiMediaContainerPlaceholderView.
 */
package ru.synetix.mobile.view.start.home.archive;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface UiMediaContainerPlaceholderViewModelBuilder {
  UiMediaContainerPlaceholderViewModelBuilder id(long id);

  UiMediaContainerPlaceholderViewModelBuilder id(long id1, long id2);

  UiMediaContainerPlaceholderViewModelBuilder id(CharSequence key);

  UiMediaContainerPlaceholderViewModelBuilder id(CharSequence key1,
      CharSequence... key2);

  UiMediaContainerPlaceholderViewModelBuilder id(CharSequence key, long id);

  /**
   * Like the other id overloads, this one combines its arguments into the model's id, which Epoxy
   * uses to match models across updates.
   */
  UiMediaContainerPlaceholderViewModelBuilder id(Number... ids);

  UiMediaContainerPlaceholderViewModelBuilder onBind(
      OnModelBoundListener<UiMediaContainerPlaceholderViewModel_, UiMediaContainerPlaceholderView> listener);

  UiMediaContainerPlaceholderViewModelBuilder onUnbind(
      OnModelUnboundListener<UiMediaContainerPlaceholderViewModel_, UiMediaContainerPlaceholderView> listener);

  UiMediaContainerPlaceholderViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<UiMediaContainerPlaceholderViewModel_, UiMediaContainerPlaceholderView> listener);

  UiMediaContainerPlaceholderViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<UiMediaContainerPlaceholderViewModel_, UiMediaContainerPlaceholderView> listener);

  /**
   * Lets the caller compute the span count per position instead of relying on the model's own span
   * size.
   */
  UiMediaContainerPlaceholderViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
