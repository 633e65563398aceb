/*
 * Declares the chainable setup calls for the no-data row model, where each method returns the
 * builder so calls can be chained. It covers ids, a span-size override, and bind, unbind and
 * visibility callbacks typed to LeagueTableNoDataViewModel_ and LeagueTableNoDataView. None of its
 * methods sets row data.
 */
package ru.synetix.mobile.view.start.league.view_models;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface LeagueTableNoDataViewModelBuilder {
  /**
   * The id overloads derive the model's identity from numbers, strings, or a string combined with
   * a number.
   */
  LeagueTableNoDataViewModelBuilder id(long id);

  LeagueTableNoDataViewModelBuilder id(long id1, long id2);

  LeagueTableNoDataViewModelBuilder id(CharSequence key);

  LeagueTableNoDataViewModelBuilder id(CharSequence key, long id);

  LeagueTableNoDataViewModelBuilder id(CharSequence key1, CharSequence... key2s);

  /**
   * The varargs ids parameter is marked as accepting null.
   */
  LeagueTableNoDataViewModelBuilder id(@Nullable Number... ids);

  /**
   * A null callback is allowed here.
   */
  LeagueTableNoDataViewModelBuilder spanSizeOverride(
      @Nullable
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  LeagueTableNoDataViewModelBuilder onBind(
      OnModelBoundListener<LeagueTableNoDataViewModel_, LeagueTableNoDataView> listener);

  LeagueTableNoDataViewModelBuilder onUnbind(
      OnModelUnboundListener<LeagueTableNoDataViewModel_, LeagueTableNoDataView> listener);

  LeagueTableNoDataViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LeagueTableNoDataViewModel_, LeagueTableNoDataView> listener);

  LeagueTableNoDataViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<LeagueTableNoDataViewModel_, LeagueTableNoDataView> listener);
}
