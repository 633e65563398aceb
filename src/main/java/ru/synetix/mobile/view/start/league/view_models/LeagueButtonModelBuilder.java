/*
 * Declares the chained setters a caller uses to configure a league button list item before it is
 * added to an Epoxy controller. Every method returns the builder, so calls can be strung together.
 * The data setters, the id overloads, the span override and the lifecycle listeners all come back
 * typed as this interface. No layout setter is declared, matching LeagueButtonModel_, whose layout
 * method throws.
 */
package ru.synetix.mobile.view.start.league.view_models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.synetix.mobile.domain.interactor.LeagueType;

/**
 * A builder interface implemented by {@link LeagueButtonModel_}.
 */
public interface LeagueButtonModelBuilder {

  LeagueButtonModelBuilder leagueType(LeagueType leagueType);

  /**
   * Takes a LeagueType rather than a flag despite its name, and the implementation passes it to
   * the view unchanged.
   */
  LeagueButtonModelBuilder preregistration(LeagueType preregistration);

  LeagueButtonModelBuilder announcement(Boolean announcement);

  LeagueButtonModelBuilder horizontalPadding(int horizontalPadding);

  LeagueButtonModelBuilder backgroundColor(int backgroundColor);

  /**
   * The callback takes no arguments and returns Unit, so a Kotlin lambda fits here directly.
   */
  LeagueButtonModelBuilder clickListener(Function0<Unit> clickListener);

  /**
   * The id overloads differ only in how the key is formed: from numbers, from character sequences,
   * or from a mix of the two.
   */
  LeagueButtonModelBuilder id(long id);

  LeagueButtonModelBuilder id(long id1, long id2);

  LeagueButtonModelBuilder id(CharSequence key);

  LeagueButtonModelBuilder id(CharSequence key, CharSequence... otherKeys);

  LeagueButtonModelBuilder id(CharSequence key, long id);

  LeagueButtonModelBuilder id(Number... ids);

  LeagueButtonModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  LeagueButtonModelBuilder onBind(OnModelBoundListener<LeagueButtonModel_, LeagueButton> onModelBoundListener);

  LeagueButtonModelBuilder onUnbind(OnModelUnboundListener<LeagueButtonModel_, LeagueButton> onModelUnboundListener);

  LeagueButtonModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<LeagueButtonModel_, LeagueButton> onModelVisibilityStateChangedListener);

  LeagueButtonModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<LeagueButtonModel_, LeagueButton> onModelVisibilityChangedListener);
}
