/*
 * Declares the chainable setters for a league table row model, each returning the builder. It has
 * row-specific values: league type, click handler, place, user stats and the winner icon flag. It
 * also has the same id, listener and span override setters as the header builder.
 */
package ru.synetix.mobile.view.start.league.view_models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.domain.interactor.LeagueType;
import ru.synetix.mobile.domain.model.user.User;

/**
 * Builder for {@link LeagueTableItemViewModel_}.
 */
public interface LeagueTableItemViewModelBuilder {

  LeagueTableItemViewModelBuilder leagueType(LeagueType leagueType);

  /**
   * The handler is a Kotlin one-argument function taking a Long, so Kotlin lambdas can be passed
   * directly. Java callers must return Unit.INSTANCE from it.
   */
  LeagueTableItemViewModelBuilder listener(
      Function1<? super Long, Unit> clickListener);

  LeagueTableItemViewModelBuilder place(int place);

  LeagueTableItemViewModelBuilder fillData(User userStats);

  LeagueTableItemViewModelBuilder showWinnerIcon(boolean toDisplay);

  /**
   * Unlike the header builder, this interface declares no layout(int) setter.
   */
  LeagueTableItemViewModelBuilder id(long p0);

  LeagueTableItemViewModelBuilder id(long p0, long p1);

  LeagueTableItemViewModelBuilder id(CharSequence p0);

  LeagueTableItemViewModelBuilder id(CharSequence p0, long p1);

  LeagueTableItemViewModelBuilder id(CharSequence p0, CharSequence... p1);

  LeagueTableItemViewModelBuilder id(Number... p0);

  LeagueTableItemViewModelBuilder onBind(
      OnModelBoundListener<LeagueTableItemViewModel_, LeagueTableItemView> p0);

  LeagueTableItemViewModelBuilder onUnbind(
      OnModelUnboundListener<LeagueTableItemViewModel_, LeagueTableItemView> p0);

  LeagueTableItemViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<LeagueTableItemViewModel_, LeagueTableItemView> p0);

  LeagueTableItemViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LeagueTableItemViewModel_, LeagueTableItemView> p0);

  LeagueTableItemViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback p0);
}
