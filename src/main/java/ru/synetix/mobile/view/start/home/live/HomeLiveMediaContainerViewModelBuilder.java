/*
 * Declares the chained setters for a live media container row; each returns this builder type, so
 * a model can be configured as bind(...).lifecycle(...).id(...) in one expression. Content and
 * behaviour setters (bind, lifecycle, clickListener, tagClickListener) sit beside the id, span and
 * listener hooks. The listener types name both HomeLiveMediaContainerViewModel_ and
 * HomeLiveMediaContainerView, so callbacks receive the concrete model and view.
 */
package ru.synetix.mobile.view.start.home.live;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.domain.model.stream.Tag;
import ru.synetix.mobile.view.common.adapter.delegate2.BindableModel_;
import ru.synetix.mobile.view.start.home.UiMediaContainer;

/**
 * A Builder to create {@link HomeLiveMediaContainerViewModel_} models.
 * <p>
 * View: {@link HomeLiveMediaContainerView}
 */
public interface HomeLiveMediaContainerViewModelBuilder extends BindableModel_ {
  HomeLiveMediaContainerViewModelBuilder tagClickListener(
      Function1<? super Tag, Unit> tagClickListener);

  HomeLiveMediaContainerViewModelBuilder clickListener(Function1<? super View, Unit> clickListener);

  /**
   * In HomeLiveMediaContainerViewModel_, lifecycle and bind throw on null and must both be set
   * before the model is added to a controller, while tagClickListener and clickListener may stay
   * null.
   */
  HomeLiveMediaContainerViewModelBuilder lifecycle(Lifecycle lifecycle);

  HomeLiveMediaContainerViewModelBuilder bind(UiMediaContainer.Live bind);

  /**
   * Each id overload returns this builder so an id can be set in the middle of a chain. The
   * implementing model passes all of them on to EpoxyModel's id methods.
   */
  HomeLiveMediaContainerViewModelBuilder id(long id);

  HomeLiveMediaContainerViewModelBuilder id(long id1, long id2);

  HomeLiveMediaContainerViewModelBuilder id(CharSequence key);

  HomeLiveMediaContainerViewModelBuilder id(CharSequence key, long id);

  HomeLiveMediaContainerViewModelBuilder id(CharSequence key, CharSequence... other);

  HomeLiveMediaContainerViewModelBuilder id(Number... other);

  HomeLiveMediaContainerViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

  /**
   * These four hooks are stored on the model and, when models are compared, count only by whether
   * they are set, not by which listener they hold.
   */
  HomeLiveMediaContainerViewModelBuilder onBind(
      OnModelBoundListener<HomeLiveMediaContainerViewModel_, HomeLiveMediaContainerView> listener);

  HomeLiveMediaContainerViewModelBuilder onUnbind(
      OnModelUnboundListener<HomeLiveMediaContainerViewModel_, HomeLiveMediaContainerView> listener);

  HomeLiveMediaContainerViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<HomeLiveMediaContainerViewModel_, HomeLiveMediaContainerView> listener);

  HomeLiveMediaContainerViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HomeLiveMediaContainerViewModel_, HomeLiveMediaContainerView> listener);
}
