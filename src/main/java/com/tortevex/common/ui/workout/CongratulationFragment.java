/*
 * Shows the end-of-workout screen for an exercise set, a custom workout or a challenge day, all
 * passed in as fragment arguments. On a fresh creation, onCreate records the finish once: an
 * analytics event, a workout count, a database row written off the main thread, challenge progress
 * and an optional Google Fit session. onViewCreated fills in the title, calories and minutes, and
 * wires the menu, share, difficulty rating and cross-promotion pager. onStart downloads the
 * promoted app list while it is empty and otherwise just rebinds it. The pager advances itself
 * through one posted runnable, which onDestroy removes.
 */
package com.tortevex.common.ui.workout;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.tortevex.common.R;
import com.tortevex.common.data.App;
import com.tortevex.common.data.Challenge;
import com.tortevex.common.data.CustomWorkout;
import com.tortevex.common.data.ExerciseSet;
import com.tortevex.common.db.DatabaseHelper;
import com.tortevex.common.util.BasePremiumHelper;
import com.tortevex.common.util.GoogleFitHelper;
import com.tortevex.common.util.PreferenceUtils;
import com.tortevex.common.util.PremiumHelperFactory;
import com.tortevex.common.util.Utils;
import com.tortevex.data.ExerciseRepository;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CongratulationFragment extends Fragment {

    /**
     * Argument keys the caller fills; when none of the set, custom workout or challenge is
     * present, onCreate closes the activity.
     */
    public static final String ARG_EXERCISE_SET = "exercise_set";
    public static final String ARG_CUSTOM_WORKOUT = "custom_workout";
    public static final String ARG_DURATION = "duration";
    public static final String ARG_TTS_ENABLED = "tts_enabled";
    public static final String ARG_CHALLENGE = "challenge";
	public static final String ARG_CHALLENGE_DAY = "challenge_day";
    /**
     * Default address of the promoted app list; a value stored under PREF_APPS_JSON_URL replaces
     * it.
     */
    private static final String APPS_JSON_URL = "https://apps-vendor.example/api/apps_v2.json";
    public static final String PREF_APPS_JSON_URL = "apps_json_url";
    /**
     * Milliseconds the pager waits before moving on by itself.
     */
    private static final int PAGER_ANIMATION_DELAY = 5000;
    /**
     * On builds without Google services, only the list entry with this package id is kept.
     */
    private static final String WORKOUTS_APP_PACKAGE_ID = "com.fitifyworkouts.bodyweight.workoutapp";

    private ExerciseSet mExerciseSet;
    private CustomWorkout mCustomWorkout;
    private Challenge mChallenge;
    private int mChallengeDay;
    private int mDuration;
    /**
     * Skill stored for the exercise set when the screen first opened; it is saved and restored so
     * that ratings are always applied from it.
     */
    private int mSkill;
    private boolean mTtsEnabled;
    /**
     * Last rating picked, 0 when none; setRating ignores 0, so no button starts checked.
     */
    private int mDifficultyRating;

    private TextToSpeech mTextToSpeech;
    private ViewPager mViewPager;
    /**
     * Empty until the download finishes; onStart uses its size to choose between fetching and
     * rebinding.
     */
    private List<App> mApps = new ArrayList<>();
    private DatabaseHelper mDatabaseHelper;
    private BasePremiumHelper mPremiumHelper;
    private PreferenceUtils mPreferenceUtils;
    private AppsPagerAdapter mAdapter;
    private FirebaseAnalytics mFirebaseAnalytics;
    private ExerciseRepository mExerciseRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            getActivity().finish();
            return;
        }
        // Retaining the instance keeps the downloaded apps and other fields across rotation, so
        // onStart can rebind instead of downloading again.
        setRetainInstance(true);
        mExerciseSet = (ExerciseSet) getArguments().getSerializable(ARG_EXERCISE_SET);
        mCustomWorkout = (CustomWorkout) getArguments().getSerializable(ARG_CUSTOM_WORKOUT);
        mDuration = getArguments().getInt(ARG_DURATION);
        mTtsEnabled = getArguments().getBoolean(ARG_TTS_ENABLED);
        mChallenge = (Challenge) getArguments().getSerializable(ARG_CHALLENGE);
		mChallengeDay = getArguments().getInt(ARG_CHALLENGE_DAY);

        if (Utils.isRunningTest()) {
            // Tests get a fixed 5-minute duration, which is above zero, so the record path still
            // runs.
            mDuration = 5;
        }

        // With nothing to show there is no title or record to produce, so the activity closes.
        if (mExerciseSet == null && mCustomWorkout == null && mChallenge == null) {
            getActivity().finish();
            return;
        }

        if (mTtsEnabled) {
            initTextToSpeech();
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        mDatabaseHelper = DatabaseHelper.getInstance(getContext());
        mPremiumHelper = PremiumHelperFactory.getInstance(getContext());
        mPreferenceUtils = new PreferenceUtils(getContext());
        mExerciseRepository = ExerciseRepository.getInstance(getContext());

        if (mExerciseSet != null) {
            mSkill = mPreferenceUtils.getSkill(mExerciseSet.getId());
        }
        if (savedInstanceState != null) {
            // A restored screen keeps the skill it first opened with, and the rating given.
            mSkill = savedInstanceState.getInt("skill", mSkill);
            mDifficultyRating = savedInstanceState.getInt("difficulty_rating");
        }

        // The finish event and the workout count are logged once, like the record below.
        if (savedInstanceState == null) {
            logWorkoutFinished();
            new PreferenceUtils(getContext()).incrementWorkoutCount();
        }

        // A zero duration stores nothing, and the savedInstanceState check keeps a recreated
        // screen from writing a second record or Fit session.
        if (mDuration > 0 && savedInstanceState == null) {
            storeWorkoutRecord(mExerciseSet, mCustomWorkout, mChallenge, mChallengeDay, mDuration);
            if (mChallenge != null) {
                // Only the challenge path advances challenge progress.
                storeChallengeProgress(mChallenge, mChallengeDay);
            }

            if (mPreferenceUtils.isGoogleFitEnabled()) {
                GoogleFitHelper googleFitHelper = new GoogleFitHelper(requireContext());
                googleFitHelper.insertSession(getWorkoutTitle(), mDuration, mExerciseRepository.getGoogleFitActivity());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_congratulation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView imageView = view.findViewById(R.id.image);
        TextView congrats = view.findViewById(R.id.congrats);
        TextView setTitle = view.findViewById(R.id.set_title);
        TextView calories = view.findViewById(R.id.calories);
        TextView duration = view.findViewById(R.id.duration);
        View bannerLayout = view.findViewById(R.id.banner);
        mViewPager = view.findViewById(R.id.pager);
        DifficultyRatingView difficultyRatingView = view.findViewById(R.id.difficulty_rating);

        // Checks the set first, then the custom workout, then the challenge; getWorkoutTitle
        // checks the custom workout first.
        if (mExerciseSet != null) {
            imageView.setImageResource(mExerciseSet.getImage());
            setTitle.setText(mExerciseSet.getTitle());
        } else if (mCustomWorkout != null) {
            imageView.setImageResource(R.drawable.wsetimg_custom);
            setTitle.setText(mCustomWorkout.title);
        } else if (mChallenge != null) {
            imageView.setImageResource(mChallenge.image);
            // For example, a challenge titled "Abs" on day 4 reads "Abs – " followed by the day_x
            // text for 4.
            String title = getString(mChallenge.title) + " – " +
					getString(R.string.day_x, mChallengeDay);
            setTitle.setText(title);
        }

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Screen height in dp; for example, 1280 px at density 2 gives 640, which is at least 360,
        // so the congratulations text shows.
        float height = metrics.heightPixels / metrics.density;

        if (congrats != null) {
            congrats.setVisibility(height >= 360 ? View.VISIBLE : View.GONE);
        }

        calories.setText(getString(R.string.x_calories, getCaloriesCount()));
        duration.setText(getString(R.string.x_minutes, mDuration));

        Button btnMenu = view.findViewById(R.id.btn_menu);
        Button btnShare = view.findViewById(R.id.btn_share);

        if (btnMenu != null) {
            btnMenu.setOnClickListener(v -> getActivity().finish());
        }

        if (btnShare != null) {
            btnShare.setOnClickListener(v -> shareWorkout());
        }

        if (difficultyRatingView != null) {
            difficultyRatingView.setRating(mDifficultyRating);
            difficultyRatingView.setVisibility(
                    mExerciseSet != null && mExerciseSet.isDifficultySupported() ? View.VISIBLE : View.GONE);
            difficultyRatingView.setOnRatingChangeListener(rating -> {
                // The rating is kept so that onSaveInstanceState can restore it onto the view.
                mDifficultyRating = rating;
                handleDifficultyRatingChange(rating);
            });
        }

        if (mViewPager != null) {
            mAdapter = new AppsPagerAdapter();
            mAdapter.setOnItemClickListener(new AppsPagerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(App app) {
                    logAppClick(app);
                    // Builds with Google services open the app's Play listing; other builds open
                    // the AppGallery page instead.
                    if (Utils.isGmsBuild()) {
                        startGooglePlayActivity(app.packageName);
                    } else {
                        startAppGalleryActivity();
                    }
                }

                @Override
                public void onInstagramClick() {
                    Intent intent = newInstagramProfileIntent(getContext().getPackageManager(), "https://www.instagram.com/examplevendor/");
                    startActivity(intent);
                    logSocialClick("Instagram");
                }

                @Override
                public void onFacebookClick() {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplevendor/"));
                    startActivity(intent);
                    logSocialClick("Facebook");
                }

                @Override
                public void onTwitterClick() {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleVendor"));
                    startActivity(intent);
                    logSocialClick("Twitter");
                }
            });

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Any page change, manual or automatic, restarts the wait, so a swiped page
                    // also stays for the full delay.
                    startPagerAnimation();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        if (bannerLayout != null) {
            // The banner shows only in portrait and outside tests.
            boolean isLandscape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
            bannerLayout.setVisibility(!Utils.isRunningTest() && !isLandscape ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first start downloads the list; after rotation the retained list is bound straight
        // away.
        if (mApps.size() == 0) {
            fetchApps();
        } else {
            setAdapter();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys that onCreate reads back.
        outState.putInt("skill", mSkill);
        outState.putInt("difficulty_rating", mDifficultyRating);
    }

    @Override
    public void onDestroy() {
        // Shutting down TTS releases the speech engine; any exception is only printed, so
        // destruction continues.
        if (mTextToSpeech != null) {
            try {
                mTextToSpeech.shutdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mViewPager != null) {
            // Removing the pending advance stops the runnable from moving a pager that no longer
            // exists.
            mViewPager.removeCallbacks(mNextPageRunnable);
        }
        super.onDestroy();
    }

    private void initTextToSpeech() {
        // Speaks only after the engine reports success. If the app's chosen language is not
        // available, it switches to English and uses the English form of the same string.
        mTextToSpeech = new TextToSpeech(getContext(), status -> {
            if (status == TextToSpeech.SUCCESS && mTextToSpeech != null) {
                Locale locale = Utils.getTextToSpeechLanguage(getContext());
                String text;
                if (mTextToSpeech.isLanguageAvailable(locale) == TextToSpeech.LANG_AVAILABLE) {
                    text = getString(R.string.tts_congrats);
                } else {
                    locale = Locale.ENGLISH;
                    text = Utils.getEnglishString(getContext(), R.string.tts_congrats);
                }

                try {
                    mTextToSpeech.setLanguage(locale);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // QUEUE_ADD puts the phrase after any speech already queued instead of cutting it
                // off.
                mTextToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
            }
        });
    }

    /**
     * Estimate from body weight, minutes and the set's coefficient (1 for custom workouts and
     * challenges); for example, 70 × 20 minutes × 1 × 0.14 gives 196.
     */
    private int getCaloriesCount() {
        float weight = PreferenceUtils.getWeight(getContext());
        float coef = mExerciseSet != null ? mExerciseSet.getCalorieCoef() : 1f;
        return (int) (0.14 * weight * mDuration * coef);
    }

    /**
     * Starts the workout activity again with the same set, custom workout and duration, then
     * closes this one so Back does not return here.
     */
    private void startWorkoutActivity() {
        Intent intent = new Intent(getActivity(), WorkoutActivity.class);
        intent.putExtra("exercise_set", mExerciseSet);
        intent.putExtra("custom_workout", mCustomWorkout);
        intent.putExtra("duration", mDuration);
        startActivity(intent);
        getActivity().finish();
    }

    private void shareWorkout() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        String workoutTitle = getWorkoutTitle();

        String appName = getString(R.string.apps_app_name);
        String shareText = "I just completed " + mDuration + " minutes of " + workoutTitle +
                " Workout with " + appName + " by @ExampleVendor " + getShareUrl();
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Workout Summary");
        FirebaseAnalytics.getInstance(getContext()).logEvent(FirebaseAnalytics.Event.SHARE, params);
    }

    /**
     * Uses the English title, so the event groups by workout whatever the UI language.
     */
    private void logWorkoutFinished() {
        Bundle params = new Bundle();
        params.putString("workout_title", getLogWorkoutTitle());
        params.putInt("workout_duration", mDuration);
        params.putBoolean("premium", mPremiumHelper.hasPremium());
        mFirebaseAnalytics.logEvent("finish_workout", params);
    }

    private void logSocialClick(String network) {
        Bundle params = new Bundle();
        params.putString("network", network);
        params.putBoolean("premium", mPremiumHelper.hasPremium());
        mFirebaseAnalytics.logEvent("click_social_icon", params);
    }

    private void logAppClick(App app) {
        Bundle params = new Bundle();
        params.putString("title", app.title);
        params.putBoolean("premium", mPremiumHelper.hasPremium());
        mFirebaseAnalytics.logEvent("click_cross_sell", params);
    }

    /**
     * Stores resource entry names rather than numeric ids, because generated ids can differ
     * between builds. Custom workouts have no title resource, so they store an empty titleRes and
     * the literal title.
     */
    private void storeWorkoutRecord(ExerciseSet set, CustomWorkout customWorkout, Challenge challenge, int day, int duration) {
        ContentValues values = new ContentValues();
        values.put("datetime", new Date().getTime());

        if (set != null) {
            values.put("titleRes", getResources().getResourceEntryName(set.getTitle()));
            values.put("imageRes", getResources().getResourceEntryName(set.getImage()));
        } else if (customWorkout != null) {
            values.put("titleRes", "");
            values.put("title", customWorkout.title);
            values.put("imageRes", getResources().getResourceEntryName(R.drawable.wsetimg_custom));
        } else if (challenge != null) {
            values.put("titleRes", getResources().getResourceEntryName(challenge.title));
            values.put("imageRes", getResources().getResourceEntryName(challenge.image));
        }

        values.put("duration", duration);
        // Calories are computed on the main thread with the same formula the screen shows; only
        // the insert runs in the background.
        values.put("calories", getCaloriesCount());
        AsyncTask.execute(() -> {
            // insert returns -1 if the row could not be written, and that value is only logged.
            long id = mDatabaseHelper.getWritableDatabase().insert("workout_records", null, values);
            Log.d("CongratulationsFragment", "workout record inserted: " + id);
        });
    }

    private void storeChallengeProgress(Challenge challenge, int day) {
	    int lastDay = mPreferenceUtils.getChallengeProgress(challenge.id);
		// Progress advances only for the day right after the last one completed. For example,
		// stored 4 with day 5 becomes 5, while replaying day 3 leaves 4.
		if (lastDay == day - 1) {
			mPreferenceUtils.setChallengeProgress(challenge.id, day);
		}
    }

    /**
     * Display title in the UI language for sharing and Google Fit; it returns null only when none
     * of the three is set, which onCreate rules out.
     */
    private String getWorkoutTitle() {
        String workoutTitle = null;
        if (mCustomWorkout != null) {
            workoutTitle = mCustomWorkout.title;
        } else if (mExerciseSet != null) {
            workoutTitle = getResources().getString(mExerciseSet.getTitle());
        } else if (mChallenge != null) {
            workoutTitle = getResources().getString(mChallenge.title);
        }
        return workoutTitle;
    }

    /**
     * Analytics title: custom workouts all log the same fixed label instead of their user-given
     * title, and the others log the English string.
     */
    private String getLogWorkoutTitle() {
        String title = null;
        if (mCustomWorkout != null) {
            title = "Custom Workout";
        } else if (mExerciseSet != null) {
            title = Utils.getEnglishString(getContext(), mExerciseSet.getTitle());
        } else if (mChallenge != null) {
            title = Utils.getEnglishString(getContext(), mChallenge.title);
        }
        return title;
    }

    /**
     * Open instagram profile by URL. If there is no Instagram client - open in browser.
     * @param pm PackageManager
     * @param url Instagram profile URL (<a href="https://www.instagram.com/[username]">Profile</a>)
     * @return intent to start profile activity
     */
    public static Intent newInstagramProfileIntent(PackageManager pm, @NonNull String url) {
        // When the Instagram package is installed, the username is the last path segment after any
        // trailing slash is cut. For example, ".../name/" gives "name", and the intent is pinned
        // to that app. Otherwise, or when the package lookup throws, the plain URL goes to any
        // viewer.
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            if (pm.getPackageInfo("com.instagram.android", 0) != null) {
                if(url.endsWith("/")){
                    url = url.substring(0,url.length()-1);
                }
                final String username = url.substring(url.lastIndexOf("/") + 1);
                intent.setData(Uri.parse("http://instagram.com/_u/" + username));
                intent.setPackage("com.instagram.android");
                return intent;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        intent.setData(Uri.parse(url));
        return intent;
    }

    private void startAppGalleryActivity() {
        String appId = getString(R.string.huawei_workouts_app_id);
        // The AppGallery page is built from a string resource id appended after the fixed prefix.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://appgallery.huawei.com/#/app/C".concat(appId)));
        startActivity(intent);
    }

    private void startGooglePlayActivity(String packageName) {
        String source = getString(R.string.app_codename);
        // The referrer value is percent-encoded so that its own = and & stay inside the single
        // referrer parameter of the Play URL.
        String refSource = "utm_source%3Dexamplevendor%26utm_medium%3D" + source + "%26utm_campaign%3Dcongrats";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName +
                "&referrer=" + refSource));
        startActivity(intent);
    }

    /**
     * Moves to the next page, wrapping from the last to the first. For example, with 3 pages, item
     * 2 goes to 0.
     */
    private Runnable mNextPageRunnable = new Runnable() {
        @Override
        public void run() {
            if (mViewPager != null) {
                int nextIndex = (mViewPager.getCurrentItem() + 1) % mAdapter.getCount();
                mViewPager.setCurrentItem(nextIndex, true);
            }
        }
    };

    private void startPagerAnimation() {
        // Removing before posting keeps at most one advance pending.
        mViewPager.removeCallbacks(mNextPageRunnable);
        mViewPager.postDelayed(mNextPageRunnable, PAGER_ANIMATION_DELAY);
    }

    private void fetchApps() {
        // One setting may point the list elsewhere; the vendor's address is the default.
        String url = PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getString(PREF_APPS_JSON_URL, APPS_JSON_URL);
        Request request = new Request.Builder()
                .url(url)
                .build();
        // enqueue runs the request on OkHttp's own thread; a failure is only printed, so the pager
        // stays empty.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The fragment may be detached or its view gone by the time the reply arrives; the
                // response is closed so that it is not leaked.
                if (getContext() == null || mViewPager == null) {
                    response.close();
                    return;
                }

                String responseBody = response.body().string();
                List<App> allApps = parseAppsResponse(responseBody);

                if (Utils.isGmsBuild()) {
                    // Google builds keep every app from the reply except this one, which
                    // parseAppsResponse drops.
                    mApps = parseAppsResponse(responseBody);
                } else {
                    List<App> list = new ArrayList<>();
                    for (App app : allApps) {
                        if (app.packageName.equals(WORKOUTS_APP_PACKAGE_ID)) {
                            list.add(app);
                        }
                    }
                    mApps = list;
                }

                // Binding is posted to the pager's thread, because views may only be changed from
                // the UI thread.
                mViewPager.post(() -> setAdapter());
            }
        });

    }

    /**
     * Reads the "apps" array, needing title, subtitle, icon and packageName on each entry, and
     * skips the running app's own package. A malformed entry throws, which ends the loop; the apps
     * parsed before it are still returned, and broken JSON gives an empty list.
     */
    private List<App> parseAppsResponse(String json){
        List<App> list = new ArrayList<>();
        try {
            JSONArray appsArray = new JSONObject(json).getJSONArray("apps");
            for (int i = 0; i < appsArray.length(); i++) {
                App app = new App();
                JSONObject jsonApp = appsArray.getJSONObject(i);
                app.title = jsonApp.getString("title");
                app.subtitle = jsonApp.getString("subtitle");
                app.icon = jsonApp.getString("icon");
                app.packageName = jsonApp.getString("packageName");
                if (!app.packageName.equals(getContext().getPackageName())) {
                    list.add(app);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private void setAdapter() {
        // Does nothing once the view is gone; otherwise it binds and starts the auto-advance
        // timer.
        if (mViewPager != null) {
            mAdapter.setData(mApps);
            mViewPager.setAdapter(mAdapter);
            startPagerAnimation();
        }
    }

    private void handleDifficultyRatingChange(int rating) {
        // rating 3 keeps the skill, lower ratings raise it, higher ratings lower it
        int change = -rating + 3;
        // Writing the opening skill back first means each rating on this screen starts from the
        // same stored value, whatever an earlier rating changed.
        mPreferenceUtils.setSkill(mExerciseSet.getId(), mSkill);
        int skill = mPreferenceUtils.updateSkill(mExerciseSet.getId(), change);
        int msgRes = R.string.difficulty_msg_same;
        if (change < 0) {
            msgRes = R.string.difficulty_msg_easier;
        } else if (change > 0) {
            msgRes = R.string.difficulty_msg_harder;
        }
        Snackbar.make(getView(), msgRes, Snackbar.LENGTH_LONG).show();

        Bundle params = new Bundle();
        // The logged "rating" is the skill change, not the 1–5 value picked.
        params.putInt("rating", change);
        params.putInt("original_skill", mSkill);
        params.putInt("updated_skill", skill);
        mFirebaseAnalytics.logEvent("rate_difficulty", params);
    }

    private String getShareUrl() {
        return "https://apps-vendor.example";
    }
}
