/*
 * Declares the chainable setters that LeagueSwitchBtnsViewModel_ implements, so one row of league
 * switch buttons can be set up in a single expression. They cover identity and layout, four
 * lifecycle callbacks typed to that model and LeagueSwitchBtnsView, the selected LeagueType, a
 * callback taking a LeagueType, and span sizing. Every method returns the builder, so the calls
 * can be chained in any order before the model is added to a controller.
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

/**
 * A Epoxy model builder for creating a {@link LeagueSwitchBtnsViewModel_} instance.
 */
public interface LeagueSwitchBtnsViewModelBuilder {

  LeagueSwitchBtnsViewModelBuilder id(long id);

  LeagueSwitchBtnsViewModelBuilder id(long id1,
      long id2);

  LeagueSwitchBtnsViewModelBuilder id(CharSequence key);

  LeagueSwitchBtnsViewModelBuilder id(CharSequence key,
      long id);

  LeagueSwitchBtnsViewModelBuilder id(CharSequence key,
      CharSequence... otherKeys);

  LeagueSwitchBtnsViewModelBuilder id(Number... ids);

  LeagueSwitchBtnsViewModelBuilder layout(int layoutRes);

  LeagueSwitchBtnsViewModelBuilder onBind(
      OnModelBoundListener<LeagueSwitchBtnsViewModel_, LeagueSwitchBtnsView> listener);

  LeagueSwitchBtnsViewModelBuilder onUnbind(
      OnModelUnboundListener<LeagueSwitchBtnsViewModel_, LeagueSwitchBtnsView> listener);

  LeagueSwitchBtnsViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LeagueSwitchBtnsViewModel_, LeagueSwitchBtnsView> listener);

  LeagueSwitchBtnsViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<LeagueSwitchBtnsViewModel_, LeagueSwitchBtnsView> listener);

  /**
   * Null is accepted; the implementation stores it as is and compares it with equals when
   * rebinding.
   */
  LeagueSwitchBtnsViewModelBuilder currentSelected(LeagueType currentSelected);

  /**
   * Required: the implementation rejects null here, and addTo throws until this has been called.
   */
  LeagueSwitchBtnsViewModelBuilder listener(
      Function1<? super LeagueType, Unit> listener);

  LeagueSwitchBtnsViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
