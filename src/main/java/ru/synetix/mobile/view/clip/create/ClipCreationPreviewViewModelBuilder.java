package ru.synetix.mobile.view.clip.create;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate {@link ClipCreationPreviewViewModel_} models.
 */
public interface ClipCreationPreviewViewModelBuilder {
  /**
   * Model ID for this model
   */
  ClipCreationPreviewViewModelBuilder id(long id);

  /**
   * Model ID for this model
   */
  ClipCreationPreviewViewModelBuilder id(long id1, long id2);

  /**
   * Model ID for this model
   */
  ClipCreationPreviewViewModelBuilder id(CharSequence id);

  /**
   * Model ID for this model
   */
  ClipCreationPreviewViewModelBuilder id(CharSequence id, long id2);

  /**
   * Model ID for this model
   */
  ClipCreationPreviewViewModelBuilder id(CharSequence id, CharSequence... otherIds);

  /**
   * Model ID for this model
   */
  ClipCreationPreviewViewModelBuilder id(Number... ids);

  /**
   * Null is allowed and is the default. On a full bind it is still passed to
   * ClipCreationPreviewView.image.
   */
  ClipCreationPreviewViewModelBuilder image(String image);

  /**
   * Listener setters return the builder for chaining. The model compares listeners only by whether
   * they are set, so replacing one listener with another is not seen as a change.
   */
  ClipCreationPreviewViewModelBuilder onBind(OnModelBoundListener<ClipCreationPreviewViewModel_, ClipCreationPreviewView> listener);

  ClipCreationPreviewViewModelBuilder onUnbind(OnModelUnboundListener<ClipCreationPreviewViewModel_, ClipCreationPreviewView> listener);

  ClipCreationPreviewViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ClipCreationPreviewViewModel_, ClipCreationPreviewView> listener);

  ClipCreationPreviewViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ClipCreationPreviewViewModel_, ClipCreationPreviewView> listener);

  /**
   * Returns the builder. The model's own getSpanSize always asks for the full span count.
   */
  ClipCreationPreviewViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
