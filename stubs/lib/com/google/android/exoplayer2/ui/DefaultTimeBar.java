/*
 * Stand-in for ExoPlayer 2's DefaultTimeBar: a real android View. It draws a thin bar (grey track,
 * lighter grey up to the buffered position, accent colour up to the position, and a round scrubber)
 * and turns touches on it into scrub events carrying the time under the finger.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.concurrent.CopyOnWriteArraySet;

public class DefaultTimeBar extends View implements TimeBar {

    private static final int TRACK_COLOR = 0x66FFFFFF;
    private static final int BUFFERED_COLOR = 0xCCBDBDBD;
    private static final int PLAYED_COLOR = 0xFF6C63FF;
    private static final int BAR_HEIGHT_DP = 4;
    private static final int TOUCH_HEIGHT_DP = 26;
    private static final int SCRUBBER_RADIUS_DP = 6;
    private static final int SCRUBBER_DRAGGED_RADIUS_DP = 8;

    private final CopyOnWriteArraySet<OnScrubListener> listeners = new CopyOnWriteArraySet<>();
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bufferedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private long duration;
    private long position;
    private long bufferedPosition;
    private boolean scrubbing;
    private long scrubPosition;

    public DefaultTimeBar(Context context) {
        this(context, null);
    }

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultTimeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(TRACK_COLOR);
        bufferedPaint.setColor(BUFFERED_COLOR);
        playedPaint.setColor(PLAYED_COLOR);
    }

    //region TimeBar

    @Override
    public void addListener(OnScrubListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(OnScrubListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setPosition(long position) {
        this.position = position;
        invalidate();
    }

    @Override
    public void setBufferedPosition(long bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
        invalidate();
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
        if (scrubbing && duration <= 0) stopScrubbing(true);
        invalidate();
    }

    //endregion

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int touchHeight = dp(TOUCH_HEIGHT_DP);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : heightMode == MeasureSpec.AT_MOST ? Math.min(touchHeight, heightSize)
                : touchHeight;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = barLeft();
        float right = barRight();
        float centerY = getHeight() / 2f;
        float half = dp(BAR_HEIGHT_DP) / 2f;
        canvas.drawRect(left, centerY - half, right, centerY + half, trackPaint);
        if (duration <= 0) return;
        canvas.drawRect(left, centerY - half, xFor(bufferedPosition), centerY + half, bufferedPaint);
        float playedX = xFor(scrubbing ? scrubPosition : position);
        canvas.drawRect(left, centerY - half, playedX, centerY + half, playedPaint);
        float radius = dp(scrubbing ? SCRUBBER_DRAGGED_RADIUS_DP : SCRUBBER_RADIUS_DP);
        canvas.drawCircle(playedX, centerY, radius, playedPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || duration <= 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scrubbing = true;
                scrubPosition = positionFor(event.getX());
                ViewParent parent = getParent();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                for (OnScrubListener listener : listeners) listener.onScrubStart(this, scrubPosition);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrubbing) return false;
                scrubPosition = positionFor(event.getX());
                for (OnScrubListener listener : listeners) listener.onScrubMove(this, scrubPosition);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!scrubbing) return false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP) scrubPosition = positionFor(event.getX());
                stopScrubbing(event.getActionMasked() == MotionEvent.ACTION_CANCEL);
                return true;
            default:
                return false;
        }
    }

    private void stopScrubbing(boolean canceled) {
        scrubbing = false;
        ViewParent parent = getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
        if (!canceled) position = scrubPosition;
        for (OnScrubListener listener : listeners) listener.onScrubStop(this, scrubPosition, canceled);
        invalidate();
    }

    private float barLeft() {
        return getPaddingLeft() + dp(SCRUBBER_DRAGGED_RADIUS_DP);
    }

    private float barRight() {
        return Math.max(barLeft(), getWidth() - getPaddingRight() - dp(SCRUBBER_DRAGGED_RADIUS_DP));
    }

    private float xFor(long time) {
        float fraction = duration <= 0 ? 0f : Math.max(0f, Math.min(1f, (float) time / duration));
        return barLeft() + fraction * (barRight() - barLeft());
    }

    private long positionFor(float x) {
        float width = barRight() - barLeft();
        float fraction = width <= 0 ? 0f : Math.max(0f, Math.min(1f, (x - barLeft()) / width));
        return (long) (fraction * duration);
    }

    private int dp(int value) {
        return Math.round(value * density);
    }
}
