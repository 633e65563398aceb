package ru.synetix.mobile.view.user.xp.history.list;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.view.user.xp.history.UiXpTransaction;

/**
 * A builder interface that is implemented by the view model for {@link XpTransactionView}.
 */
public interface XpTransactionViewModelBuilder {

  /**
   * Set a stable ID for this model
   *
   * @param id A stable ID should be unique across all your models.
   */
  XpTransactionViewModelBuilder id(long id);

  /**
   * Set a stable ID for this model
   *
   * @param key A string which uniquely identifies this model
   */
  XpTransactionViewModelBuilder id(CharSequence key);

  /**
   * Set a stable ID for this model
   *
   * @param key  the first part of the key
   * @param keys the remaining parts of the key
   */
  XpTransactionViewModelBuilder id(CharSequence key, CharSequence... keys);

  /**
   * Set a stable ID for this model
   *
   * @param key1 the first part of the key.
   * @param key2 the second part of the key.
   */
  XpTransactionViewModelBuilder id(long key1, long key2);

  /**
   * Set a stable ID for this model
   *
   * @param key the first part of the key
   * @param id  the second part of the key
   */
  XpTransactionViewModelBuilder id(CharSequence key, long id);

  /**
   * Set a stable ID for this model
   *
   * @param ids the parts that together identify this model
   */
  XpTransactionViewModelBuilder id(Number... ids);

  /**
   * Set a layout resource to be used for this model, overriding the default layout.
   */
  XpTransactionViewModelBuilder layout(int arg0);

  /**
   * The listener runs after the view is bound. Like every listener setter, it must be called
   * before the model is added to a controller.
   */
  XpTransactionViewModelBuilder onBind(
      OnModelBoundListener<XpTransactionViewModel_, XpTransactionView> listener);

  /**
   * The listener runs after the base unbind of the transaction view.
   */
  XpTransactionViewModelBuilder onUnbind(
      OnModelUnboundListener<XpTransactionViewModel_, XpTransactionView> listener);

  /**
   * These listeners are called ahead of the model's own visibility handling.
   */
  XpTransactionViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<XpTransactionViewModel_, XpTransactionView> listener);

  XpTransactionViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<XpTransactionViewModel_, XpTransactionView> listener);

  /**
   * When set, this callback decides the row's span instead of the model's own getSpanSize.
   */
  XpTransactionViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback arg1);

  /**
   * Despite the name, this sets the transaction the row shows on the model; it does not bind a
   * view.
   */
  XpTransactionViewModelBuilder bind(UiXpTransaction transaction);

  /**
   * The callback takes a UiXpTransaction. Because of the wildcard, a handler declared for any
   * supertype of it is also accepted.
   */
  XpTransactionViewModelBuilder longClickListener(Function1<? super UiXpTransaction, Unit> arg0);
}
