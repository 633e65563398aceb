/*
 * Declares the chainable setters for a league table header model. Each returns the builder so
 * calls can be strung together. They cover the row's id, layout, lifecycle and visibility
 * listeners, grid span override, and the header and text values.
 */
package ru.synetix.mobile.view.start.league.view_models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder for {@link LeagueTableHeaderViewModel_}.
 */
public interface LeagueTableHeaderViewModelBuilder {

  /**
   * The id overloads take several key shapes: numbers, char sequences, or a key plus a number.
   * Whichever is used becomes the model's identity when the list diffs its rows.
   */
  LeagueTableHeaderViewModelBuilder id(long p0);

  LeagueTableHeaderViewModelBuilder id(long p0, long p1);

  LeagueTableHeaderViewModelBuilder id(CharSequence p0);

  LeagueTableHeaderViewModelBuilder id(CharSequence p0, long p1);

  LeagueTableHeaderViewModelBuilder id(CharSequence p0, CharSequence... p1);

  LeagueTableHeaderViewModelBuilder id(Number... p0);

  LeagueTableHeaderViewModelBuilder layout(int p0);

  LeagueTableHeaderViewModelBuilder onBind(
      OnModelBoundListener<LeagueTableHeaderViewModel_, LeagueTableHeaderView> p0);

  LeagueTableHeaderViewModelBuilder onUnbind(
      OnModelUnboundListener<LeagueTableHeaderViewModel_, LeagueTableHeaderView> p0);

  LeagueTableHeaderViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<LeagueTableHeaderViewModel_, LeagueTableHeaderView> p0);

  LeagueTableHeaderViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LeagueTableHeaderViewModel_, LeagueTableHeaderView> p0);

  LeagueTableHeaderViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback p0);

  /**
   * Header and text each come in an Integer and a String form. In the implementing model, the
   * later call of a pair replaces the earlier one instead of both being kept.
   */
  LeagueTableHeaderViewModelBuilder header(Integer p0);

  LeagueTableHeaderViewModelBuilder header(String p0);

  LeagueTableHeaderViewModelBuilder text(Integer p0);

  LeagueTableHeaderViewModelBuilder text(String p0);
}
