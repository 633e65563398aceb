package ru.synetix.mobile.view.clip.screen;

import androidx.lifecycle.Lifecycle;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.clip.UiClip;
import ru.synetix.mobile.view.player.PlayerAction;
import ru.synetix.mobile.view.player.PlayerMutation;
import ru.synetix.mobile.view.player.PlayerState;

/**
 * A builder interface to generate {@link ClipViewModel_} models.
 */
public interface ClipViewModelBuilder {
  /**
   * Model ID for this model
   */
  ClipViewModelBuilder id(long id);

  /**
   * Model ID for this model
   */
  ClipViewModelBuilder id(long id1, long id2);

  /**
   * Model ID for this model
   */
  ClipViewModelBuilder id(CharSequence id);

  /**
   * Model ID for this model
   */
  ClipViewModelBuilder id(CharSequence id, long id2);

  /**
   * Model ID for this model
   */
  ClipViewModelBuilder id(CharSequence id, CharSequence... otherIds);

  /**
   * Model ID for this model
   */
  ClipViewModelBuilder id(Number... ids);

  /**
   * Layout resource for this model; the default is R.layout.view_clip.
   */
  ClipViewModelBuilder layout(int layoutRes);

  /**
   * Null is allowed and is the default: the view then shows an empty placeholder clip.
   */
  ClipViewModelBuilder clip(UiClip clip);

  /**
   * Null is allowed and is the default: the view then only shows the clip's preview.
   */
  ClipViewModelBuilder playerPresenter(
      IStatePresenter<PlayerState, PlayerMutation, PlayerAction, Unit> playerPresenter);

  /**
   * Null is allowed and is the default. The view's listener is set back to null when it is unbound.
   */
  ClipViewModelBuilder listener(ClipView.ClipViewListener listener);

  /**
   * Required; null is rejected.
   */
  ClipViewModelBuilder lifecycle(Lifecycle lifecycle);

  ClipViewModelBuilder onBind(OnModelBoundListener<ClipViewModel_, ClipView> listener);

  ClipViewModelBuilder onUnbind(OnModelUnboundListener<ClipViewModel_, ClipView> listener);

  ClipViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ClipViewModel_, ClipView> listener);

  ClipViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ClipViewModel_, ClipView> listener);

  ClipViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
