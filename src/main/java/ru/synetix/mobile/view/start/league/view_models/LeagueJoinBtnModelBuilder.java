/*
 * Declares the chainable setters that callers use to set up a league join button row before adding
 * it to an Epoxy controller. The identity, layout, span and listener setters mirror the base
 * model's options. The text and click setters carry the button's own content. Each method returns
 * the builder, so calls can be chained in one expression.
 */
package ru.synetix.mobile.view.start.league.view_models;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface LeagueJoinBtnModelBuilder {

  LeagueJoinBtnModelBuilder id(long id);

  LeagueJoinBtnModelBuilder id(long id1, long id2);

  LeagueJoinBtnModelBuilder id(CharSequence key);

  LeagueJoinBtnModelBuilder id(CharSequence key1, CharSequence... key2Nz);

  LeagueJoinBtnModelBuilder id(CharSequence key, long id);

  LeagueJoinBtnModelBuilder id(Number... ids);

  LeagueJoinBtnModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * Takes a primitive string resource id, so unlike the header's text it cannot be null.
   */
  LeagueJoinBtnModelBuilder text(@StringRes int text);

  /**
   * A Kotlin function with no arguments returning Unit. Java callers pass a lambda that returns
   * Unit.INSTANCE.
   */
  LeagueJoinBtnModelBuilder clickListener(Function0<Unit> clickListener);

  /**
   * The listener types are tied to LeagueJoinBtnModel_ and LeagueJoinBtn, so callbacks receive
   * that concrete model and view.
   */
  LeagueJoinBtnModelBuilder onBind(
      OnModelBoundListener<LeagueJoinBtnModel_, LeagueJoinBtn> listener);

  LeagueJoinBtnModelBuilder onUnbind(
      OnModelUnboundListener<LeagueJoinBtnModel_, LeagueJoinBtn> listener);

  LeagueJoinBtnModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LeagueJoinBtnModel_, LeagueJoinBtn> listener);

  LeagueJoinBtnModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<LeagueJoinBtnModel_, LeagueJoinBtn> listener);

  LeagueJoinBtnModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
