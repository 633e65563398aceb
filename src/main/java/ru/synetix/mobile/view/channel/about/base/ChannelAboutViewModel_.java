/*
 * Holds the data for one channel "about" row in an Epoxy list and pushes it onto a
 * ChannelAboutView. A controller fills the model through the chained setters, and addTo then
 * registers it. When the list binds a view, handlePreBind checks that nothing changed since the
 * model was added. bind then copies the fields to the view, only the changed ones when a previous
 * model is given, and handlePostBind runs the bound callback and checks again. unbind clears the
 * view's data and click callbacks, and equals and hashCode decide whether the list treats two
 * models as the same content.
 */
package ru.synetix.mobile.view.channel.about.base;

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

import ru.synetix.mobile.view.channel.about.followers.ChannelFollowersInfo;
import ru.synetix.mobile.view.channel.info.ChannelInfo;

public class ChannelAboutViewModel_ extends EpoxyModel<ChannelAboutView> implements GeneratedModel<ChannelAboutView>, ChannelAboutViewModelBuilder
{
    private OnModelBoundListener<ChannelAboutViewModel_, ChannelAboutView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ChannelAboutViewModel_, ChannelAboutView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ChannelAboutViewModel_, ChannelAboutView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<ChannelAboutViewModel_, ChannelAboutView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * One bit per attribute, numbered 0 to 4 in setter order: channelInfo, followersInfo,
     * showChallengeBtn, subscribersListener, challengeListener. reset clears all five bits.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(5);
    private ChannelInfo channelInfo;
    private ChannelFollowersInfo followersInfo;
    private boolean showChallengeBtn;
    private Function0<Unit> subscribersListener;
    private Function0<Unit> challengeListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected ChannelAboutView buildView(ViewGroup viewGroup) {
        ChannelAboutView view = new ChannelAboutView(viewGroup.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder eph, ChannelAboutView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(ChannelAboutView view) {
        super.bind(view);
        view.channelInfo(channelInfo);
        view.subscribersListener(subscribersListener);
        view.challengeListener(challengeListener);
        view.followersInfo(followersInfo);
        view.showChallengeBtn(showChallengeBtn);
    }

    @Override
    public void bind(ChannelAboutView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof ChannelAboutViewModel_)) {
            bind(view);
            return;
        }
        ChannelAboutViewModel_ that = (ChannelAboutViewModel_) previousModel;
        super.bind(view);
        // Only push properties that differ from the previous model; listeners are compared by presence only
        if ((channelInfo != null ? !channelInfo.equals(that.channelInfo) : that.channelInfo != null)) {
            view.channelInfo(channelInfo);
        }
        if ((subscribersListener == null) != (that.subscribersListener == null)) {
            view.subscribersListener(subscribersListener);
        }
        if ((challengeListener == null) != (that.challengeListener == null)) {
            view.challengeListener(challengeListener);
        }
        if ((followersInfo != null ? !followersInfo.equals(that.followersInfo) : that.followersInfo != null)) {
            view.followersInfo(followersInfo);
        }
        if (showChallengeBtn != that.showChallengeBtn) {
            view.showChallengeBtn(showChallengeBtn);
        }
    }

    @Override
    public void handlePostBind(ChannelAboutView view, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ChannelAboutViewModel_ onBind(
            OnModelBoundListener<ChannelAboutViewModel_, ChannelAboutView> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(ChannelAboutView view) {
        super.unbind(view);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }
        view.channelInfo(null);
        view.followersInfo(null);
        view.subscribersListener(null);
        view.challengeListener(null);
    }

    @Override
    public ChannelAboutViewModel_ onUnbind(
            OnModelUnboundListener<ChannelAboutViewModel_, ChannelAboutView> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ChannelAboutView view) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public ChannelAboutViewModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ChannelAboutViewModel_, ChannelAboutView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ChannelAboutView view) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public ChannelAboutViewModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<ChannelAboutViewModel_, ChannelAboutView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Each data setter follows the same steps: mark its bit, call onMutation before the field
     * changes, store the value, and return this for chaining.
     */
    public ChannelAboutViewModel_ channelInfo(ChannelInfo channelInfo) {
        assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.channelInfo = channelInfo;
        return this;
    }

    /**
     * Each no-argument getter returns the stored value, which stays null or false until its setter
     * runs or after reset.
     */
    public ChannelInfo channelInfo() {
        return channelInfo;
    }

    public ChannelAboutViewModel_ followersInfo(ChannelFollowersInfo followersInfo) {
        assignedAttributes_epoxyGeneratedModel.set(1);
        onMutation();
        this.followersInfo = followersInfo;
        return this;
    }

    public ChannelFollowersInfo followersInfo() {
        return followersInfo;
    }

    public ChannelAboutViewModel_ showChallengeBtn(boolean showChallengeBtn) {
        assignedAttributes_epoxyGeneratedModel.set(2);
        onMutation();
        this.showChallengeBtn = showChallengeBtn;
        return this;
    }

    public boolean showChallengeBtn() {
        return showChallengeBtn;
    }

    public ChannelAboutViewModel_ subscribersListener(Function0<Unit> subscribersListener) {
        assignedAttributes_epoxyGeneratedModel.set(3);
        onMutation();
        this.subscribersListener = subscribersListener;
        return this;
    }

    public Function0<Unit> subscribersListener() {
        return subscribersListener;
    }

    public ChannelAboutViewModel_ challengeListener(Function0<Unit> challengeListener) {
        assignedAttributes_epoxyGeneratedModel.set(4);
        onMutation();
        this.challengeListener = challengeListener;
        return this;
    }

    public Function0<Unit> challengeListener() {
        return challengeListener;
    }

    @Override
    public ChannelAboutViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ChannelAboutViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ChannelAboutViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ChannelAboutViewModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public ChannelAboutViewModel_ id(CharSequence id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ChannelAboutViewModel_ id(CharSequence id1, CharSequence... id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ChannelAboutViewModel_ layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public ChannelAboutViewModel_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public ChannelAboutViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ChannelAboutViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ChannelAboutViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public ChannelAboutViewModel_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        channelInfo = null;
        followersInfo = null;
        showChallengeBtn = false;
        subscribersListener = null;
        challengeListener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ChannelAboutViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ChannelAboutViewModel_ that = (ChannelAboutViewModel_) o;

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
        if ((channelInfo != null ? !channelInfo.equals(that.channelInfo) : that.channelInfo != null)) {
            return false;
        }
        if ((followersInfo != null ? !followersInfo.equals(that.followersInfo) : that.followersInfo != null)) {
            return false;
        }
        if (showChallengeBtn != that.showChallengeBtn) {
            return false;
        }
        if ((subscribersListener == null) != (that.subscribersListener == null)) {
            return false;
        }
        if ((challengeListener == null) != (that.challengeListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (channelInfo != null ? channelInfo.hashCode() : 0);
        result = 31 * result + (followersInfo != null ? followersInfo.hashCode() : 0);
        result = 31 * result + (showChallengeBtn ? 1 : 0);
        result = 31 * result + (subscribersListener != null ? 1 : 0);
        result = 31 * result + (challengeListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ChannelAboutViewModel_{" +
                "channelInfo_ChannelInfo=" + channelInfo +
                ", followersInfo_ChannelFollowersInfo=" + followersInfo +
                ", showChallengeBtn_Boolean=" + showChallengeBtn +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }
}
