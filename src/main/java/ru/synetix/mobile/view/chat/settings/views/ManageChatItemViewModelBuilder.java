/*
 * Chained setup contract for a model that shows a ManageChatAction in a ManageChatItemView. Every
 * method returns the builder, so id, layout, span size, lifecycle listeners, the action and its
 * callback can be set in one expression.
 */
package ru.synetix.mobile.view.chat.settings.views;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.view.chat.management.ManageChatAction;

/**
 * The lifecycle listener types are bound to ManageChatItemViewModel_, so callbacks receive that
 * concrete model and its view.
 */
public interface ManageChatItemViewModelBuilder {
  ManageChatItemViewModelBuilder id(long id);

  ManageChatItemViewModelBuilder id(long id1, long id2);

  ManageChatItemViewModelBuilder id(CharSequence key);

  ManageChatItemViewModelBuilder id(CharSequence key1, long id1);

  ManageChatItemViewModelBuilder id(CharSequence key1, CharSequence... key2s);

  ManageChatItemViewModelBuilder id(Number... ids);

  ManageChatItemViewModelBuilder layout(int layoutRes);

  ManageChatItemViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  ManageChatItemViewModelBuilder onBind(
      OnModelBoundListener<ManageChatItemViewModel_, ManageChatItemView> onModelBoundListener);

  ManageChatItemViewModelBuilder onUnbind(
      OnModelUnboundListener<ManageChatItemViewModel_, ManageChatItemView> onModelUnboundListener);

  ManageChatItemViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ManageChatItemViewModel_, ManageChatItemView> onModelVisibilityStateChangedListener);

  ManageChatItemViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ManageChatItemViewModel_, ManageChatItemView> onModelVisibilityChangedListener);

  /**
   * The action this row displays; its setter decides whether null is accepted.
   */
  ManageChatItemViewModelBuilder data(ManageChatAction data);

  /**
   * Callback that takes the row's ManageChatAction and returns Unit.
   */
  ManageChatItemViewModelBuilder listener(Function1<? super ManageChatAction, Unit> listener);
}
