/*
 * Declares the chainable setters through which a controller configures the model for the league
 * table's column-caption row: an id, an optional layout, lifecycle and visibility listeners, and a
 * span-size callback. Every method returns the builder, so calls can chain, and the caption row
 * has no data attributes of its own to set.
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
 * Chained setup for {@link LeagueTableFieldsNameViewModel_}.
 */
public interface LeagueTableFieldsNameViewModelBuilder {

  /**
   * All id overloads set the one model id, which must be unique among a controller's models so
   * that Epoxy can diff them across rebuilds.
   */
  LeagueTableFieldsNameViewModelBuilder id(long id);

  LeagueTableFieldsNameViewModelBuilder id(@Nullable Number... ids);

  LeagueTableFieldsNameViewModelBuilder id(long id1, long id2);

  LeagueTableFieldsNameViewModelBuilder id(@Nullable CharSequence key);

  LeagueTableFieldsNameViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  LeagueTableFieldsNameViewModelBuilder id(@Nullable CharSequence key, long id);

  /**
   * Replaces the default caption-row layout for this model only.
   */
  LeagueTableFieldsNameViewModelBuilder layout(@LayoutRes int layoutRes);

  LeagueTableFieldsNameViewModelBuilder onBind(OnModelBoundListener<LeagueTableFieldsNameViewModel_, LeagueTableFieldsNameView> listener);

  LeagueTableFieldsNameViewModelBuilder onUnbind(OnModelUnboundListener<LeagueTableFieldsNameViewModel_, LeagueTableFieldsNameView> listener);

  LeagueTableFieldsNameViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LeagueTableFieldsNameViewModel_, LeagueTableFieldsNameView> listener);

  LeagueTableFieldsNameViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<LeagueTableFieldsNameViewModel_, LeagueTableFieldsNameView> listener);

  LeagueTableFieldsNameViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
