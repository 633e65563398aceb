package ru.synetix.mobile.view.user.xp.history.list;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface that is implemented by the view model for {@link XpTransactionPlaceholderView}.
 */
public interface XpTransactionPlaceholderViewModelBuilder {

  /**
   * Set a stable ID for this model
   *
   * @param id A stable ID should be unique across all your models.
   */
  XpTransactionPlaceholderViewModelBuilder id(long id);

  /**
   * Set a stable ID for this model
   *
   * @param key A string which uniquely identifies this model
   */
  XpTransactionPlaceholderViewModelBuilder id(CharSequence key);

  /**
   * Set a stable ID for this model
   *
   * @param key  the first part of the key
   * @param keys the remaining parts of the key
   */
  XpTransactionPlaceholderViewModelBuilder id(CharSequence key, CharSequence... keys);

  /**
   * Set a stable ID for this model
   *
   * @param key1 the first part of the key.
   * @param key2 the second part of the key.
   */
  XpTransactionPlaceholderViewModelBuilder id(long key1, long key2);

  /**
   * Set a stable ID for this model
   *
   * @param key the first part of the key
   * @param id  the second part of the key
   */
  XpTransactionPlaceholderViewModelBuilder id(CharSequence key, long id);

  /**
   * Set a stable ID for this model
   *
   * @param ids the parts that together identify this model
   */
  XpTransactionPlaceholderViewModelBuilder id(Number... ids);

  /**
   * Set a layout resource to be used for this model, overriding the default layout.
   */
  XpTransactionPlaceholderViewModelBuilder layout(int arg0);

  /**
   * The listener runs after the view is bound. Setting it counts as a change to the model, so do
   * it before the model is added to a controller.
   */
  XpTransactionPlaceholderViewModelBuilder onBind(
      OnModelBoundListener<XpTransactionPlaceholderViewModel_, XpTransactionPlaceholderView> listener);

  /**
   * The listener runs after the base unbind has finished.
   */
  XpTransactionPlaceholderViewModelBuilder onUnbind(
      OnModelUnboundListener<XpTransactionPlaceholderViewModel_, XpTransactionPlaceholderView> listener);

  /**
   * The listener is called before the base class handles the new visibility state.
   */
  XpTransactionPlaceholderViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<XpTransactionPlaceholderViewModel_, XpTransactionPlaceholderView> listener);

  /**
   * The listener receives the visible percentages and pixel sizes, before the base class handles
   * them.
   */
  XpTransactionPlaceholderViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<XpTransactionPlaceholderViewModel_, XpTransactionPlaceholderView> listener);

  /**
   * In Epoxy, a callback set here takes precedence over the model's own getSpanSize, which is full
   * width for the placeholder.
   */
  XpTransactionPlaceholderViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback arg1);
}
