/*
 * Holds the state of one league header row in an Epoxy list and pushes it into a LeagueHeaderView.
 * Each property setter marks a bit in a bit set and calls onMutation. The checks in addTo,
 * handlePreBind and handlePostBind then catch any change made after the model joins a controller.
 * When the row is rebound, the two-argument bind compares each property with the previous model
 * and calls only the view setters whose values changed. equals and hashCode cover the five
 * properties but only whether each listener is set. The row always fills the full grid width.
 */
package ru.synetix.mobile.view.start.league.view_models;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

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
import ru.synetix.mobile.domain.interactor.LeagueType;
import ru.synetix.mobile.domain.model.league.League;

public class LeagueHeaderViewModel_ extends EpoxyModel<LeagueHeaderView> implements GeneratedModel<LeagueHeaderView>, LeagueHeaderViewModelBuilder {
  private OnModelBoundListener<LeagueHeaderViewModel_, LeagueHeaderView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<LeagueHeaderViewModel_, LeagueHeaderView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<LeagueHeaderViewModel_, LeagueHeaderView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<LeagueHeaderViewModel_, LeagueHeaderView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bits 0 to 4 stand for leagueType, league, text, background and saturation, in that order, and
   * are set by those setters. reset clears all five bits.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(5);

  /**
   * Stays null until leagueType is called, and bind passes it on as is, so the view then receives
   * null.
   */
  private LeagueType leagueType_LeagueType = null;

  @Nullable
  private League league_League = null;

  /**
   * A string resource id kept boxed, so null means unset rather than a real id.
   */
  @StringRes
  private Integer text_Int = null;

  @DrawableRes
  private Integer background_Int = null;

  private Float saturation_Float = null;


  @Override
  public void addTo(EpoxyController controller) {
    // The model registers with the controller first. Then addWithDebugValidation records its
    // state, which the later validateStateHasNotChangedSinceAdded calls compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LeagueHeaderView object,
      final int position) {
    // Fails if any setter ran after addTo. This check runs before either bind method.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(LeagueHeaderView view) {
    // The base class binds first. Then the view gets all five properties, even null ones, in a
    // fixed order: saturation first and text last. afterProps is called later, in handlePostBind.
    super.bind(view);
    view.saturation(saturation_Float);
    view.leagueType(leagueType_LeagueType);
    view.background(background_Int);
    view.league(league_League);
    view.text(text_Int);
  }

  @Override
  public void bind(LeagueHeaderView view, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to compare against, so every property is
    // pushed.
    if (!(previousModel instanceof LeagueHeaderViewModel_)) {
      bind(view);
      return;
    }
    LeagueHeaderViewModel_ that = (LeagueHeaderViewModel_) previousModel;
    super.bind(view);
    // The view setter runs when exactly one of the two values is null, or when both are non-null
    // and unequal. It is skipped only when they match. Example: previous saturation 0.5f and new
    // 1.0f calls view.saturation(1.0f). Two 0.5f values make no call. A change from 0.5f to null
    // calls view.saturation(null).
    if ((saturation_Float == null) != (that.saturation_Float == null)) {
      view.saturation(saturation_Float);
    } else if (saturation_Float != null) {
      if (!saturation_Float.equals(that.saturation_Float)) {
        view.saturation(saturation_Float);
      }
    }
    // Same rule as saturation, using LeagueType.equals.
    if ((leagueType_LeagueType == null) != (that.leagueType_LeagueType == null)) {
      view.leagueType(leagueType_LeagueType);
    } else if (leagueType_LeagueType != null) {
      if (!leagueType_LeagueType.equals(that.leagueType_LeagueType)) {
        view.leagueType(leagueType_LeagueType);
      }
    }
    if ((background_Int == null) != (that.background_Int == null)) {
      view.background(background_Int);
    } else if (background_Int != null) {
      if (!background_Int.equals(that.background_Int)) {
        view.background(background_Int);
      }
    }
    // Same rule again, so whether the view is touched depends on League.equals.
    if ((league_League == null) != (that.league_League == null)) {
      view.league(league_League);
    } else if (league_League != null) {
      if (!league_League.equals(that.league_League)) {
        view.league(league_League);
      }
    }
    if ((text_Int == null) != (that.text_Int == null)) {
      view.text(text_Int);
    } else if (text_Int != null) {
      if (!text_Int.equals(that.text_Int)) {
        view.text(text_Int);
      }
    }
  }

  @Override
  public void handlePostBind(LeagueHeaderView object, int position) {
    // The listener gets this model, the view and the adapter position. It runs before the mutation
    // check and before afterProps.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Catches a setter called on this model during bind itself, including one called from the
    // bound listener just above.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs once per bind, after every property setter and the listener, whether the bind was full
    // or partial.
    object.afterProps();
  }

