/*
 * Declares the chainable setters for a section header list item: identity, bind and visibility
 * callbacks, span override, title, description, background color and two click handlers. Each
 * method returns the builder, so a row can be configured in one chained expression.
 */
package ru.synetix.mobile.view.common.component.sectiontitle;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface to generate {@link SectionHeaderViewModel_}.
 */
public interface SectionHeaderViewModelBuilder {
  /**
   * The id overloads take numeric, text or mixed keys, and each form yields the row's list id.
   */
  SectionHeaderViewModelBuilder id(long id);

  SectionHeaderViewModelBuilder id(long id1, long id2);

  SectionHeaderViewModelBuilder id(CharSequence key);

  SectionHeaderViewModelBuilder id(CharSequence key, long id);

  SectionHeaderViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  SectionHeaderViewModelBuilder id(Number... ids);

  SectionHeaderViewModelBuilder onBind(
      OnModelBoundListener<SectionHeaderViewModel_, SectionHeaderView> listener);

  SectionHeaderViewModelBuilder onUnbind(
      OnModelUnboundListener<SectionHeaderViewModel_, SectionHeaderView> listener);

  SectionHeaderViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SectionHeaderViewModel_, SectionHeaderView> listener);

  SectionHeaderViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SectionHeaderViewModel_, SectionHeaderView> listener);

  SectionHeaderViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The two title overloads take either a resource id or a ready string.
   */
  SectionHeaderViewModelBuilder title(int titleRes);

  SectionHeaderViewModelBuilder title(String title);

  /**
   * Takes Integer rather than int, so null can be passed here and to backgroundColor.
   */
  SectionHeaderViewModelBuilder description(Integer descriptionRes);

  SectionHeaderViewModelBuilder backgroundColor(Integer backgroundColorRes);

  /**
   * These take Kotlin function types, so Kotlin lambdas can be passed directly; the click handler
   * receives a View, and both handlers return Unit.
   */
  SectionHeaderViewModelBuilder clickListener(
      Function1<? super View, Unit> clickListener);

  SectionHeaderViewModelBuilder showAllListener(Function0<Unit> showAllListener);
}
