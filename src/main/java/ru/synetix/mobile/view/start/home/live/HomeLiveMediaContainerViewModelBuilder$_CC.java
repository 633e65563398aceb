/*
 * Static helpers, one for each default id and spanSizeOverride overload of
 * HomeLiveMediaContainerViewModelBuilder. Each passes its arguments unchanged to the same-shaped
 * method on the builder given as _this and returns that builder's result.
 */
package ru.synetix.mobile.view.start.home.live;

import com.airbnb.epoxy.EpoxyModel;

import ru.synetix.mobile.view.common.adapter.delegate2.BindableModel_;

/**
 * Static companions of the builder's default methods; each one delegates to the given builder.
 */
public final class HomeLiveMediaContainerViewModelBuilder$_CC {
  /**
   * The builder's id returns a HomeLiveMediaContainerViewModelBuilder, which extends
   * BindableModel_, so the result widens to this return type with no cast.
   */
  public static BindableModel_ $default$id(HomeLiveMediaContainerViewModelBuilder _this, long id) {
    return _this.id(id);
  }

  public static BindableModel_ $default$id(HomeLiveMediaContainerViewModelBuilder _this, long id1,
      long id2) {
    return _this.id(id1, id2);
  }

  public static BindableModel_ $default$id(HomeLiveMediaContainerViewModelBuilder _this,
      CharSequence key) {
    return _this.id(key);
  }

  public static BindableModel_ $default$id(HomeLiveMediaContainerViewModelBuilder _this, CharSequence key,
      long id) {
    return _this.id(key, id);
  }

  /**
   * The key array goes on as the varargs array of the builder's id(CharSequence, CharSequence...),
   * so the call receives the same array object.
   */
  public static BindableModel_ $default$id(HomeLiveMediaContainerViewModelBuilder _this, CharSequence key,
      CharSequence[] other) {
    return _this.id(key, other);
  }

  public static BindableModel_ $default$id(HomeLiveMediaContainerViewModelBuilder _this, Number[] other) {
    return _this.id(other);
  }

  public static BindableModel_ $default$spanSizeOverride(HomeLiveMediaContainerViewModelBuilder _this,
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    return _this.spanSizeOverride(spanSizeOverrideCallback);
  }
}
