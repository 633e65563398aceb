/*
 * Stand-in for ExoPlayer 2's PlayerView: a FrameLayout that shows a Player's controls. It renders no
 * video. Its child views are the controller: they are hidden at start, shown by a tap (when
 * useController is on), shown for as long as the player is not playing, and hidden again 5 s after
 * being shown while it plays. A TimeBar among them follows the player's position and duration, and
 * seeks the player where a scrub stops.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {

    /** Told the controller's new visibility (View.VISIBLE or View.GONE). */
    public interface ControllerVisibilityListener {
        void onVisibilityChanged(int visibility);
    }

    private static final long SHOW_TIMEOUT_MS = 5000;
    private static final long PROGRESS_UPDATE_MS = 500;

    private final Runnable hideAction = this::hideController;
    private final Runnable updateProgressAction = this::updateProgress;
    private final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            maybeShowController();
            updateProgress();
            scheduleHide();
        }
    };
    private final TimeBar.OnScrubListener scrubListener = new TimeBar.OnScrubListener() {
        @Override
        public void onScrubStart(TimeBar timeBar, long position) {
            removeCallbacks(hideAction);
        }

        @Override
        public void onScrubMove(TimeBar timeBar, long position) {
        }

        @Override
        public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
            if (!canceled && player != null) player.seekTo(position);
            scheduleHide();
        }
    };

    private Player player;
    private boolean useController = true;
    private boolean controllerVisible = true;
    private ControllerVisibilityListener controllerVisibilityListener;
    private TimeBar timeBar;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        timeBar = findTimeBar(this);
        if (timeBar != null) timeBar.addListener(scrubListener);
        setControllerVisible(false);
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        if (this.player == player) return;
        if (this.player != null) this.player.removeListener(playerListener);
        this.player = player;
        if (player != null) player.addListener(playerListener);
        maybeShowController();
        updateProgress();
    }

    public boolean getUseController() {
        return useController;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        if (!useController) hideController();
    }

    public void showController() {
        if (!useController) return;
        setControllerVisible(true);
        scheduleHide();
    }

    public void hideController() {
        setControllerVisible(false);
    }

    public boolean isControllerVisible() {
        return controllerVisible;
    }

    public void setControllerVisibilityListener(ControllerVisibilityListener listener) {
        this.controllerVisibilityListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!useController || player == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (controllerVisible) hideController(); else showController();
            performClick();
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(hideAction);
        removeCallbacks(updateProgressAction);
    }

    private void setControllerVisible(boolean visible) {
        removeCallbacks(hideAction);
        if (controllerVisible == visible) return;
        controllerVisible = visible;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) updateProgress();
        if (controllerVisibilityListener != null) {
            controllerVisibilityListener.onVisibilityChanged(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the controller while the player waits for the user (idle, ended or paused). */
    private void maybeShowController() {
        if (useController && player != null && !isPlaying(player)) showController();
    }

    private void scheduleHide() {
        removeCallbacks(hideAction);
        if (controllerVisible && player != null && isPlaying(player)) postDelayed(hideAction, SHOW_TIMEOUT_MS);
    }

    private void updateProgress() {
        removeCallbacks(updateProgressAction);
        if (timeBar == null) return;
        if (player == null) {
            timeBar.setDuration(0);
            timeBar.setPosition(0);
            timeBar.setBufferedPosition(0);
            return;
        }
        long duration = player.getDuration();
        long position = player.getCurrentPosition();
        timeBar.setDuration(duration == C.TIME_UNSET ? 0 : duration);
        timeBar.setPosition(position);
        timeBar.setBufferedPosition(player.getPlaybackState() == Player.STATE_IDLE ? position : Math.max(position, duration));
        if (controllerVisible && isPlaying(player)) postDelayed(updateProgressAction, PROGRESS_UPDATE_MS);
    }

    private static boolean isPlaying(Player player) {
        return player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady();
    }

    private static TimeBar findTimeBar(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TimeBar) return (TimeBar) child;
            if (child instanceof ViewGroup) {
                TimeBar found = findTimeBar((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }
}
