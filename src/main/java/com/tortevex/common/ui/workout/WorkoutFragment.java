/*
 * Turns a set or a custom workout into an ordered list of WorkoutExercise entries in onCreate,
 * then plays them with a 100 ms Handler tick on the main looper. Playback state is held in mIndex,
 * mGetReady, mPhaseLength and mRemaining. Each entry has an optional get-ready phase and then its
 * exercise phase, and nextPhase moves to the next phase or the next entry. The tick runs only from
 * onResume to onPause and subtracts the measured uptime, so a late tick still counts the real
 * time. Once the speech engine is ready, each new entry's title is spoken. After the last entry
 * the summary activity starts and this one finishes.
 */
package com.tortevex.common.ui.workout;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.tortevex.common.R;
import com.tortevex.common.data.CustomWorkout;
import com.tortevex.common.data.CustomWorkoutRepository;
import com.tortevex.common.data.Exercise;
import com.tortevex.common.data.ExerciseSet;
import com.tortevex.common.data.WorkoutExercise;
import com.tortevex.common.db.DatabaseHelper;
import com.tortevex.common.util.Utils;
import com.tortevex.data.ExerciseRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Workout player: counts down each exercise of the set (or custom workout) on a TimerView, with a
 * get-ready phase before it, and opens the summary screen once the last one is done.
 */
public class WorkoutFragment extends Fragment {

    /**
     * Sets the tick period. The countdown uses measured elapsed time, so this value affects how
     * smoothly the display updates, not how accurate it is.
     */
    private static final long TICK_MS = 100;

    private ExerciseSet mExerciseSet;
    private CustomWorkout mCustomWorkout;
    /**
     * Minutes. It comes from the arguments, or is derived from the entries when that value is zero
     * or less.
     */
    private int mDuration;
    private List<WorkoutExercise> mExercises;

    /**
     * Index into mExercises; once the workout is over it equals the list size.
     */
    private int mIndex;
    private boolean mGetReady;
    /**
     * The current phase length and the time left, both in ms. mRemaining can drop below zero by up
     * to one tick before nextPhase runs.
     */
    private long mPhaseLength;
    private long mRemaining;
    private boolean mPaused;
    /**
     * The uptime of the previous tick. onResume resets it, so time spent out of view is not
     * subtracted.
     */
    private long mLastTick;

