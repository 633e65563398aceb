/*
 * Holds the data for one league table header row in an Epoxy list and pushes it onto a
 * LeagueTableHeaderView. Callers chain the setters, then add the model to a controller. After
 * that, addTo and the pre- and post-bind hooks check that the model was not changed. A four-bit
 * set records which form of header and text was last assigned, and both bind methods read it to
 * pick the Integer or String call on the view; the two-argument bind skips values equal to the
 * previous model's. equals and hashCode cover the values and listener presence, so the controller
 * can tell unchanged rows apart.
 */
package ru.synetix.mobile.view.start.league.view_models;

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

public class LeagueTableHeaderViewModel_ extends EpoxyModel<LeagueTableHeaderView> implements GeneratedModel<LeagueTableHeaderView>, LeagueTableHeaderViewModelBuilder {
  private OnModelBoundListener<LeagueTableHeaderViewModel_, LeagueTableHeaderView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<LeagueTableHeaderViewModel_, LeagueTableHeaderView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<LeagueTableHeaderViewModel_, LeagueTableHeaderView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<LeagueTableHeaderViewModel_, LeagueTableHeaderView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 marks header set as Integer, bit 1 header as String, bit 2 text as Integer, bit 3 text
   * as String. The setters keep at most one bit of each pair on.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);

  /**
   * At most one of each Integer/String pair is non-null at a time, because each setter nulls its
   * sibling. All four start null.
   */
  private Integer header_Integer;
  private String header_String;
  private Integer text_Integer;
  private String text_String;

  public LeagueTableHeaderViewModel_() {
    super();
    this.header_Integer = null;
    this.header_String = null;
    this.text_Integer = null;
    this.text_String = null;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model for the controller's debug validation, which the
    // validateStateHasNotChangedSinceAdded checks in the bind hooks rely on.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LeagueTableHeaderView object,
      final int position) {
    // Checks that the model was not edited between addTo and this bind. The position goes into the
    // error message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Set all the valid data into the LeagueTableHeaderView object
   */
  @Override
  public void bind(LeagueTableHeaderView object) {
    super.bind(object);
    // Bit 0 takes precedence over bit 1 for header. When neither bit is set, the String field is
    // passed anyway. No setter leaves it filled without its bit, so at that point it is null and
    // the view still gets a header call with a null String.
    if (assignedAttributes_epoxyGeneratedModel.get(0)) {
      object.header(header_Integer);
    }
    else if (assignedAttributes_epoxyGeneratedModel.get(1)) {
      object.header(header_String);
    }
    else {
      object.header(header_String);
    }
    // Text follows the same rule, using bits 2 and 3.
    if (assignedAttributes_epoxyGeneratedModel.get(2)) {
      object.text(text_Integer);
    }
    else if (assignedAttributes_epoxyGeneratedModel.get(3)) {
      object.text(text_String);
    }
    else {
      object.text(text_String);
    }
  }

  /**
   * Set a property value for each property that has changed since this model was last bound.
   * Otherwise avoid updating unchanged properties, to enable diffing.
   */
  @Override
  public void bind(final LeagueTableHeaderView object, final EpoxyModel previousModel) {
    // A previous model of another type has no fields to compare, so every value is bound afresh.
    if (!(previousModel instanceof LeagueTableHeaderViewModel_)) {
      bind(object);
      return;
    }
    final LeagueTableHeaderViewModel_ that = (LeagueTableHeaderViewModel_) previousModel;
    super.bind(object);
    // When both models used the same form, the view is updated only if the values differ, compared
    // null-safely. For example, previous header("Table") and current header("Table") makes no
    // call. Previous header(5) and current header("Table") reaches the else branch below and calls
    // header("Table"), because the previous model had bit 1 off.
    if (assignedAttributes_epoxyGeneratedModel.get(0)) {
      if (that.assignedAttributes_epoxyGeneratedModel.get(0)) {
        if ((header_Integer != null ? !header_Integer.equals(that.header_Integer) : that.header_Integer != null)) {
          object.header(header_Integer);
        }
      }
      else {
        object.header(header_Integer);
      }
    }
    else if (assignedAttributes_epoxyGeneratedModel.get(1)) {
      if (that.assignedAttributes_epoxyGeneratedModel.get(1)) {
        if ((header_String != null ? !header_String.equals(that.header_String) : that.header_String != null)) {
          object.header(header_String);
        }
      }
      else {
        object.header(header_String);
      }
    }
    else {
      // Nothing is assigned now but the previous model had a header, so header_String, null here,
      // is pushed to the view. If neither model set a header, no call is made.
      if (that.assignedAttributes_epoxyGeneratedModel.get(0) || that.assignedAttributes_epoxyGeneratedModel.get(1)) {
        object.header(header_String);
      }
    }
    if (assignedAttributes_epoxyGeneratedModel.get(2)) {
      if (that.assignedAttributes_epoxyGeneratedModel.get(2)) {
        if ((text_Integer != null ? !text_Integer.equals(that.text_Integer) : that.text_Integer != null)) {
          object.text(text_Integer);
        }
      }
      else {
        object.text(text_Integer);
      }
    }
    else if (assignedAttributes_epoxyGeneratedModel.get(3)) {
      if (that.assignedAttributes_epoxyGeneratedModel.get(3)) {
        if ((text_String != null ? !text_String.equals(that.text_String) : that.text_String != null)) {
          object.text(text_String);
        }
      }
      else {
        object.text(text_String);
      }
    }
    else {
      // Same step for text: a null String goes to the view only when the previous model had either
      // text form set.
      if (that.assignedAttributes_epoxyGeneratedModel.get(2) || that.assignedAttributes_epoxyGeneratedModel.get(3)) {
        object.text(text_String);
      }
    }
  }

  @Override
  public void handlePostBind(final LeagueTableHeaderView object, int position) {
    // The bound listener runs before the state check. A listener that edits the model is therefore
    // caught, with the message about changes during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public LeagueTableHeaderViewModel_ onBind(
      OnModelBoundListener<LeagueTableHeaderViewModel_, LeagueTableHeaderView> listener) {
    // onMutation is the library's hook for a model being changed. It runs before the new listener
    // is stored.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(LeagueTableHeaderView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public LeagueTableHeaderViewModel_ onUnbind(
      OnModelUnboundListener<LeagueTableHeaderViewModel_, LeagueTableHeaderView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, LeagueTableHeaderView object) {
    // Unlike unbind, the listener here is notified before the base class handles the visibility
    // state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public LeagueTableHeaderViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LeagueTableHeaderViewModel_, LeagueTableHeaderView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, LeagueTableHeaderView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public LeagueTableHeaderViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<LeagueTableHeaderViewModel_, LeagueTableHeaderView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public LeagueTableHeaderViewModel_ header(Integer header) {
    // Switching header to the Integer form clears bit 1 and the String field, so bind and equals
    // never see both forms at once. For example, header("A") then header(7) leaves only bit 0 set
    // and header_String null.
    assignedAttributes_epoxyGeneratedModel.set(0);
    assignedAttributes_epoxyGeneratedModel.clear(1);
    this.header_String = null;
    onMutation();
    this.header_Integer = header;
    return this;
  }

  /**
   * Returns null whenever the String form was the last header set.
   */
  public Integer headerInteger() {
    return this.header_Integer;
  }

  @Override
  public LeagueTableHeaderViewModel_ header(String header) {
    // Mirror of the Integer setter: header(7) then header("A") leaves bit 1 set, bit 0 clear and
    // header_Integer null.
    assignedAttributes_epoxyGeneratedModel.set(1);
    assignedAttributes_epoxyGeneratedModel.clear(0);
    this.header_Integer = null;
    onMutation();
    this.header_String = header;
    return this;
  }

  public String headerString() {
    return this.header_String;
  }

  @Override
  public LeagueTableHeaderViewModel_ text(Integer text) {
    // Text uses bits 2 and 3 the way header uses 0 and 1, keeping one form at a time.
    assignedAttributes_epoxyGeneratedModel.set(2);
    assignedAttributes_epoxyGeneratedModel.clear(3);
    this.text_String = null;
    onMutation();
    this.text_Integer = text;
    return this;
  }

  public Integer textInteger() {
    return this.text_Integer;
  }

  @Override
  public LeagueTableHeaderViewModel_ text(String text) {
    assignedAttributes_epoxyGeneratedModel.set(3);
    assignedAttributes_epoxyGeneratedModel.clear(2);
    this.text_Integer = null;
    onMutation();
    this.text_String = text;
    return this;
  }

  public String textString() {
    return this.text_String;
  }

  @Override
  public LeagueTableHeaderViewModel_ id(long id) {
    // Each id overload forwards to the base class and returns this as the concrete model type.
    // Chained calls thus keep access to header and text.
    super.id(id);
    return this;
  }

  @Override
  public LeagueTableHeaderViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LeagueTableHeaderViewModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public LeagueTableHeaderViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LeagueTableHeaderViewModel_ id(CharSequence key1,
      CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public LeagueTableHeaderViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LeagueTableHeaderViewModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LeagueTableHeaderViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always spans the full row, whatever the position or item count. For example, in a 3-column
    // grid, totalSpanCount 3 yields a span of 3.
    return totalSpanCount;
  }

  @Override
  public LeagueTableHeaderViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LeagueTableHeaderViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LeagueTableHeaderViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public LeagueTableHeaderViewModel_ reset() {
    // Clears listeners, assigned bits and values back to the constructor state before the base
    // reset. A later bind then takes the neither-assigned branches.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.assignedAttributes_epoxyGeneratedModel.clear();
    this.header_Integer = null;
    this.header_String = null;
    this.text_Integer = null;
    this.text_String = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LeagueTableHeaderViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LeagueTableHeaderViewModel_ that = (LeagueTableHeaderViewModel_) o;
    // Listeners are compared only by whether they are set, not by identity, so two models with
    // different non-null listeners can still be equal. hashCode mirrors this with 1 or 0.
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
    if (header_Integer != null ? !header_Integer.equals(that.header_Integer) : that.header_Integer != null) {
      return false;
    }
    if (header_String != null ? !header_String.equals(that.header_String) : that.header_String != null) {
      return false;
    }
    if (text_Integer != null ? !text_Integer.equals(that.text_Integer) : that.text_Integer != null) {
      return false;
    }
    if (text_String != null ? !text_String.equals(that.text_String) : that.text_String != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each term folds in with the 31 multiplier and uses the same fields as equals, so equal
    // models get equal hashes.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (header_Integer != null ? header_Integer.hashCode() : 0);
    result = 31 * result + (header_String != null ? header_String.hashCode() : 0);
    result = 31 * result + (text_Integer != null ? text_Integer.hashCode() : 0);
    result = 31 * result + (text_String != null ? text_String.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are left out, and the base class text is appended after the closing brace.
    return "LeagueTableHeaderViewModel_{" +
        "header_Integer=" + header_Integer +
        ", header_String=" + header_String +
        ", text_Integer=" + text_Integer +
        ", text_String=" + text_String +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // This is the layout used when none was supplied through layout(int).
    return R.layout.view_league_table_header;
  }
}
