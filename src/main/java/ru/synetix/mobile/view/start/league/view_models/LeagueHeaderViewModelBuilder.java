/*
 * Declares the chained setters for configuring a league header list item before it is added to an
 * Epoxy controller. Each method returns the builder so calls can be strung together. It carries
 * the league data alongside the usual Epoxy id, span and lifecycle hooks, and the listener types
 * are tied to LeagueHeaderViewModel_ and LeagueHeaderView.
 */
package ru.synetix.mobile.view.start.league.view_models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import ru.synetix.mobile.domain.interactor.LeagueType;
import ru.synetix.mobile.domain.model.league.League;

public interface LeagueHeaderViewModelBuilder {

  /**
   * Takes the League domain object itself, alongside a separate LeagueType, rather than individual
   * fields.
   */
  LeagueHeaderViewModelBuilder league(League league);

  LeagueHeaderViewModelBuilder leagueType(LeagueType leagueType);

  /**
   * Background and text take boxed Integer values, so a caller can pass null.
   */
  LeagueHeaderViewModelBuilder background(Integer background);

  LeagueHeaderViewModelBuilder text(Integer text);

  /**
   * Saturation is likewise a boxed Float that accepts null.
   */
  LeagueHeaderViewModelBuilder saturation(Float saturation);

  LeagueHeaderViewModelBuilder id(long id);

  LeagueHeaderViewModelBuilder id(long id1, long id2);

  LeagueHeaderViewModelBuilder id(CharSequence key);

  LeagueHeaderViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  LeagueHeaderViewModelBuilder id(CharSequence key, long id);

  LeagueHeaderViewModelBuilder id(Number... ids);

  /**
   * Unlike LeagueButtonModelBuilder, this interface declares a layout resource setter.
   */
  LeagueHeaderViewModelBuilder layout(int layoutRes);

  LeagueHeaderViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  LeagueHeaderViewModelBuilder onBind(OnModelBoundListener<LeagueHeaderViewModel_, LeagueHeaderView> onModelBoundListener);

  LeagueHeaderViewModelBuilder onUnbind(OnModelUnboundListener<LeagueHeaderViewModel_, LeagueHeaderView> onModelUnboundListener);

  LeagueHeaderViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<LeagueHeaderViewModel_, LeagueHeaderView> onModelVisibilityStateChangedListener);

  LeagueHeaderViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<LeagueHeaderViewModel_, LeagueHeaderView> onModelVisibilityChangedListener);
}
