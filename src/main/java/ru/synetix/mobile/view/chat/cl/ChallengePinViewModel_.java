/*
 * Describes one Epoxy list item that renders a Challenge in a ChallengePinView, using the
 * view_challenge_pin layout and a full-row span. Setters record the challenge and an optional
 * ChallengeListener, call onMutation before each change and mark the assigned attributes in a
 * BitSet; addTo then insists that the challenge was set. On bind the values are pushed to the
 * view, and when Epoxy passes the previous model, only the changed values are pushed again. The
 * four lifecycle listeners are optional callbacks fired around bind, unbind and visibility events,
 * and equals and hashCode, which drive Epoxy's diffing, look only at whether they are present.
 */
package ru.synetix.mobile.view.chat.cl;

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
import ru.synetix.mobile.domain.model.channel.Challenge;

public class ChallengePinViewModel_ extends EpoxyModel<ChallengePinView>
        implements GeneratedModel<ChallengePinView>, ChallengePinViewModelBuilder {
    /**
     * Optional lifecycle callbacks. Each is null until set through its on... method and is cleared
     * again by reset.
     */
    private OnModelBoundListener<ChallengePinViewModel_, ChallengePinView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ChallengePinViewModel_, ChallengePinView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ChallengePinViewModel_, ChallengePinView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<ChallengePinViewModel_, ChallengePinView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Bit 0 records that challenge was set and bit 1 that listener was set. Only bit 0 is checked,
     * in addTo.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);
    private Challenge challenge;
    /**
     * Starts as null, so a model built without calling listener binds a null listener to the view.
     */
    private ChallengePinView.ChallengeListener listener = null;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for challenge");
        }
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final ChallengePinView object,
                                 int position) {
        // Fails with this message if the model's state differs from when it was added, that is, if
        // a setter ran after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(ChallengePinView object) {
        super.bind(object);
        object.listener(listener);
        object.challenge(challenge);
    }

    @Override
    public void bind(ChallengePinView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof ChallengePinViewModel_)) {
            bind(object);
            return;
        }

        ChallengePinViewModel_ that = (ChallengePinViewModel_) previousModel;
        super.bind(object);
        ChallengePinView.ChallengeListener thisListener = this.listener;
        ChallengePinView.ChallengeListener thatListener = that.listener;

        // Null-aware inequality: true if exactly one side is null, or if both are non-null and not
        // equal. Two nulls count as unchanged.
        if ((thisListener != null ? !thisListener.equals(thatListener) : thatListener != null)) {
            object.listener(this.listener);
        }

        Challenge thisChallenge = this.challenge;
        Challenge thatChallenge = that.challenge;

        if ((thisChallenge != null ? !thisChallenge.equals(thatChallenge) : thatChallenge != null)) {
            object.challenge(this.challenge);
        }
    }

    @Override
    public void handlePostBind(final ChallengePinView object, int position) {
        // The bound callback runs before the post-bind check, so a callback that changes this
        // model makes the check fail.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ChallengePinViewModel_ onBind(
            OnModelBoundListener<ChallengePinViewModel_, ChallengePinView> listener
    ) {
        // onMutation lets Epoxy detect a change made after the model was added. It runs before the
        // field is replaced.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(ChallengePinView object) {
        // The unbound callback sees the view before its listener is cleared. Setting the listener
        // to null stops a recycled view from calling into this model's listener, while the
        // challenge stays on the view.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        object.listener((ChallengePinView.ChallengeListener) null);
    }

    @Override
    public ChallengePinViewModel_ onUnbind(
            OnModelUnboundListener<ChallengePinViewModel_, ChallengePinView> listener
    ) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ChallengePinView object) {
        // The user callback fires before the base class handles the new visibility state.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel
                    .onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public ChallengePinViewModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ChallengePinViewModel_, ChallengePinView> listener
    ) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, ChallengePinView object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object,
                    percentVisibleHeight, percentVisibleWidth,
                    visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, object);
    }

    @Override
    public ChallengePinViewModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<ChallengePinViewModel_, ChallengePinView> listener
    ) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // Used unless layout was called to pick another resource.
        return R.layout.view_challenge_pin;
    }

    @Override
    public ChallengePinViewModel_ challenge(Challenge challenge) {
        // The null check comes before the BitSet update, so a rejected null leaves bit 0 clear and
        // addTo still fails.
        if (challenge == null) {
            throw new IllegalArgumentException("challenge cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.challenge = challenge;
        return this;
    }

    public Challenge challenge() {
        return challenge;
    }

    @Override
    public ChallengePinViewModel_ listener(ChallengePinView.ChallengeListener listener) {
        // Unlike challenge, null is accepted here and still marks bit 1.
        assignedAttributes_epoxyGeneratedModel.set(1);
        onMutation();
        this.listener = listener;
        return this;
    }

    public ChallengePinView.ChallengeListener listener() {
        return listener;
    }

    @Override
    public ChallengePinViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ChallengePinViewModel_ id(Number... arg) {
        super.id(arg);
        return this;
    }

    @Override
    public ChallengePinViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ChallengePinViewModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public ChallengePinViewModel_ id(CharSequence id1, CharSequence... arg) {
        super.id(id1, arg);
        return this;
    }

    @Override
    public ChallengePinViewModel_ id(CharSequence id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ChallengePinViewModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public ChallengePinViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback arg) {
        super.spanSizeOverride(arg);
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public ChallengePinViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ChallengePinViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ChallengePinViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public ChallengePinViewModel_ reset() {
        // Returns the model to its initial state. Callbacks, assigned bits, challenge and listener
        // are cleared before the base reset, so challenge must be set again before the next addTo.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        this.challenge = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChallengePinViewModel_)) return false;
        if (!super.equals(o)) return false;
        ChallengePinViewModel_ that = (ChallengePinViewModel_) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        if (challenge != null ? !challenge.equals(that.challenge) : that.challenge != null)
            return false;
        if ((listener != null ? !listener.equals(that.listener) : that.listener != null))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: each callback adds 1 if present and 0 if not, and the multiplier of 31
        // spreads the fields. Any change to equals must be matched here.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (challenge != null ? challenge.hashCode() : 0);
        result = 31 * result + ((listener != null ? listener.hashCode() : 0));
        return result;
    }

    @Override
    public String toString() {
        // Shows only challenge and listener, followed by the base model's own string.
        return "ChallengePinViewModel_{" +
                "challenge_Challenge=" + challenge +
                ", listener_ChallengeListener=" + listener +
                "}" + super.toString();
    }
}
