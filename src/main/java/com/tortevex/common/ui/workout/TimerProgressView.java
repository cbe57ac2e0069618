/*
 * Draws a circular timer ring. A full background circle is drawn first as the track, then a
 * foreground arc sweeps clockwise from the top by a share of 360 degrees equal to the progress
 * fraction. Both arcs share one bounding oval, which is rebuilt whenever the view size or the
 * foreground stroke width changes. Every setter calls invalidate so the next onDraw uses the new
 * value.
 */
package com.tortevex.common.ui.workout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tortevex.common.R;

public class TimerProgressView extends View {

    private int mStrokeWidth;
    private int mBackgroundStrokeWidth;
    private Paint mBackgroundPaint;
    private float mProgress;
    private Paint mPaint;
    /**
     * Bounding square for both arcs, built by updateOvalSize; onSizeChanged first sets it after
     * layout.
     */
    private RectF mOval;

    public TimerProgressView(Context context) {
        super(context);
        init();
    }

    public TimerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimerProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mStrokeWidth = getResources().getDimensionPixelSize(R.dimen.progress_stroke_width);
        mBackgroundStrokeWidth = getResources().getDimensionPixelSize(R.dimen.progress_bg_stroke_width);

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(mBackgroundStrokeWidth);
        //noinspection deprecation
        mBackgroundPaint.setColor(getResources().getColor(R.color.progress_bg));

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        //noinspection deprecation
        mPaint.setColor(getResources().getColor(R.color.colorPrimary));
    }

    public void setStrokeWidth(int strokeWidth) {
        mStrokeWidth = strokeWidth;
        mPaint.setStrokeWidth(mStrokeWidth);
        // The oval inset depends only on the foreground stroke width, so only this setter rebuilds
        // it; the background width setter just redraws.
        updateOvalSize(getWidth(), getHeight());
        invalidate();
    }

    public void setBackgroundStrokeWidth(int strokeWidth) {
        mBackgroundStrokeWidth = strokeWidth;
        mBackgroundPaint.setStrokeWidth(mBackgroundStrokeWidth);
        invalidate();
    }

    /**
     * Recolors the ring's track, not the view's own background.
     */
    @Override
    public void setBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
        invalidate();
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    /**
     * Set progress
     *
     * @param progress Float between 0.0 and 1.0
     */
    public void setProgress(float progress) {
        // Not clamped; the value goes straight into the sweep angle in onDraw.
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateOvalSize(w, h);
        invalidate();
    }

    private void updateOvalSize(int w, int h) {
        // The stroke is centered on the oval edge, so the oval is inset by the stroke width.
        // Example: 200x300 with stroke 10 gives size 190, radius 95, center (100,150), oval 5..195
        // by 55..245.
        int size = Math.min(w, h) - mStrokeWidth;
        int centerX = w / 2;
        int centerY = h / 2;
        int radius = size / 2;
        mOval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Angle 270 is the top of the circle. The track is drawn first so the progress arc paints
        // over it; progress 0.25 sweeps 90 degrees, from the top to three o'clock.
        canvas.drawArc(mOval, 270, 360, false, mBackgroundPaint);
        canvas.drawArc(mOval, 270, 360 * mProgress, false, mPaint);
    }
}
