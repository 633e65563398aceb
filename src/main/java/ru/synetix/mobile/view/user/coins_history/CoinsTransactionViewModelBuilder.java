/*
 * Fluent setter contract for a CoinsTransactionViewModel_. Every method returns the builder so
 * calls can be chained, covering row identity, layout, bind/unbind and visibility listeners, span
 * size and the UiCoinTransaction shown by the row.
 */
package ru.synetix.mobile.view.user.coins_history;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder for creating EpoxyModels programmatically.
 */
public interface CoinsTransactionViewModelBuilder {
  CoinsTransactionViewModelBuilder id(long id);

  CoinsTransactionViewModelBuilder id(long id1, long id2);

  CoinsTransactionViewModelBuilder id(CharSequence key);

  CoinsTransactionViewModelBuilder id(CharSequence key, long id);

  /**
   * The id overloads let a row be keyed by numbers, strings or a mix. Rows meant to stay the same
   * across rebuilds should keep the same key.
   */
  CoinsTransactionViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  CoinsTransactionViewModelBuilder id(Number... ids);

  CoinsTransactionViewModelBuilder layout(int layoutRes);

  /**
   * The listener types are tied to CoinsTransactionViewModel_ and CoinsTransactionView, so
   * callbacks receive the concrete model and view.
   */
  CoinsTransactionViewModelBuilder onBind(
      OnModelBoundListener<CoinsTransactionViewModel_, CoinsTransactionView> listener);

  CoinsTransactionViewModelBuilder onUnbind(
      OnModelUnboundListener<CoinsTransactionViewModel_, CoinsTransactionView> listener);

  CoinsTransactionViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CoinsTransactionViewModel_, CoinsTransactionView> listener);

  CoinsTransactionViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CoinsTransactionViewModel_, CoinsTransactionView> listener);

  /**
   * This is the one required value. The implementation rejects null here and makes addTo throw if
   * it was never called.
   */
  CoinsTransactionViewModelBuilder bind(UiCoinTransaction uiCoinTransaction);

  CoinsTransactionViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