    private TextToSpeech mTextToSpeech;
    /** The language the coach speaks in, set once the engine is ready. */
    private Locale mTtsLocale;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TimerView mTimerView;
    private TextView mTitleView;
    private TextView mNextView;
    private ImageView mImageView;
    private Button mPauseButton;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            if (!mPaused) {
                // While paused no time drains, but mLastTick still moves on, so resuming does not
                // subtract the paused stretch.
                mRemaining -= now - mLastTick;
            }
            mLastTick = now;
            if (mRemaining <= 0) {
                // Any overshoot below zero is dropped, and the next phase starts at its full
                // length.
                nextPhase();
            } else {
                updateTimer();
            }
            // Re-posts only while the fragment is resumed and entries remain; onResume starts the
            // tick again.
            if (isResumed() && mIndex < mExercises.size()) {
                mHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained like the summary screen, so the drawn exercises and the position survive rotation.
        setRetainInstance(true);
        // Without arguments the bundle is empty, so the lookups give null and 0 and the list stays
        // empty; onResume then closes the activity.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        mExerciseSet = (ExerciseSet) args.getSerializable("exercise_set");
        mCustomWorkout = (CustomWorkout) args.getSerializable("custom_workout");
        mDuration = args.getInt("duration");

        ExerciseRepository repository = ExerciseRepository.getInstance(requireContext());
        mExercises = new ArrayList<>();
        if (mExerciseSet != null) {
            // A null result from the repository leaves the list empty.
            List<WorkoutExercise> exercises = repository.getExercises(mExerciseSet, mDuration, false);
            if (exercises != null) {
                mExercises.addAll(exercises);
            }
        } else if (mCustomWorkout != null) {
            List<Exercise> exercises = new CustomWorkoutRepository(DatabaseHelper.getInstance(requireContext()),
                    repository).getWorkoutExercises(mCustomWorkout.id);
            // The repository's ready time is in ms and is converted to seconds here; only the
            // first entry gets it.
            int getReady = repository.getReadyTime() / 1000;
            for (int i = 0; i < exercises.size(); i++) {
                mExercises.add(new WorkoutExercise(exercises.get(i), mCustomWorkout.exerciseDuration, i == 0 ? getReady : 0));
                // a rest after every restFrequency exercises, none after the last one
                if (mCustomWorkout.restFrequency > 0 && mCustomWorkout.restDuration > 0
                        && (i + 1) % mCustomWorkout.restFrequency == 0 && i + 1 < exercises.size()) {
                    // Both the rest frequency and the rest duration must be positive. For example,
                    // 5 exercises with restFrequency 2 get rests after the 2nd and 4th exercise
                    // and none after the 5th, giving 7 entries.
                    mExercises.add(new WorkoutExercise(repository.getRestExercise(), mCustomWorkout.restDuration, 0));
                }
            }
        }
        // Otherwise the total is summed over all entries, ready time included, rounded to minutes,
        // with a minimum of 1. For example, 330 s gives round(5.5) = 6, and 20 s rounds to 0,
        // which is raised to 1.
        if (mDuration <= 0) {
            int seconds = 0;
            for (WorkoutExercise e : mExercises) {
                seconds += e.getDuration() + e.getReadyTime();
            }
            mDuration = Math.max(1, Math.round(seconds / 60f));
        }
        // When the coach is off, mTextToSpeech stays null and mTtsLocale is never set, so
        // speakExercise returns at once.
        if (isCoachEnabled()) {
            initTextToSpeech();
        }
        // Sets up the first phase before any view exists. mTimerView is still null here, so the
        // display is drawn in onResume.
        startExercise(0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workout, container, false);
        mTimerView = view.findViewById(R.id.timer);
        mTitleView = view.findViewById(R.id.exercise_title);
        mNextView = view.findViewById(R.id.next_title);
        mImageView = view.findViewById(R.id.exercise_image);
        mPauseButton = view.findViewById(R.id.btn_pause);
        mPauseButton.setOnClickListener(v -> setPaused(!mPaused));
        // Skip moves to the next entry and drops any remaining get-ready time; past the last entry
        // it finishes the workout.
        view.findViewById(R.id.btn_skip).setOnClickListener(v -> startExercise(mIndex + 1));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty list, for example a set that produced no entries, closes the activity without a
        // summary, because startExercise does not call finishWorkout for an empty list.
        if (mExercises.isEmpty()) {
            requireActivity().finish();
            return;
        }
        showExercise();
        mLastTick = SystemClock.uptimeMillis();
        // Removing any queued tick first keeps two ticks from running at once.
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, TICK_MS);
    }

    @Override
    public void onPause() {
        // Stops the countdown while the fragment is not resumed.
        mHandler.removeCallbacks(mTick);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mTextToSpeech != null) {
            try {
                mTextToSpeech.shutdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    /** Voice comments are on unless the coach is switched off in the settings. */
    private boolean isCoachEnabled() {
        return !"none".equals(PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getString("coach_type", "voice"));
    }

    private void initTextToSpeech() {
        mTextToSpeech = new TextToSpeech(getContext(), status -> {
            // The init listener can fire after the fragment has been destroyed or detached; these
            // checks skip it in that case.
            if (status == TextToSpeech.SUCCESS && mTextToSpeech != null && getContext() != null) {
                Locale locale = Utils.getTextToSpeechLanguage(getContext());
                // Without a voice for the preferred locale, English titles are spoken in English.
                if (mTextToSpeech.isLanguageAvailable(locale) != TextToSpeech.LANG_AVAILABLE) {
                    locale = Locale.ENGLISH;
                }
                try {
                    mTextToSpeech.setLanguage(locale);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mTtsLocale = locale;
                // Speaks the current entry now, because startExercise may have run before the
                // engine was ready.
                speakExercise();
            }
        });
    }

    private void speakExercise() {
        if (mTtsLocale == null || mIndex >= mExercises.size()) {
            return;
        }
        Exercise exercise = mExercises.get(mIndex).getExercise();
        // When the voice is English and the exercise has no plain title, its title resource is
        // read in English so the words match the voice.
        String text = Locale.ENGLISH.equals(mTtsLocale) && exercise.getTitle() == null
                ? Utils.getEnglishString(requireContext(), exercise.getTitleRes())
                : exercise.getTitle(requireContext());
        // QUEUE_FLUSH cuts off a title still being spoken when a new entry starts.
        mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
    }

    private void setPaused(boolean paused) {
        mPaused = paused;
        mPauseButton.setText(paused ? R.string.workout_resume : R.string.workout_pause);
        // Redraws at once, so the timer shows the new state without waiting for a tick.
        updateTimer();
    }

    private void startExercise(int index) {
        mIndex = index;
        // Past the end, the workout finishes only if there was anything to play; onResume handles
        // the empty case.
        if (mIndex >= mExercises.size()) {
            if (!mExercises.isEmpty()) {
                finishWorkout();
            }
            return;
        }
        WorkoutExercise exercise = mExercises.get(mIndex);
        // A positive ready time plays a get-ready phase first; otherwise the exercise phase starts
        // directly.
        mGetReady = exercise.getReadyTime() > 0;
        startPhase(mGetReady ? exercise.getReadyTime() : exercise.getDuration());
        speakExercise();
        // When called from onCreate there are no views yet, and onResume shows the entry later.
        if (mTimerView != null) {
            showExercise();
        }
    }

    private void startPhase(int seconds) {
        // Converts seconds to ms in long arithmetic.
        mPhaseLength = seconds * 1000L;
        mRemaining = mPhaseLength;
    }

    private void nextPhase() {
        if (mGetReady) {
            mGetReady = false;
            // Same entry as before. Its title was already spoken in startExercise, so nothing is
            // spoken here.
            startPhase(mExercises.get(mIndex).getDuration());
            updateTimer();
        } else {
            startExercise(mIndex + 1);
        }
    }

    private void showExercise() {
        Exercise exercise = mExercises.get(mIndex).getExercise();
        mTitleView.setText(exercise.getTitle(requireContext()));
        // A zero thumbnail leaves the previous image on screen.
        if (exercise.getThumbnail() != 0) {
            mImageView.setImageResource(exercise.getThumbnail());
        }
        boolean hasNext = mIndex + 1 < mExercises.size();
        // INVISIBLE keeps the line's space in the layout on the last entry, whereas GONE would
        // remove it.
        mNextView.setVisibility(hasNext ? View.VISIBLE : View.INVISIBLE);
        if (hasNext) {
            mNextView.setText(getString(R.string.workout_next_x,
                    mExercises.get(mIndex + 1).getExercise().getTitle(requireContext())));
        }
        updateTimer();
    }

    private void updateTimer() {
        if (mTimerView == null || mIndex >= mExercises.size()) {
            return;
        }
        Exercise exercise = mExercises.get(mIndex).getExercise();
        TimerView.State state;
        // The checks run in this order: paused, get-ready, rest, the second half of a change-sides
        // exercise, then playing. For example, a 30 s change-sides phase shows CHANGE_SIDES from
        // 15000 ms remaining down.
        if (mPaused) {
            state = TimerView.State.PAUSED;
        } else if (mGetReady) {
            state = TimerView.State.GET_READY;
        } else if (exercise.isRest()) {
            state = TimerView.State.CHARGING;
        } else if (exercise.isChangeSides() && mRemaining <= mPhaseLength / 2) {
            state = TimerView.State.CHANGE_SIDES;
        } else {
            state = TimerView.State.PLAYING;
        }
        mTimerView.setState(state);
        // Clamped so the view never gets a zero duration or a negative remaining time.
        mTimerView.setDuration(Math.max(1, mPhaseLength));
        mTimerView.setRemaining(Math.max(0, mRemaining));
    }

    private void finishWorkout() {
        mHandler.removeCallbacks(mTick);
        // When detached, nothing can be started, so the workout ends without a summary.
        if (getActivity() == null) {
            return;
        }
        // The coach setting is read again at the end, so the summary gets the setting as it stands
        // now.
        boolean ttsEnabled = isCoachEnabled();
        Intent intent = new Intent(getActivity(), CongratulationActivity.class);
        // One of these two is null, depending on which kind of workout was played.
        intent.putExtra(CongratulationFragment.ARG_EXERCISE_SET, mExerciseSet);
        intent.putExtra(CongratulationFragment.ARG_CUSTOM_WORKOUT, mCustomWorkout);
        intent.putExtra(CongratulationFragment.ARG_DURATION, mDuration);
        intent.putExtra(CongratulationFragment.ARG_TTS_ENABLED, ttsEnabled);
        startActivity(intent);
        getActivity().finish();
    }
}
