/*
 * Holds one required ChannelLink and pushes it into a SocialLinkImageView as a full-width list
 * row. A caller sets socialLink, gives an id and adds the model to an EpoxyController; addTo
 * refuses the model if the link was never set. Every setter calls onMutation, and the pre- and
 * post-bind checks compare against the state recorded at add time, so the model must not change
 * once added. When a view is rebound from an earlier model of this type, the link is pushed only
 * if it differs. equals and hashCode use the link's value but only whether each listener is
 * present.
 */
package ru.synetix.mobile.view.channel.blocks;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

import ru.synetix.mobile.R;
import ru.synetix.mobile.domain.model.channel.ChannelLink;

public class SocialLinkImageViewModel_ extends EpoxyModel<SocialLinkImageView>
    implements GeneratedModel<SocialLinkImageView>, SocialLinkImageViewModelBuilder {
  /**
   * Only whether each listener is set counts in equals and hashCode, so replacing one listener
   * with another does not register as a model change.
   */
  private OnModelBoundListener<SocialLinkImageViewModel_, SocialLinkImageView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SocialLinkImageViewModel_, SocialLinkImageView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SocialLinkImageViewModel_, SocialLinkImageView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SocialLinkImageViewModel_, SocialLinkImageView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0 records that socialLink was assigned; addTo rejects the model while it is clear, and
   * reset clears it again.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  /**
   * Null until socialLink(...) receives a non-null value, and null again after reset.
   */
  private ChannelLink socialLink_ChannelLink;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);

    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for socialLink");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SocialLinkImageView object,
      final int position) {
    // Any setter called after addTo makes this check fail before the view is touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SocialLinkImageView object) {
    super.bind(object);
    object.socialLink(socialLink_ChannelLink);
  }

  @Override
  public void bind(SocialLinkImageView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof SocialLinkImageViewModel_)) {
      bind(object);
      return;
    }
    SocialLinkImageViewModel_ that = (SocialLinkImageViewModel_) previousModel;
    super.bind(object);
    if (socialLink_ChannelLink != null ? !socialLink_ChannelLink.equals(that.socialLink_ChannelLink) : that.socialLink_ChannelLink != null) {
      object.socialLink(socialLink_ChannelLink);
    }
  }

  @Override
  public void handlePostBind(final SocialLinkImageView object, final int position) {
    // The bound listener runs before the second check, so a listener that mutates this model also
    // trips it.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SocialLinkImageViewModel_ onBind(
      OnModelBoundListener<SocialLinkImageViewModel_, SocialLinkImageView> listener) {
    // Setting a listener is a mutation like any other and is checked the same way once the model
    // has been added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SocialLinkImageView object) {
    // The base unbind runs before the unbound listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SocialLinkImageViewModel_ onUnbind(
      OnModelUnboundListener<SocialLinkImageViewModel_, SocialLinkImageView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SocialLinkImageView object) {
    // The listener sees the new visibility state before the base model handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SocialLinkImageViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SocialLinkImageViewModel_, SocialLinkImageView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SocialLinkImageView object) {
    // Same order as the state callback: listener first, then the base handling with the same four
    // values.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SocialLinkImageViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SocialLinkImageViewModel_, SocialLinkImageView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SocialLinkImageViewModel_ socialLink(ChannelLink socialLink) {
    // Null is rejected with IllegalArgumentException; the assigned bit is set before onMutation
    // and the field is written after it.
    if (socialLink == null) {
      throw new IllegalArgumentException("socialLink cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.socialLink_ChannelLink = socialLink;
    return this;
  }

  /**
   * Plain getter with no check; returns null before the setter has run or after reset.
   */
  public ChannelLink socialLink() {
    return socialLink_ChannelLink;
  }

  @Override
  public SocialLinkImageViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SocialLinkImageViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SocialLinkImageViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SocialLinkImageViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SocialLinkImageViewModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SocialLinkImageViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SocialLinkImageViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SocialLinkImageViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SocialLinkImageViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SocialLinkImageViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SocialLinkImageViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SocialLinkImageViewModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    socialLink_ChannelLink = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SocialLinkImageViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SocialLinkImageViewModel_ that = (SocialLinkImageViewModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (socialLink_ChannelLink != null ? !socialLink_ChannelLink.equals(that.socialLink_ChannelLink) : that.socialLink_ChannelLink != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener adds 1 or 0 by presence, the link adds its hash or 0. With
    // base hash h, only the bound listener set and link hash k, the result is
    // ((((31h+1)·31)·31)·31)·31+k in int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (socialLink_ChannelLink != null ? socialLink_ChannelLink.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SocialLinkImageViewModel_{"
        + "socialLink_ChannelLink=" + socialLink_ChannelLink
        + "}"
        + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.view_social_link_image;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    return spanCount;
  }
}
