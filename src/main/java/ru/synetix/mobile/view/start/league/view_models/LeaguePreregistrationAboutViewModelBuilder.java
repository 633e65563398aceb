/*
 * Fluent setup for LeaguePreregistrationAboutViewModel_, with each method returning the builder so
 * calls can be chained. It covers only the settings every Epoxy model has: ids, layout, the bind,
 * unbind and visibility callbacks and a span size override. The model has no attributes of its
 * own.
 */
package ru.synetix.mobile.view.start.league.view_models;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chained setup for {@link LeaguePreregistrationAboutViewModel_}.
 */
public interface LeaguePreregistrationAboutViewModelBuilder {

  /**
   * The id overloads give the model its Epoxy id from one or two numbers, several numbers, or a
   * string key optionally joined with more keys or a number.
   */
  LeaguePreregistrationAboutViewModelBuilder id(long id);

  LeaguePreregistrationAboutViewModelBuilder id(@Nullable Number... ids);

  LeaguePreregistrationAboutViewModelBuilder id(long id1, long id2);

  LeaguePreregistrationAboutViewModelBuilder id(@Nullable CharSequence key);

  LeaguePreregistrationAboutViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  LeaguePreregistrationAboutViewModelBuilder id(@Nullable CharSequence key, long id);

  LeaguePreregistrationAboutViewModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Callbacks receive the concrete model together with the bound LeaguePreregistrationAboutView.
   */
  LeaguePreregistrationAboutViewModelBuilder onBind(OnModelBoundListener<LeaguePreregistrationAboutViewModel_, LeaguePreregistrationAboutView> listener);

  LeaguePreregistrationAboutViewModelBuilder onUnbind(OnModelUnboundListener<LeaguePreregistrationAboutViewModel_, LeaguePreregistrationAboutView> listener);

  LeaguePreregistrationAboutViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LeaguePreregistrationAboutViewModel_, LeaguePreregistrationAboutView> listener);

  LeaguePreregistrationAboutViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<LeaguePreregistrationAboutViewModel_, LeaguePreregistrationAboutView> listener);

  LeaguePreregistrationAboutViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
