/*
 * Epoxy model that builds a full-width ChannelGeneralInfoView in code and pushes nine values into
 * it: four data values (channel info, current-channel flag, live stream, follow-button state) and
 * five callbacks. Each of the nine property setters records its slot in a BitSet and calls
 * onMutation before writing. This lets the checks in addTo, handlePreBind and handlePostBind catch
 * changes made after the model was added. Full bind pushes every value. Diff bind pushes only data
 * values whose equals differs, and callbacks only when their presence changes. equals and hashCode
 * follow the same rule, comparing data by value and callbacks and lifecycle listeners by presence,
 * and this is what the controller's diffing sees.
 */
package ru.synetix.mobile.view.channel.main.general;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.synetix.mobile.view.channel.info.ChannelInfo;
import ru.synetix.mobile.view.channel.info.presenter.FollowBtnsState;
import ru.synetix.mobile.view.start.home.UiMediaContainer;

public class ChannelGeneralInfoViewModel_ extends EpoxyModel<ChannelGeneralInfoView> implements GeneratedModel<ChannelGeneralInfoView>, ChannelGeneralInfoViewModelBuilder {
  private OnModelBoundListener<ChannelGeneralInfoViewModel_, ChannelGeneralInfoView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ChannelGeneralInfoViewModel_, ChannelGeneralInfoView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ChannelGeneralInfoViewModel_, ChannelGeneralInfoView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ChannelGeneralInfoViewModel_, ChannelGeneralInfoView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * One bit per property, indexed by setter: channelInfo 0, isCurrentChannel 1, liveStream 2,
   * followBtnState 3, amazingClickListener 4, followClickListener 5, subscribeNotifListener 6,
   * playClickListener 7, editClickListener 8. Bits are only set by those setters and only cleared
   * by reset.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(9);

  private ChannelInfo channelInfo;

  /**
   * Boxed, so it can stay null; equals, hashCode and diff bind treat null as a distinct value that
   * matches only another null.
   */
  private Boolean isCurrentChannel;

  private UiMediaContainer.Live liveStream;

  private FollowBtnsState followBtnState;

  /**
   * This and the other callback fields take part in equality only through whether they are null,
   * never through which function they hold.
   */
  private Function0<Unit> amazingClickListener;

  private Function1<? super Boolean, Unit> followClickListener;

  private Function1<? super Boolean, Unit> subscribeNotifListener;

  private Function1<? super View, Unit> playClickListener;

  private Function0<Unit> editClickListener;

  public ChannelGeneralInfoViewModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the controller already holds the model; it gives the later
    // validateStateHasNotChangedSinceAdded calls a reference state to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  protected ChannelGeneralInfoView buildView(ViewGroup parent) {
    ChannelGeneralInfoView v = new ChannelGeneralInfoView(parent.getContext());
    // Width fills the parent and height wraps the content; MarginLayoutParams lets a parent apply
    // margins to the view.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ChannelGeneralInfoView object,
      final int position) {
    // Fails with this message if any setter changed the model after addTo and before this bind, so
    // models must be fully configured before they are added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ChannelGeneralInfoView object) {
    // super.bind runs first; the nine values are then pushed on every full bind, including nulls,
    // so a view reused from another position is overwritten completely.
    super.bind(object);
    object.subscribeNotifListener(subscribeNotifListener);
    object.channelInfo(channelInfo);
    object.followBtnState(followBtnState);
    object.isCurrentChannel(isCurrentChannel);
    object.liveStream(liveStream);
    object.playClickListener(playClickListener);
    object.amazingClickListener(amazingClickListener);
    object.editClickListener(editClickListener);
    object.followClickListener(followClickListener);
  }

  @Override
  public void bind(ChannelGeneralInfoView object, EpoxyModel previousModel) {
    // With no comparable previous model (another model class or none), falls back to the full
    // bind.
    if (!(previousModel instanceof ChannelGeneralInfoViewModel_)) {
      bind(object);
      return;
    }
    ChannelGeneralInfoViewModel_ that = (ChannelGeneralInfoViewModel_) previousModel;
    super.bind(object);
    // Callbacks are re-pushed only when one side is null and the other is not. A new non-null
    // lambda replacing an old non-null one is not pushed, so the view keeps the callback from the
    // earlier bind.
    if ((subscribeNotifListener == null) != (that.subscribeNotifListener == null)) {
      object.subscribeNotifListener(subscribeNotifListener);
    }
    // Null-safe value comparison: both null means no push; old non-null and new null pushes null;
    // two values that are equal by equals also skip the push.
    if (channelInfo == null ? that.channelInfo != null : !channelInfo.equals(that.channelInfo)) {
      object.channelInfo(channelInfo);
    }
    if (followBtnState == null ? that.followBtnState != null : !followBtnState.equals(that.followBtnState)) {
      object.followBtnState(followBtnState);
    }
    if (isCurrentChannel == null ? that.isCurrentChannel != null : !isCurrentChannel.equals(that.isCurrentChannel)) {
      object.isCurrentChannel(isCurrentChannel);
    }
    if (liveStream == null ? that.liveStream != null : !liveStream.equals(that.liveStream)) {
      object.liveStream(liveStream);
    }
    if ((playClickListener == null) != (that.playClickListener == null)) {
      object.playClickListener(playClickListener);
    }
    if ((amazingClickListener == null) != (that.amazingClickListener == null)) {
      object.amazingClickListener(amazingClickListener);
    }
    if ((editClickListener == null) != (that.editClickListener == null)) {
      object.editClickListener(editClickListener);
    }
    if ((followClickListener == null) != (that.followClickListener == null)) {
      object.followClickListener(followClickListener);
    }
  }

  @Override
  public void handlePostBind(final ChannelGeneralInfoView object, final int position) {
    // The bound listener runs before the post-bind check, so a listener that calls a setter on
    // this model trips that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChannelGeneralInfoViewModel_ onBind(
      OnModelBoundListener<ChannelGeneralInfoViewModel_, ChannelGeneralInfoView> listener) {
    // onMutation is called before the field is written, so a change attempted on a model that is
    // already added is caught before state changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ChannelGeneralInfoView object) {
    super.unbind(object);
    // The unbound listener runs after super.unbind and before the view's follow state and
    // callbacks are cleared, so it still sees the bound values on the view.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Only the follow-button state and the five callbacks are reset on the view. channelInfo,
    // isCurrentChannel and liveStream stay on it until the next bind overwrites them.
    object.followBtnState(null);
    object.amazingClickListener(null);
    object.followClickListener(null);
    object.subscribeNotifListener(null);
    object.playClickListener(null);
    object.editClickListener(null);
  }

  @Override
  public ChannelGeneralInfoViewModel_ onUnbind(
      OnModelUnboundListener<ChannelGeneralInfoViewModel_, ChannelGeneralInfoView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ChannelGeneralInfoView object) {
    // The registered listener is notified before the base class handles the state change.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);  }

  @Override
  public ChannelGeneralInfoViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChannelGeneralInfoViewModel_, ChannelGeneralInfoView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChannelGeneralInfoView object) {
    // Forwards all four measures unchanged, for example 0.5f height and 1.0f width fractions with
    // their pixel sizes, before the base class handles them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);  }

  @Override
  public ChannelGeneralInfoViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChannelGeneralInfoViewModel_, ChannelGeneralInfoView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Same pattern for all nine setters: mark the bit, run the mutation check, store, return this
   * for chaining. Null is accepted and stored as is.
   */
  public ChannelGeneralInfoViewModel_ channelInfo(ChannelInfo channelInfo) {
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.channelInfo = channelInfo;
    return this;
  }

  public ChannelInfo channelInfo() {
    return this.channelInfo;
  }

  /**
   * Sets bit 1; a null argument is stored and later passed to the view as null.
   */
  public ChannelGeneralInfoViewModel_ isCurrentChannel(Boolean isCurrentChannel) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.isCurrentChannel = isCurrentChannel;
    return this;
  }

  public Boolean isCurrentChannel() {
    return this.isCurrentChannel;
  }

  public ChannelGeneralInfoViewModel_ liveStream(UiMediaContainer.Live liveStream) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.liveStream = liveStream;
    return this;
  }

  public UiMediaContainer.Live liveStream() {
    return this.liveStream;
  }

  public ChannelGeneralInfoViewModel_ followBtnState(FollowBtnsState followBtnState) {
    assignedAttributes_epoxyGeneratedModel.set(3);
    onMutation();
    this.followBtnState = followBtnState;
    return this;
  }

  public FollowBtnsState followBtnState() {
    return this.followBtnState;
  }

  /**
   * Sets bit 4. Equality only notes whether a callback is present, so swapping one non-null
   * callback for another does not make the model differ.
   */
  public ChannelGeneralInfoViewModel_ amazingClickListener(
      Function0<Unit> amazingClickListener) {
    assignedAttributes_epoxyGeneratedModel.set(4);
    onMutation();
    this.amazingClickListener = amazingClickListener;
    return this;
  }

  public Function0<Unit> amazingClickListener() {
    return this.amazingClickListener;
  }

  public ChannelGeneralInfoViewModel_ followClickListener(
      Function1<? super Boolean, Unit> followClickListener) {
    assignedAttributes_epoxyGeneratedModel.set(5);
    onMutation();
    this.followClickListener = followClickListener;
    return this;
  }

  public Function1<? super Boolean, Unit> followClickListener() {
    return this.followClickListener;
  }

  public ChannelGeneralInfoViewModel_ subscribeNotifListener(
      Function1<? super Boolean, Unit> subscribeNotifListener) {
    assignedAttributes_epoxyGeneratedModel.set(6);
    onMutation();
    this.subscribeNotifListener = subscribeNotifListener;
    return this;
  }

  public Function1<? super Boolean, Unit> subscribeNotifListener() {
    return this.subscribeNotifListener;
  }

  /**
   * Sets bit 7; the callback receives a View argument.
   */
  public ChannelGeneralInfoViewModel_ playClickListener(
      Function1<? super View, Unit> playClickListener) {
    assignedAttributes_epoxyGeneratedModel.set(7);
    onMutation();
    this.playClickListener = playClickListener;
    return this;
  }

  public Function1<? super View, Unit> playClickListener() {
    return this.playClickListener;
  }

  /**
   * Sets bit 8, the last of the nine slots.
   */
  public ChannelGeneralInfoViewModel_ editClickListener(Function0<Unit> editClickListener) {
    assignedAttributes_epoxyGeneratedModel.set(8);
    onMutation();
    this.editClickListener = editClickListener;
    return this;
  }

  public Function0<Unit> editClickListener() {
    return this.editClickListener;
  }

  @Override
  public ChannelGeneralInfoViewModel_ id(long id) {
    // Each id overload delegates to the base class and narrows the return type so calls can chain
    // into this model's setters.
    super.id(id);
    return this;
  }

  @Override
  public ChannelGeneralInfoViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChannelGeneralInfoViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChannelGeneralInfoViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChannelGeneralInfoViewModel_ id(CharSequence key1, CharSequence... key2Args) {
    super.id(key1, key2Args);
    return this;
  }

  @Override
  public ChannelGeneralInfoViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ChannelGeneralInfoViewModel_ layout(int layoutRes) {
    // Always throws: the view comes from buildView, so there is no layout resource to set.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ChannelGeneralInfoViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public ChannelGeneralInfoViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChannelGeneralInfoViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChannelGeneralInfoViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Always throws for the same reason; nothing in this model reads a layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always spans the whole row; with a grid of 3 spans the item takes all 3, whatever the
    // position or item count.
    return totalSpanCount;
  }

  /**
   * Clears the four lifecycle listeners, every assigned bit and all nine properties before the
   * base reset, returning the model to its freshly constructed state.
   */
  public ChannelGeneralInfoViewModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    channelInfo = null;
    isCurrentChannel = null;
    liveStream = null;
    followBtnState = null;
    amazingClickListener = null;
    followClickListener = null;
    subscribeNotifListener = null;
    playClickListener = null;
    editClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // Rejects other types first, then defers to the base class (id and other shared state) before
    // comparing this model's own fields.
    if (!(o instanceof ChannelGeneralInfoViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ChannelGeneralInfoViewModel_ that = (ChannelGeneralInfoViewModel_) o;
    // Lifecycle listeners, like callbacks, match when both are set or both are null, regardless of
    // which listener instance is held.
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
    // Data fields use null-safe equals, mirroring the checks in the diff bind.
    if (channelInfo == null ? that.channelInfo != null : !channelInfo.equals(that.channelInfo)) {
      return false;
    }
    if (isCurrentChannel == null ? that.isCurrentChannel != null : !isCurrentChannel.equals(that.isCurrentChannel)) {
      return false;
    }
    if (liveStream == null ? that.liveStream != null : !liveStream.equals(that.liveStream)) {
      return false;
    }
    if (followBtnState == null ? that.followBtnState != null : !followBtnState.equals(that.followBtnState)) {
      return false;
    }
    if ((amazingClickListener == null) != (that.amazingClickListener == null)) {
      return false;
    }
    if ((followClickListener == null) != (that.followClickListener == null)) {
      return false;
    }
    if ((subscribeNotifListener == null) != (that.subscribeNotifListener == null)) {
      return false;
    }
    if ((playClickListener == null) != (that.playClickListener == null)) {
      return false;
    }
    if ((editClickListener == null) != (that.editClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Matches equals: data fields contribute their own hash and listeners or callbacks contribute
    // 1 or 0. Two models with equal data and different non-null lambdas are equal and hash alike,
    // so diffing sees no change.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (channelInfo != null ? channelInfo.hashCode() : 0);
    result = 31 * result + (isCurrentChannel != null ? isCurrentChannel.hashCode() : 0);
    result = 31 * result + (liveStream != null ? liveStream.hashCode() : 0);
    result = 31 * result + (followBtnState != null ? followBtnState.hashCode() : 0);
    result = 31 * result + (amazingClickListener != null ? 1 : 0);
    result = 31 * result + (followClickListener != null ? 1 : 0);
    result = 31 * result + (subscribeNotifListener != null ? 1 : 0);
    result = 31 * result + (playClickListener != null ? 1 : 0);
    result = 31 * result + (editClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only the four data values followed by the base class string; callbacks and listeners
    // are left out.
    return "ChannelGeneralInfoViewModel_{" +
        "channelInfo_ChannelInfo=" + channelInfo +
        ", isCurrentChannel_Boolean=" + isCurrentChannel +
        ", liveStream_Live=" + liveStream +
        ", followBtnState_FollowBtnsState=" + followBtnState +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    // Supplies a fixed view type of 0 rather than one derived from a layout resource, which this
    // model does not have.
    return 0;
  }
}
