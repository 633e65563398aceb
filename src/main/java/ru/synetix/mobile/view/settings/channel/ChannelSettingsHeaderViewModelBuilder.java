package ru.synetix.mobile.view.settings.channel;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * These are chained setters for the channel settings header row. Every setter returns the builder,
 * so calls can be chained inside an Epoxy controller. All id variants set the same model id, which
 * must be unique among the models of one controller.
 */
public interface ChannelSettingsHeaderViewModelBuilder {

  /**
   * @param id the unique id for this model
   * @return this model instance, for chaining multiple setter calls
   */
  ChannelSettingsHeaderViewModelBuilder id(long id);

  /**
   * @param id1 the first of two {@code long}s that form the unique id for this model
   * @param id2 the second of two {@code long}s that form the unique id for this model
   * @return this model instance, for chaining multiple setter calls
   */
  ChannelSettingsHeaderViewModelBuilder id(long id1, long id2);

  /**
   * @param key Key used to generate unique id
   * @return this model instance, for chaining multiple setter calls
   */
  ChannelSettingsHeaderViewModelBuilder id(CharSequence key);

  /**
   * @param key Key used to generate unique id
   * @return this model instance, for chaining multiple setter calls
   */
  ChannelSettingsHeaderViewModelBuilder id(CharSequence key, long id);

  /**
   * @param key    First key used to generate unique id
   * @param others Other keys used to generate a unique ID
   * @return this model instance, for chaining multiple setter calls
   */
  ChannelSettingsHeaderViewModelBuilder id(CharSequence key, CharSequence... others);

  /**
   * @param key Key used to generate unique id
   * @return this model instance, for chaining multiple setter calls
   */
  ChannelSettingsHeaderViewModelBuilder id(Number... key);

  /**
   * Set this if you want to use an entirely custom layout instead of the one provided by default
   *
   * @param layoutRes Layout resource
   * @return this model instance, for chaining multiple setter calls
   */
  ChannelSettingsHeaderViewModelBuilder layout(int layoutRes);

  /**
   * Register a listener that will be called when this model is bound to a view.
   * <p>
   * Note: Other lifecycle callbacks may be called later than this one. For example, view attach and visibility callbacks happen after
   * the bind call is finished. Check the docs for those methods to be aware of what to expect.
   *
   * @param listener The callback that will be run, or null to remove the current listener
   * @return this model instance, for chaining multiple setter calls
   */
  ChannelSettingsHeaderViewModelBuilder onBind(
      OnModelBoundListener<ChannelSettingsHeaderViewModel_, ChannelSettingsHeaderView> listener);

  /**
   * Register a listener that will be called when this model is unbound from a view.
   *
   * @param listener The callback that will be run, or null to remove the current listener
   * @return this model instance, for chaining multiple setter calls
   */
  ChannelSettingsHeaderViewModelBuilder onUnbind(
      OnModelUnboundListener<ChannelSettingsHeaderViewModel_, ChannelSettingsHeaderView> listener);

  /**
   * Register a listener that will be called when the visibility of this model changes. If you will perform expensive work here, such as
   * loading data
   * or computations based on the visible state, you should consider doing it in a background task to keep the UI smooth, if necessary.
   * <p>
   * Visibility events will be reported only once for each change. If you are having difficulties reverse engineering exactly what will be
   * called when,
   * add logs and play around with the visibility and animation states.
   * <p>
   * You may also be interested in using {@link #onVisibilityStateChanged(OnModelVisibilityStateChangedListener)}
   *
   * @param listener The callback that will be run, or null to remove the current listener
   * @return this model instance, for chaining multiple setter calls
   */
  ChannelSettingsHeaderViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<ChannelSettingsHeaderViewModel_, ChannelSettingsHeaderView> listener);

  /**
   * Register a listener that will be called when the visibility state of this model changes. This means if the item is fully-visible or
   * not.
   * If you will perform expensive work here, such as loading data or computations based on the visible state, you should consider doing
   * it in a background task, if necessary.
   *
   * @param listener The callback that will be run, or null to remove the current listener
   * @return this model instance, for chaining multiple setter calls
   */
  ChannelSettingsHeaderViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChannelSettingsHeaderViewModel_, ChannelSettingsHeaderView> listener);

  /**
   * The span size to use for this model, overriding the {@link EpoxyModel#getSpanSize(int, int,
   * int)}
   *
   * @param callback The callback that will be run, or null to remove the current listener
   */
  ChannelSettingsHeaderViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback callback);

  /**
   * Sets the channel data shown in the header. On rebind after a diff the model compares it with
   * equals, so an instance equal to the previous one leaves the view untouched.
   */
  ChannelSettingsHeaderViewModelBuilder channel(SettingsChannelInfo channel);

  /**
   * Sets the action run when the avatar is tapped. Only whether it is null counts for equality and
   * partial rebinds. Swapping one non-null lambda for another is therefore not treated as a
   * change.
   */
  ChannelSettingsHeaderViewModelBuilder changeAvatarClick(Function0<Unit> changeAvatarClick);

  /**
   * Sets the action run when the channel name is tapped. The same null-only comparison applies,
   * and unbinding clears it on the view, as with the avatar callback.
   */
  ChannelSettingsHeaderViewModelBuilder nameClickListener(Function0<Unit> nameClickListener);
}
