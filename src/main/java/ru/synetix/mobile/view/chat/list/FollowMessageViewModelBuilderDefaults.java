/*
 * Static helpers that each make one call on a FollowMessageViewModelBuilder, either an id overload
 * or spanSizeOverride, and return the result widened to BindableModel_, the interface the builder
 * extends. Callers that only know BindableModel_ can therefore still set ids and span sizes on
 * this builder.
 */
package ru.synetix.mobile.view.chat.list;

import com.airbnb.epoxy.EpoxyModel;

import ru.synetix.mobile.view.common.adapter.delegate2.BindableModel_;

public final class FollowMessageViewModelBuilderDefaults {
  public static BindableModel_ defaultId(FollowMessageViewModelBuilder builder, long id) {
    return builder.id(id);
  }

  public static BindableModel_ defaultId(FollowMessageViewModelBuilder builder, long id1,
      long id2) {
    return builder.id(id1, id2);
  }

  public static BindableModel_ defaultId(FollowMessageViewModelBuilder builder, CharSequence key) {
    return builder.id(key);
  }

  public static BindableModel_ defaultId(FollowMessageViewModelBuilder builder, CharSequence key1,
      long id2) {
    return builder.id(key1, id2);
  }

  public static BindableModel_ defaultId(FollowMessageViewModelBuilder builder, CharSequence key1,
      CharSequence[] otherKeys) {
    // The array is passed on as the varargs of id, so its keys follow key1 in order.
    return builder.id(key1, otherKeys);
  }

  public static BindableModel_ defaultId(FollowMessageViewModelBuilder builder, Number[] ids) {
    return builder.id(ids);
  }

  public static BindableModel_ defaultSpanSizeOverride(FollowMessageViewModelBuilder builder,
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    return builder.spanSizeOverride(spanSizeOverride);
  }
}
