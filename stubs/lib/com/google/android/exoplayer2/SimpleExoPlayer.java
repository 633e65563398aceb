/*
 * Stand-in for ExoPlayer 2's SimpleExoPlayer: a plain state machine so the app's player code runs;
 * it decodes nothing. prepare() goes BUFFERING and loads the media source's description on a loader
 * thread; then READY (with the tracks handed to the track selector) or, on failure, an
 * ExoPlaybackException and IDLE. While READY with playWhenReady the position advances with the
 * clock (SystemClock.elapsedRealtime) and on-demand media goes ENDED at its duration; live media
 * plays on. All callbacks come on the looper of the thread that built the player.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SimpleExoPlayer implements ExoPlayer {

    public static final class Builder {

        private final Context context;
        private DefaultTrackSelector trackSelector;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTrackSelector(DefaultTrackSelector trackSelector) {
            this.trackSelector = trackSelector;
            return this;
        }

        public SimpleExoPlayer build() {
            DefaultTrackSelector selector = trackSelector != null
                    ? trackSelector
                    : new DefaultTrackSelector(context, new AdaptiveTrackSelection.Factory());
            return new SimpleExoPlayer(selector);
        }
    }

    private static final int VIDEO_RENDERER = 0;
    private static final int[] RENDERER_TYPES = {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO};

    private static final ExecutorService LOADER = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ExoPlayerStandIn:Loader");
        thread.setDaemon(true);
        return thread;
    });

    private final DefaultTrackSelector trackSelector;
    private final Handler handler;
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private final Runnable endOfMedia = this::onEndOfMedia;

    private MediaSource mediaSource;
    private MediaSource.Content content;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private float volume = 1f;
    private boolean released;
    /** Raised by every prepare, stop and release, so the result of an older load is dropped. */
    private int loadGeneration;
    private long positionMs;
    private long positionRealtimeMs = SystemClock.elapsedRealtime();

    private SimpleExoPlayer(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    //region Player

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) return;
        syncPosition();
        this.playWhenReady = playWhenReady;
        scheduleEndOfMedia();
        notifyStateChanged();
    }

    @Override
    public void seekTo(long positionMs) {
        if (released) return;
        syncPosition();
        this.positionMs = clampToDuration(Math.max(0, positionMs));
        if (playbackState == STATE_ENDED) {
            setPlaybackState(STATE_READY);
        } else {
            scheduleEndOfMedia();
        }
    }

    @Override
    public void seekToDefaultPosition() {
        // Live media is played from where it is now: the position counts from the seek.
        seekTo(0);
    }

    @Override
    public void stop() {
        if (released) return;
        syncPosition();
        loadGeneration++;
        setPlaybackState(STATE_IDLE);
    }

    @Override
    public void release() {
        if (released) return;
        syncPosition();
        loadGeneration++;
        released = true;
        playbackState = STATE_IDLE;
        handler.removeCallbacks(endOfMedia);
        listeners.clear();
    }

    @Override
    public long getDuration() {
        return content == null || content.live ? C.TIME_UNSET : content.durationMs;
    }

    @Override
    public long getContentDuration() {
        return getDuration();
    }

    @Override
    public long getCurrentPosition() {
        if (playbackState != STATE_READY || !playWhenReady) return positionMs;
        return clampToDuration(positionMs + SystemClock.elapsedRealtime() - positionRealtimeMs);
    }

    @Override
    public boolean isCurrentWindowLive() {
        return content != null && content.live;
    }

    //endregion

    //region ExoPlayer

    @Override
    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (released) return;
        syncPosition();
        this.mediaSource = mediaSource;
        if (resetPosition) positionMs = 0;
        if (resetState) {
            content = null;
            trackSelector.onTracksMapped(null);
        }
        final int generation = ++loadGeneration;
        setPlaybackState(STATE_BUFFERING);
        LOADER.execute(() -> {
            try {
                MediaSource.Content loaded = mediaSource.load();
                handler.post(() -> onLoaded(generation, loaded));
            } catch (IOException e) {
                handler.post(() -> onLoadFailed(generation, ExoPlaybackException.createForSource(e)));
            } catch (RuntimeException e) {
                handler.post(() -> onLoadFailed(generation, ExoPlaybackException.createForUnexpected(e)));
            }
        });
    }

    @Override
    public void retry() {
        if (released || mediaSource == null || playbackState != STATE_IDLE) return;
        prepare(mediaSource, false, false);
    }

    //endregion

    //region SimpleExoPlayer

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    /** The format of the video track being played: the pinned track, else the group's first. */
    public Format getVideoFormat() {
        if (content == null || playbackState == STATE_IDLE) return null;
        TrackGroupArray groups = content.videoTrackGroups;
        if (groups.isEmpty()) return null;
        DefaultTrackSelector.SelectionOverride override =
                trackSelector.getParameters().getSelectionOverride(VIDEO_RENDERER, groups);
        if (override != null && override.length > 0 && override.groupIndex < groups.length) {
            TrackGroup group = groups.get(override.groupIndex);
            int track = override.tracks[0];
            if (track >= 0 && track < group.length) return group.getFormat(track);
        }
        TrackGroup group = groups.get(0);
        return group.length == 0 ? null : group.getFormat(0);
    }

    //endregion

    //region state machine

    private void onLoaded(int generation, MediaSource.Content loaded) {
        if (released || generation != loadGeneration) return;
        content = loaded;
        trackSelector.onTracksMapped(new MappingTrackSelector.MappedTrackInfo(
                RENDERER_TYPES, new TrackGroupArray[] {loaded.videoTrackGroups, TrackGroupArray.EMPTY}));
        positionMs = clampToDuration(positionMs);
        positionRealtimeMs = SystemClock.elapsedRealtime();
        setPlaybackState(STATE_READY);
    }

    private void onLoadFailed(int generation, ExoPlaybackException error) {
        if (released || generation != loadGeneration) return;
        for (EventListener listener : listeners) listener.onPlayerError(error);
        setPlaybackState(STATE_IDLE);
    }

    private void onEndOfMedia() {
        if (released || playbackState != STATE_READY) return;
        syncPosition();
        setPlaybackState(STATE_ENDED);
    }

    private void setPlaybackState(int state) {
        if (playbackState == state) return;
        syncPosition();
        playbackState = state;
        scheduleEndOfMedia();
        notifyStateChanged();
    }

    private void notifyStateChanged() {
        for (EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, playbackState);
    }

    /** Fixes the position reached so far, so it advances from now on. */
    private void syncPosition() {
        positionMs = getCurrentPosition();
        positionRealtimeMs = SystemClock.elapsedRealtime();
    }

    private long clampToDuration(long position) {
        long duration = getDuration();
        return duration == C.TIME_UNSET ? position : Math.min(position, duration);
    }

    private void scheduleEndOfMedia() {
        handler.removeCallbacks(endOfMedia);
        long duration = getDuration();
        if (playbackState == STATE_READY && playWhenReady && duration != C.TIME_UNSET) {
            handler.postDelayed(endOfMedia, Math.max(0, duration - getCurrentPosition()));
        }
    }

    //endregion
}
