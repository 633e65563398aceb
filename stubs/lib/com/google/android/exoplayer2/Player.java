/*
 * Stand-in for ExoPlayer 2's Player: the playback state machine as its users see it. States go
 * IDLE -> BUFFERING -> READY -> ENDED; playWhenReady says whether READY means playing. Times are in
 * milliseconds. Listeners are called on the thread that built the player.
 */
package com.google.android.exoplayer2;

public interface Player {

    /** No media, or stopped, or failed. */
    int STATE_IDLE = 1;
    /** Media is being loaded. */
    int STATE_BUFFERING = 2;
    /** Media can play at once (plays if playWhenReady). */
    int STATE_READY = 3;
    /** Playback reached the end of the media. */
    int STATE_ENDED = 4;

    interface EventListener {

        /** Called whenever the state or playWhenReady changes. */
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        /** Called when playback fails; the player is then IDLE until prepared again. */
        default void onPlayerError(ExoPlaybackException error) {
        }
    }

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    int getPlaybackState();

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    void seekTo(long positionMs);

    /** Seeks to the start of on-demand media, or to the live position of a live stream. */
    void seekToDefaultPosition();

    /** Stops loading and playing; the player goes IDLE and keeps its media for a later retry. */
    void stop();

    /** Frees the player for good; it reports nothing afterwards. */
    void release();

    /** C.TIME_UNSET while unknown or for a live stream. */
    long getDuration();

    long getContentDuration();

    long getCurrentPosition();

    boolean isCurrentWindowLive();
}
