package ru.synetix.mobile.view.chat.sticker;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.domain.model.sticker.StickerPack;

/**
 * A builder interface for generated Epoxy model {@link StickerPackViewModel_}
 */
public interface StickerPackViewModelBuilder {

  /**
   * Sets a listener to be notified when this model is bound.
   * <p>
   * Set to null to remove the current listener.
   *
   * @param epoxyModelBoundListener the listener to notify.
   */
  StickerPackViewModelBuilder onBind(
      OnModelBoundListener<StickerPackViewModel_, StickerPackView> epoxyModelBoundListener);

  /**
   * Sets a listener to be notified when this model is unbound.
   * <p>
   * Set to null to remove the current listener.
   *
   * @param epoxyModelUnboundListener the listener to notify.
   */
  StickerPackViewModelBuilder onUnbind(
      OnModelUnboundListener<StickerPackViewModel_, StickerPackView> epoxyModelUnboundListener);

  /**
   * Sets a listener to be notified when the visibility state of this model changes.
   * <p>
   * Set to null to remove the current listener.
   *
   * @param epoxyModelVisibilityStateChangedListener the listener to notify.
   */
  StickerPackViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<StickerPackViewModel_, StickerPackView> epoxyModelVisibilityStateChangedListener);

  /**
   * Sets a listener to be notified when the visible part of this model changes.
   * <p>
   * Set to null to remove the current listener.
   *
   * @param epoxyModelVisibilityChangedListener the listener to notify.
   */
  StickerPackViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<StickerPackViewModel_, StickerPackView> epoxyModelVisibilityChangedListener);

  /**
   * @param key the key to add to the id computation. The id should be stable between changes of the order of models during diffing.
   */
  StickerPackViewModelBuilder id(CharSequence key);

  /**
   * @param key a key to add to the id computation. The id should be stable between changes of the order of models during diffing.
   * @param otherKeys other keys to add to the id computation. The id should be stable between changes of the order of models during diffing.
   */
  StickerPackViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * @param id a value to add to the id computation. The id should be stable between changes of the order of models during diffing.
   */
  StickerPackViewModelBuilder id(long id);

  /**
   * @param key the key to add to the id computation. The id should be stable between changes of the order of models during diffing.
   * @param id a value to add to the id computation. The id should be stable between changes of the order of models during diffing.
   */
  StickerPackViewModelBuilder id(CharSequence key, long id);

  /**
   * @param id1 a value to add to the id computation. The id should be stable between changes of the order of models during diffing.
   * @param id2 a value to add to the id computation. The id should be stable between changes of the order of models during diffing.
   */
  StickerPackViewModelBuilder id(long id1, long id2);

  /**
   * @param ids values to add to the id computation. The id should be stable between changes of the order of models during diffing.
   */
  StickerPackViewModelBuilder id(Number... ids);

  /**
   * Override the span size of this model in a grid layout.
   */
  StickerPackViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Takes a Kotlin function that receives a Long and returns Unit. The "? super Long" bound also
   * accepts a function declared on Number or Any. Like every setter in this interface, it returns
   * the builder so calls can be chained.
   */
  StickerPackViewModelBuilder stickerClickListener(Function1<? super Long, Unit> stickerClickListener);

  /**
   * Sets the sticker pack the view shows. It returns the builder, so it can be chained with
   * id(...) and stickerClickListener(...) when a controller builds its models. The id overloads
   * above should give each model a stable identity across reordering, so Epoxy's diffing can match
   * old and new models.
   */
  StickerPackViewModelBuilder bind(StickerPack stickerPack);
}
