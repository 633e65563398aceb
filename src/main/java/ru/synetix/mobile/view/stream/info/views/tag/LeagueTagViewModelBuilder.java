/*
 * Declares the chained setters for a league tag model: six id overloads, bind taking a Tag.League,
 * an optional HashingListener<Long> click listener, four lifecycle callbacks and a span size
 * override. Each method returns the builder so calls chain, and every callback type is tied to
 * LeagueTagViewModel_ and LeagueTagView.
 */
package ru.synetix.mobile.view.stream.info.views.tag;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import ru.synetix.mobile.domain.model.stream.Tag;
import ru.synetix.mobile.view.common.custom.HashingListener;

public interface LeagueTagViewModelBuilder {
  LeagueTagViewModelBuilder id(long id);

  LeagueTagViewModelBuilder id(long id1, long id2);

  LeagueTagViewModelBuilder id(CharSequence key);

  LeagueTagViewModelBuilder id(CharSequence key, long id);

  LeagueTagViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  LeagueTagViewModelBuilder id(Number... ids);

  LeagueTagViewModelBuilder bind(Tag.League tag);

  LeagueTagViewModelBuilder clickListener(HashingListener<Long> clickListener);

  LeagueTagViewModelBuilder onBind(
      OnModelBoundListener<LeagueTagViewModel_, LeagueTagView> listener);

  LeagueTagViewModelBuilder onUnbind(
      OnModelUnboundListener<LeagueTagViewModel_, LeagueTagView> listener);

  LeagueTagViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LeagueTagViewModel_, LeagueTagView> listener);

  LeagueTagViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<LeagueTagViewModel_, LeagueTagView> listener);

  /**
   * A callback given here chooses the span size for each position.
   */
  LeagueTagViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
