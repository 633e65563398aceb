/*
 * Declares the chainable setters for LeagueTableBtnsViewModel_: identity and layout, four
 * lifecycle callbacks typed to that model and LeagueTableBtnsView, a callback that takes no
 * argument, and span sizing. Each method returns the builder, so calls chain in any order.
 */
package ru.synetix.mobile.view.start.league.view_models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A Epoxy model builder for creating a {@link LeagueTableBtnsViewModel_} instance.
 */
public interface LeagueTableBtnsViewModelBuilder {

  /**
   * These overloads build the model's id from numbers, strings or a mix; the controller uses the
   * id to match this row against the same row from its previous build.
   */
  LeagueTableBtnsViewModelBuilder id(long id);

  LeagueTableBtnsViewModelBuilder id(long id1,
      long id2);

  LeagueTableBtnsViewModelBuilder id(CharSequence key);

  LeagueTableBtnsViewModelBuilder id(CharSequence key,
      long id);

  LeagueTableBtnsViewModelBuilder id(CharSequence key,
      CharSequence... otherKeys);

  LeagueTableBtnsViewModelBuilder id(Number... ids);

  LeagueTableBtnsViewModelBuilder layout(int layoutRes);

  /**
   * Lifecycle callbacks receive the concrete model and view types, so no casts are needed inside
   * them.
   */
  LeagueTableBtnsViewModelBuilder onBind(
      OnModelBoundListener<LeagueTableBtnsViewModel_, LeagueTableBtnsView> listener);

  LeagueTableBtnsViewModelBuilder onUnbind(
      OnModelUnboundListener<LeagueTableBtnsViewModel_, LeagueTableBtnsView> listener);

  LeagueTableBtnsViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LeagueTableBtnsViewModel_, LeagueTableBtnsView> listener);

  LeagueTableBtnsViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<LeagueTableBtnsViewModel_, LeagueTableBtnsView> listener);

  /**
   * Unlike the switch buttons' listener, this callback receives no LeagueType.
   */
  LeagueTableBtnsViewModelBuilder listener(
      Function0<Unit> listener);

  /**
   * Supplies a callback that decides how many grid columns the row takes.
   */
  LeagueTableBtnsViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
