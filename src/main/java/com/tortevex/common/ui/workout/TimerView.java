/*
 * Shows a countdown as "m:ss" text over a TimerProgressView ring, both inflated from one layout.
 * Callers set the total duration, then pass milliseconds remaining to setRemaining, which updates
 * the text and sets the ring fraction to remaining over duration. setState recolors the text and
 * ring together, and onSizeChanged keeps the ring square.
 */
package com.tortevex.common.ui.workout;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.tortevex.common.R;

public class TimerView extends FrameLayout {

    private TimerProgressView mProgressBar;
    private TextView mTextView;
    /**
     * Total length in milliseconds, the divisor in setProgress. If it is zero, the division gives
     * Infinity, or NaN when remaining is also zero.
     */
    private long mDuration;

    public TimerView(Context context) {
        super(context);
        init();
    }

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_timer, this, true);
        mProgressBar = findViewById(R.id.progressBar);
        mTextView = findViewById(R.id.time);
    }

    private CharSequence getSecondsText(long millisRemaining) {
        // Rounds partial seconds up: 1500 ms gives 2 and shows "0:02", 61000 ms shows "1:01", and
        // 0 shows "0:00".
        int totalSeconds = (int) Math.ceil(millisRemaining / 1000f);
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        String secondsText = (seconds < 10) ? "0" + seconds : seconds + "";
        String minutesText = minutes + ":";
        Spannable str = new SpannableString(minutesText + secondsText);
        // The light typeface covers the minutes and the colon; the seconds keep the layout's font.
        str.setSpan(new TypefaceSpan("sans-serif-light"), 0, minutesText.length(), 0);
        return str;
    }

    public void setRemaining(long remaining) {
        setText(remaining);
        setProgress(remaining);
    }

    public void setText(long remaining) {
        mTextView.setText(getSecondsText(remaining));
    }

    public void setProgress(long remaining) {
        // Casting before dividing avoids integer division. Example: 15000 of 60000 gives 0.25, a
        // quarter ring that shrinks as time runs out.
        float progress = (float) remaining / mDuration;
        mProgressBar.setProgress(progress);
    }

    /**
     * Takes a ready fraction directly and ignores mDuration.
     */
    public void setProgressFraction(float progress) {
        mProgressBar.setProgress(progress);
    }

    public void setState(State state) {
        // Each of the five states sets the same color on both text and ring.
        switch (state) {
            case PLAYING:
            case CHARGING:
                int color = ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getContext().getTheme());
                mTextView.setTextColor(color);
                mProgressBar.setColor(color);
                break;
            case GET_READY:
            case CHANGE_SIDES:
                color = ResourcesCompat.getColor(getResources(), R.color.colorAccent, getContext().getTheme());
                mTextView.setTextColor(color);
                mProgressBar.setColor(color);
                break;
            case PAUSED:
                color = ResourcesCompat.getColor(getResources(), R.color.colorPrimaryLight, getContext().getTheme());
                mTextView.setTextColor(color);
                mProgressBar.setColor(color);
                break;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LayoutParams params = (LayoutParams) mProgressBar.getLayoutParams();
        // Sizes the ring to the smaller side so it stays square, then reapplies the params so a
        // new layout happens.
        params.width = params.height = Math.min(h, w);
        mProgressBar.setLayoutParams(params);
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public enum State {
        CHARGING, PLAYING, PAUSED, CHANGE_SIDES, GET_READY
    }
}
