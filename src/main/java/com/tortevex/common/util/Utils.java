/*
 * Collects static helpers used across the app: locale and resource lookups, grouping of exercises
 * into maps that keep insertion order, a feedback e-mail launcher, a connectivity label and Remote
 * Config banner strings. The grouping methods keep keys and exercises in the order they are first
 * met, and the LinkedHashSet in each group drops duplicates. isGmsBuild,
 * getPremiumPurchaseActivity and isRunningTest return fixed values.
 */
package com.tortevex.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.SparseArray;

import com.tortevex.common.R;
import com.tortevex.common.data.Exercise;
import com.tortevex.common.data.SetExercise;
import com.tortevex.common.ui.premium.PremiumActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class Utils {

    /**
     * Remote Config keys read by the banner getters at the end of this class.
     */
    private static final String CONFIG_BANNER_URL = "banner_url";
    private static final String CONFIG_BANNER_TITLE = "banner_title";
    private static final String CONFIG_BANNER_TITLE_PLACEHOLDER = "banner_title_placeholder";

    public static Locale getTextToSpeechLanguage(Context context) {
        String text = context.getResources().getString(R.string.tts_language);
        // The string is treated as a language code, so the TTS language follows whichever
        // localized string resource is selected. For example, a value of de gives the German
        // locale.
        return new Locale(text);
    }

    /**
     * Resolve a string resource with the English locale, restoring the original locale afterwards.
     */
    public static String getEnglishString(Context context, int id, String title) {
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        // The original locale is saved first so that the second updateConfiguration can restore
        // it. Without that step, all later lookups on these Resources would stay in English.
        Locale originalLocale = config.locale;
        config.locale = Locale.ENGLISH;
        res.updateConfiguration(config, null);
        // title is passed as a format argument that fills a placeholder in the string. The
        // one-argument overload passes null.
        String str = res.getString(id, title);
        config.locale = originalLocale;
        res.updateConfiguration(config, null);
        return str;
    }

    public static String getEnglishString(Context context, int id) {
        return getEnglishString(context, id, null);
    }

    /**
     * Create map containing a set of exercise by category.
     */
    public static Map<Integer, Set<Exercise>> getExercisesByCategory(List<SetExercise> exercises) {
        Map<Integer, Set<Exercise>> map = new LinkedHashMap<>();
        for (SetExercise setExercise : exercises) {
            Exercise exercise = setExercise.getExercise();
            Set<Exercise> mapExercises;
            if (map.containsKey(exercise.getCategoryPrimary())) {
                mapExercises = map.get(exercise.getCategoryPrimary());
            } else {
                mapExercises = new LinkedHashSet<>();
                map.put(exercise.getCategoryPrimary(), mapExercises);
            }
            mapExercises.add(setExercise.getExercise());
        }
        return map;
    }

    /**
     * Uses the same grouping over a SparseArray, which valueAt walks in ascending key order.
     * Categories therefore appear in the order of their lowest-keyed exercise.
     */
    public static Map<Integer, Set<Exercise>> getExercisesByCategory(SparseArray<Exercise> exercises) {
        Map<Integer, Set<Exercise>> map = new LinkedHashMap<>();
        for (int i = 0; i < exercises.size(); i++) {
            Exercise exercise = exercises.valueAt(i);
            Set<Exercise> mapExercises;
            if (map.containsKey(exercise.getCategoryPrimary())) {
                mapExercises = map.get(exercise.getCategoryPrimary());
            } else {
                mapExercises = new LinkedHashSet<>();
                map.put(exercise.getCategoryPrimary(), mapExercises);
            }
            mapExercises.add(exercise);
        }
        return map;
    }

    public static Map<Integer, Set<Exercise>> getExercisesByPose(SparseArray<Exercise> exercises) {
        Map<Integer, Set<Exercise>> map = new LinkedHashMap<>();
        for (int i = 0; i < exercises.size(); i++) {
            Exercise exercise = exercises.valueAt(i);
            // Exercises with a pose of zero or less are left out, so the map can be empty even
            // when the input is not.
            if (exercise.getPose() <= 0) continue;
            Set<Exercise> mapExercises;
            if (map.containsKey(exercise.getPose())) {
                mapExercises = map.get(exercise.getPose());
            } else {
                mapExercises = new LinkedHashSet<>();
                map.put(exercise.getPose(), mapExercises);
            }
            mapExercises.add(exercise);
        }
        return map;
    }

    public static boolean isGmsBuild() {
        return true;
    }

    public static Class<? extends Activity> getPremiumPurchaseActivity() {
        return PremiumActivity.class;
    }

    /**
     * Send feedback e-mail to the support address.
     */
    public static void sendFeedback(Context context) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
            "mailto", context.getString(R.string.support_email), null));
        // Stays a question mark if the package lookup fails.
        String versionName = "?";
        String appName = context.getString(R.string.apps_app_name);

        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        StringBuilder os = new StringBuilder();
        os.append(Build.MODEL).append(", Android ").append(Build.VERSION.RELEASE);

        // For example, app name A, version 1.0, model M and release R give the fixed prefix
        // followed by A 1.0 (M, Android R).
        String subject = "Fitify " + appName + " " + versionName + " (" + os + ")";

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

        Intent chooserIntent = Intent.createChooser(emailIntent, context.getString(R.string.feedback));
        // NEW_TASK lets the chooser start from any Context, including one that is not an activity.
        chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooserIntent);
    }

    private static AtomicBoolean isRunningTest;

    public synchronized static boolean isRunningTest() {
        return false;
    }

    /**
     * Get the current connectivity type as a string, "none" when there is no active network
     * and null when the connectivity service is unavailable.
     */
    public static String getConnectivityType(Context context) {
        // Stays null only when the system returns no ConnectivityManager.
        String result = null;
        ConnectivityManager cm = (ConnectivityManager)
            context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                // Maps the network type constants to lowercase labels. Any type not listed here,
                // such as ethernet, becomes other.
                switch (activeNetwork.getType()) {
                    case ConnectivityManager.TYPE_MOBILE:
                        result = "mobile";
                        break;
                    case ConnectivityManager.TYPE_WIFI:
                        result = "wifi";
                        break;
                    case ConnectivityManager.TYPE_BLUETOOTH:
                        result = "bluetooth";
                        break;
                    case ConnectivityManager.TYPE_MOBILE_DUN:
                        result = "mobile_dun";
                        break;
                    case ConnectivityManager.TYPE_VPN:
                        result = "vpn";
                        break;
                    case ConnectivityManager.TYPE_WIMAX:
                        result = "wimax";
                        break;
                    default:
                        result = "other";
                }
            } else {
                result = "none";
            }
        }
        return result;
    }

    /**
     * Each banner getter returns the currently activated Remote Config value for its key.
     */
    public static String getBannerUrl() {
        return FirebaseRemoteConfig.getInstance().getString(CONFIG_BANNER_URL);
    }

    public static String getBannerTitle() {
        return FirebaseRemoteConfig.getInstance().getString(CONFIG_BANNER_TITLE);
    }

    public static String getBannerTitlePlaceholder() {
        return FirebaseRemoteConfig.getInstance().getString(CONFIG_BANNER_TITLE_PLACEHOLDER);
    }
}