  public LeagueHeaderViewModel_ onBind(
      OnModelBoundListener<LeagueHeaderViewModel_, LeagueHeaderView> listener) {
    // Setting a listener counts as a mutation, because equals and hashCode depend on whether each
    // listener is present.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(LeagueHeaderView object) {
    super.unbind(object);
    // Runs after the base class unbinds, and only if a listener was set.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public LeagueHeaderViewModel_ onUnbind(
      OnModelUnboundListener<LeagueHeaderViewModel_, LeagueHeaderView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      LeagueHeaderView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The listener sees the new state before the base class handles it.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public LeagueHeaderViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LeagueHeaderViewModel_, LeagueHeaderView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, LeagueHeaderView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public LeagueHeaderViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<LeagueHeaderViewModel_, LeagueHeaderView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public LeagueHeaderViewModel_ leagueType(LeagueType leagueType) {
    // onMutation lets the base class reject a change made after the model was added to a
    // controller. The value is stored only after that call.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.leagueType_LeagueType = leagueType;
    return this;
  }

  public LeagueType leagueType() {
    return leagueType_LeagueType;
  }

  /**
   * May be null. equals and hashCode treat a null league as a distinct value.
   */
  public LeagueHeaderViewModel_ league(@Nullable League league) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.league_League = league;
    return this;
  }

  @Nullable
  public League league() {
    return league_League;
  }

  public LeagueHeaderViewModel_ text(@StringRes Integer text) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.text_Int = text;
    return this;
  }

  @StringRes
  public Integer text() {
    return text_Int;
  }

  /**
   * A drawable resource id. Like text, null means unset.
   */
  public LeagueHeaderViewModel_ background(@DrawableRes Integer background) {
    assignedAttributes_epoxyGeneratedModel.set(3);
    onMutation();
    this.background_Int = background;
    return this;
  }

  @DrawableRes
  public Integer background() {
    return background_Int;
  }

  /**
   * Boxed, so null is a possible value and is passed to the view unchanged.
   */
  public LeagueHeaderViewModel_ saturation(Float saturation) {
    assignedAttributes_epoxyGeneratedModel.set(4);
    onMutation();
    this.saturation_Float = saturation;
    return this;
  }

  public Float saturation() {
    return saturation_Float;
  }

  /**
   * The id overloads forward to the base class and return this for chaining. Epoxy uses the id to
   * match this model with earlier ones when it diffs the list.
   */
  public LeagueHeaderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  public LeagueHeaderViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public LeagueHeaderViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  public LeagueHeaderViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public LeagueHeaderViewModel_ id(CharSequence key1, CharSequence... key2Nz) {
    super.id(key1, key2Nz);
    return this;
  }

  public LeagueHeaderViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LeagueHeaderViewModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LeagueHeaderViewModel_ spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public LeagueHeaderViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LeagueHeaderViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LeagueHeaderViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public LeagueHeaderViewModel_ reset() {
    // Drops all listeners, assignment bits and properties before the base reset, which leaves the
    // model as if new.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    leagueType_LeagueType = null;
    league_League = null;
    text_Int = null;
    background_Int = null;
    saturation_Float = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // Any other class, including a subclass-free sibling model, is unequal. The base class then
    // compares its own fields.
    if (!(o instanceof LeagueHeaderViewModel_)) return false;
    if (!super.equals(o)) return false;
    LeagueHeaderViewModel_ that = (LeagueHeaderViewModel_) o;
    // Listeners count only by presence. Two models with different non-null bound listeners are
    // still equal, so swapping one listener for another does not, by itself, trigger a rebind.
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
    // Null-safe comparisons: two nulls are equal, and null against a value is not.
    if (leagueType_LeagueType != null ? !leagueType_LeagueType.equals(that.leagueType_LeagueType) : that.leagueType_LeagueType != null) {
      return false;
    }
    if (league_League != null ? !league_League.equals(that.league_League) : that.league_League != null) {
      return false;
    }
    if (text_Int != null ? !text_Int.equals(that.text_Int) : that.text_Int != null) {
      return false;
    }
    if (background_Int != null ? !background_Int.equals(that.background_Int) : that.background_Int != null) {
      return false;
    }
    if (saturation_Float != null ? !saturation_Float.equals(that.saturation_Float) : that.saturation_Float != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the usual 31-multiplier fold. Each listener adds only 1 or 0, which matches equals, so
    // models that are equal also hash alike.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // A null property adds 0. Example: with every property null and no listeners, each step
    // multiplies by 31 and adds 0.
    result = 31 * result + (leagueType_LeagueType != null ? leagueType_LeagueType.hashCode() : 0);
    result = 31 * result + (league_League != null ? league_League.hashCode() : 0);
    result = 31 * result + (text_Int != null ? text_Int.hashCode() : 0);
    result = 31 * result + (background_Int != null ? background_Int.hashCode() : 0);
    result = 31 * result + (saturation_Float != null ? saturation_Float.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The labels name text and background as Integer, although the fields end in _Int.
    return "LeagueHeaderViewModel_{" +
        "leagueType_LeagueType=" + leagueType_LeagueType +
        ", league_League=" + league_League +
        ", text_Integer=" + text_Int +
        ", background_Integer=" + background_Int +
        ", saturation_Float=" + saturation_Float +
        "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Used when no layout is set through layout().
    return R.layout.view_league_of_streamers_header;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes the full span count, so in a 3-column grid the header uses all 3 columns, whatever its
    // position.
    return totalSpanCount;
  }
}
