/*
 * Builder contract for the mature-content tag model: callers set the row's identity through the id
 * overloads, an optional span-size override, and listeners for bind, unbind and visibility events.
 * Each method returns the builder type so calls can be chained. Listener types bind
 * MatureContentTagViewModel_ to MatureContentTagView.
 */
package ru.synetix.mobile.view.stream.info.views.tag;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface MatureContentTagViewModelBuilder {
  MatureContentTagViewModelBuilder id(long id);

  MatureContentTagViewModelBuilder id(long id1, long id2);

  MatureContentTagViewModelBuilder id(CharSequence key);

  MatureContentTagViewModelBuilder id(CharSequence key, long id);

  /**
   * Several char sequence keys together form one identity for the model.
   */
  MatureContentTagViewModelBuilder id(CharSequence key1, CharSequence... key2s);

  MatureContentTagViewModelBuilder id(Number... ids);

  MatureContentTagViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  MatureContentTagViewModelBuilder onBind(
      OnModelBoundListener<MatureContentTagViewModel_, MatureContentTagView> listener);

  MatureContentTagViewModelBuilder onUnbind(
      OnModelUnboundListener<MatureContentTagViewModel_, MatureContentTagView> listener);

  MatureContentTagViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MatureContentTagViewModel_, MatureContentTagView> listener);

  MatureContentTagViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MatureContentTagViewModel_, MatureContentTagView> listener);
}
