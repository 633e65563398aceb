/*
 * Chaining setters for configuring a LinkViewModel_, where each call returns the builder so a
 * whole row can be set up in one expression. Besides ids, layout and span sizing, it takes two int
 * values named text and url, the four listener hooks and the analytics screen it is opened from.
 */
package ru.synetix.mobile.view.start.league.view_models;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import ru.synetix.analytics.Analytics;

public interface LinkViewModelBuilder {
  /**
   * The id overloads take numbers, strings or a mix of both to form the model's id.
   */
  LinkViewModelBuilder id(long id);

  LinkViewModelBuilder id(long id1, long id2);

  LinkViewModelBuilder id(@Nullable CharSequence key);

  LinkViewModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

  LinkViewModelBuilder id(CharSequence key, long id);

  LinkViewModelBuilder id(@Nullable Number... ids);

  /**
   * No layout-resource check exists on this interface, and its implementations decide whether a
   * layout id is accepted.
   */
  LinkViewModelBuilder layout(@LayoutRes int layoutRes);

  LinkViewModelBuilder spanSizeOverride(
      @Nullable
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Both text and url take an int, not a string.
   */
  LinkViewModelBuilder text(int text);

  LinkViewModelBuilder url(int url);

  /**
   * Listeners are typed to LinkViewModel_ and LinkView, so callbacks receive the concrete model
   * and view.
   */
  LinkViewModelBuilder onBind(
      OnModelBoundListener<LinkViewModel_, LinkView> listener);

  LinkViewModelBuilder onUnbind(
      OnModelUnboundListener<LinkViewModel_, LinkView> listener);

  LinkViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LinkViewModel_, LinkView> listener);

  LinkViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<LinkViewModel_, LinkView> listener);

  /**
   * Takes an Analytics.League.MoreScreen value naming the source screen to record with the link.
   */
  LinkViewModelBuilder fromScreen(Analytics.League.MoreScreen source);
}
