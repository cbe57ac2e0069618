/*
 * Hosts the main screen: a navigation drawer whose items swap fragments into the content
 * container, while the purchase item and locked custom workouts open the purchase activity instead
 * of a section. mSelectedItemId drives the title, the checked drawer item, the fragment shown and
 * what is saved across recreation. It comes from saved state, then from an intent extra, and
 * otherwise stays on the dashboard. onCreate also opens a notification web link, counts launches,
 * may show a rating prompt and a remote-config shutdown dialog, and starts ad consent for
 * non-premium users. Premium changes arrive through the application's listener and refresh the
 * drawer and the dashboard.
 */
package com.tortevex.common.ui.sets;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tortevex.common.FitifyApplication;
import com.tortevex.common.R;
import com.tortevex.common.ui.about.AboutFragment;
import com.tortevex.common.ui.alerts.AlertsFragment;
import com.tortevex.common.ui.calendar.CalendarFragment;
import com.tortevex.common.ui.challenges.ChallengesListFragment;
import com.tortevex.common.ui.custom.CustomWorkoutsFragment;
import com.tortevex.common.ui.exercises.ExerciseListFragment;
import com.tortevex.common.ui.premium.PremiumFragment;
import com.tortevex.common.ui.settings.SettingsFragment;
import com.tortevex.common.util.AdsConsentManagerGetter;
import com.tortevex.common.util.BasePremiumHelper;
import com.tortevex.common.util.PreferenceUtils;
import com.tortevex.common.util.PremiumHelperFactory;
import com.tortevex.common.util.Utils;
import com.tortevex.core.util.ProviderInstallerListenerImpl;
import com.tortevex.data.ExerciseRepository;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class MainActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener,
        BasePremiumHelper.PremiumHelperListener {

    /**
     * Request code for the purchase activity; onActivityResult hands results to the first
     * PremiumFragment it finds.
     */
    private static final int REQUEST_PREMIUM = 10;
    /**
     * Intent extra holding a URL from a notification tap; onCreate opens it only when its scheme
     * is http or https.
     */
    public static final String FCM_EXTRA_CLICK_URL = "click_url";
    /**
     * Intent extra carrying a drawer menu item id to open; onCreate and onNewIntent ignore values
     * below zero.
     */
    public static final String EXTRA_SELECTED_ITEM = "selected_item";
    /**
     * Shares its string with EXTRA_SELECTED_ITEM but is only read from the saved-state bundle,
     * never from an intent.
     */
    private static final String KEY_SELECTED_ITEM = "selected_item";

    private PreferenceUtils mPreferenceUtils;
    private FitifyApplication mApplication;
    private FirebaseAnalytics mFirebaseAnalytics;
    private ExerciseRepository mExerciseRepository;
    private BasePremiumHelper mPremiumHelper;

    /**
     * Drawer item id of the section on screen; taps that lead to the purchase screen do not change
     * it, so back handling and saved state keep pointing at the previous section.
     */
    private int mSelectedItemId = R.id.nav_dashboard;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The link is opened before the layout is built, so the browser comes to the front while
        // this activity still finishes creating behind it.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String browserUrl = extras.getString(FCM_EXTRA_CLICK_URL);
            if (browserUrl != null) {
                final Uri browserUri = Uri.parse(browserUrl);
                final String scheme = browserUri.getScheme();
                // equalsIgnoreCase(null) is false, so a value without a scheme fails both checks
                // and is dropped, as is any non-web scheme.
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(browserUri);
                    // The browsable category limits resolution to activities that declare they can
                    // be opened from a web link.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(intent);
                }
            }
        }

        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Saved state wins over the launch intent, so after a rotation the user stays on the
        // section they moved to rather than the one the intent first asked for.
        if (savedInstanceState != null) {
            mSelectedItemId = savedInstanceState.getInt(KEY_SELECTED_ITEM);
        } else {
            // -1 is the "absent" default; once this check passes the extra is known to be present,
            // so the 0 default in the second read never applies.
            if (getIntent() != null && getIntent().getIntExtra(EXTRA_SELECTED_ITEM, -1) >= 0) {
                mSelectedItemId = getIntent().getIntExtra(EXTRA_SELECTED_ITEM, 0);
            }
        }

        // The title is set from the requested id before any purchase redirect below resets
        // mSelectedItemId to the dashboard.
        setTitle(getTitleRes(mSelectedItemId));

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState must follow addDrawerListener so the toolbar icon reflects the drawer's
        // current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        navigationView.setCheckedItem(mSelectedItemId);

        mApplication = (FitifyApplication) getApplication();
        mPremiumHelper = PremiumHelperFactory.getInstance(this);
        // Paired with removePremiumListener in onDestroy; until then the application keeps a
        // reference to this activity.
        mApplication.addPremiumListener(this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
        mPreferenceUtils = new PreferenceUtils(getApplicationContext());
        // Runs on every onCreate, including recreations after a configuration change.
        mPreferenceUtils.incrementLaunchCount();
        mExerciseRepository = ExerciseRepository.getInstance(getApplicationContext());

        // The prompt is skipped under tests and on recreation, so rotating the screen does not
        // show it a second time.
        if (!Utils.isRunningTest() && savedInstanceState == null && mPreferenceUtils.shouldShowRatingPrompt()) {
            showRatingDialog();
        }

        // Premium and locked custom workouts have no in-place section: the purchase screen is
        // opened instead, and the content area stays empty until some later navigation. As in the
        // drawer, they don't become the saved selection, so a recreation doesn't reopen the screen.
        if (mSelectedItemId == R.id.nav_go_premium || (mSelectedItemId == R.id.nav_custom_workouts
                && !canShowCustomWorkouts())) {
            startActivityForResult(new Intent(this, Utils.getPremiumPurchaseActivity()), REQUEST_PREMIUM);
            mSelectedItemId = R.id.nav_dashboard;
        } else {
            // On recreation the fragment manager has already restored the old fragment; replace
            // swaps it for a fresh instance of the same section.
            showSection(getFragmentClassByItemId(mSelectedItemId));
        }

        // Hides the purchase item for premium users and hides challenges when the repository
        // reports none.
        updateNavigation(mPremiumHelper.hasPremium());
        // Reads whatever remote config values are already active; nothing here waits for a fetch.
        initDisabledDialog();

        // Back order: close an open drawer, else return to the dashboard from any other section,
        // else pop the fragment back stack, else finish. showSection adds no back stack entries.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override public void handleOnBackPressed() {
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else if (mSelectedItemId != R.id.nav_dashboard) {
                    // navigationView is the local captured from onCreate, so the dashboard item is
                    // re-checked on the same view the listener was set on.
                    navigationView.setCheckedItem(R.id.nav_dashboard);
                    setTitle(R.string.apps_app_name);
                    showSection(ExerciseSetsFragment.class);
                    mSelectedItemId = R.id.nav_dashboard;
                } else if (!getSupportFragmentManager().popBackStackImmediate()) {
                    finish();
                }
            }
        });

        if (!PremiumHelperFactory.getInstance(this).hasPremium()) {
            AdsConsentManagerGetter.getInstance().checkOrRequestConsentAndInitAds(this, null);
        }
        // Updates the security provider in the background; the listener receives success or
        // failure.
        ProviderInstaller.installIfNeededAsync(this, new ProviderInstallerListenerImpl(getApplicationContext()));
    }

    /**
     * On failure it logs the exception and returns before getResult, which would throw for a
     * failed task.
     */
    private static void logFcmToken(Task<String> task) {
        if (!task.isSuccessful()) {
            Log.d(MainActivity.class.getSimpleName(), "Fetching FCM registration token failed", task.getException());
            return;
        }
        String token = task.getResult();
        Log.d("FCM Registration token", token);
    }

    /**
     * Called when an existing instance is reused for a new intent; applies the same
     * purchase-redirect rule as onCreate.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int selectedItem = intent.getIntExtra(EXTRA_SELECTED_ITEM, -1);
        Log.d("MainActivity", "onNewIntent " + selectedItem);
        // On the purchase path mSelectedItemId is unchanged, so the title and checked item set
        // below reassert the section already on screen.
        if (selectedItem >= 0) {
            if (selectedItem == R.id.nav_go_premium ||
                    (selectedItem == R.id.nav_custom_workouts && !canShowCustomWorkouts())) {
                startActivityForResult(new Intent(this, Utils.getPremiumPurchaseActivity()), REQUEST_PREMIUM);
            } else {
                mSelectedItemId = selectedItem;
                showSection(getFragmentClassByItemId(mSelectedItemId));
            }
            setTitle(getTitleRes(mSelectedItemId));
            ((NavigationView) findViewById(R.id.nav_view)).setCheckedItem(mSelectedItemId);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        mApplication.removePremiumListener(this);
    }

    /**
     * Handles drawer taps. It first decides whether the tap becomes the new selection, then shows
     * the section or opens the purchase screen, logs the choice and closes the drawer. Returning
     * true lets the NavigationView mark the tapped item as checked.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        // Computed once so the selection decision and the dispatch below agree even if premium
        // state changes in between.
        final boolean canShowCustomWorkouts = canShowCustomWorkouts();

        if (item.getItemId() == R.id.nav_go_premium ||
                (item.getItemId() == R.id.nav_custom_workouts && !canShowCustomWorkouts)) {
            NavigationView navigationView = findViewById(R.id.nav_view);
            // Posted so the reset runs after the view marks the tapped item checked on the true
            // return value; the drawer then keeps highlighting the section still shown.
            navigationView.post(() -> navigationView.setCheckedItem(mSelectedItemId));
        } else {
            mSelectedItemId = item.getItemId();
            setTitle(getTitleRes(item.getItemId()));
        }

        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_dashboard) {
            showSection(ExerciseSetsFragment.class);
            logItemSelected("dashboard");
        } else if (id == R.id.nav_custom_workouts) {
            if (canShowCustomWorkouts) {
                showSection(CustomWorkoutsFragment.class);
                logItemSelected("custom_workouts");
            } else {
                // Locked custom workouts open the purchase screen and log no analytics event,
                // unlike the other branches.
                startActivityForResult(new Intent(this, Utils.getPremiumPurchaseActivity()), REQUEST_PREMIUM);
            }
        } else if (id == R.id.nav_challenges) {
            showSection(ChallengesListFragment.class);
            logItemSelected("challenges");
        } else if (id == R.id.nav_calendar) {
            showSection(CalendarFragment.class);
            logItemSelected("calendar");
        } else if (id == R.id.nav_settings) {
            showSection(SettingsFragment.class);
            logItemSelected("settings");
        } else if (id == R.id.nav_alerts) {
            showSection(AlertsFragment.class);
            logItemSelected("alerts");
        } else if (id == R.id.nav_exercise_list) {
            showSection(ExerciseListFragment.class);
            logItemSelected("exercise_list");
        } else if (id == R.id.nav_go_premium) {
            startActivityForResult(new Intent(this, Utils.getPremiumPurchaseActivity()), REQUEST_PREMIUM);
            logItemSelected("go_premium");
        } else if (id == R.id.nav_about_fitify) {
            showSection(AboutFragment.class);
            logItemSelected("about");
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Sends a SELECT_CONTENT event with the section name as item id and "section" as content type.
     */
    private void logItemSelected(String itemName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemName);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "section");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * After a purchase the purchase item is hidden and the view jumps to the dashboard, which also
     * becomes the selection used by back handling and saved state.
     */
    public void onPremiumPurchase() {
        updateNavigation(true);
        setTitle(R.string.apps_app_name);
        showSection(ExerciseSetsFragment.class);
        mSelectedItemId = R.id.nav_dashboard;
    }

    @Override public void onPriceLoaded(String price) {
        // not interested
    }

    /**
     * Fragment.instantiate builds the fragment by class name through reflection, so each section
     * needs a public no-argument constructor. commit is asynchronous and adds nothing to the back
     * stack.
     */
    private void showSection(Class<?> fragmentClass) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Replace any existing fragment when this method is called
        fragmentTransaction.replace(R.id.content, Fragment.instantiate(this, fragmentClass.getName()));
        fragmentTransaction.commit();
    }

    /**
     * flag is the premium state: true hides the purchase item. Challenge visibility is re-read
     * from the repository on every call.
     */
    private void updateNavigation(boolean flag) {
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.getMenu().findItem(R.id.nav_go_premium).setVisible(!flag);
        navigationView.getMenu().findItem(R.id.nav_challenges).setVisible(mExerciseRepository.hasChallenges());
    }

    /**
     * Only an ExerciseSetsFragment currently in the content container is told; other sections are
     * left as they are.
     */
    private void updateDashboard(boolean premium) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment != null && fragment instanceof ExerciseSetsFragment) {
            ExerciseSetsFragment exerciseSetsFragment = (ExerciseSetsFragment) fragment;
            exerciseSetsFragment.setPremium(premium);
        }
    }

    /**
     * Two-step rating flow: "yes" leads to the store-rating dialog and "no" to the feedback
     * dialog.
     */
    private void showRatingDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getString(R.string.enjoying_x, getString(R.string.brand)));
        alert.setMessage(R.string.enjoying_message);
        alert.setPositiveButton(R.string.enjoying_yes, (dialog, whichBtn) -> showPositiveRatingDialog());
        alert.setNegativeButton(R.string.enjoying_no, (dialog, whichBtn) -> showNegativeRatingDialog());
        alert.show();
    }

    private void showPositiveRatingDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final boolean googleSignedBuild = Utils.isGmsBuild();
        // The message wording depends on which store the build targets, matching the fallback
        // chosen in rate.
        alert.setMessage(googleSignedBuild ? R.string.rate_message : R.string.rate_message_app_gallery);
        alert.setPositiveButton(R.string.ok_sure, (dialog, whichBtn) -> {
            rate();
            mPreferenceUtils.setFeedback();
        });
        // Declining to rate calls resetFeedback rather than setFeedback, while both buttons of the
        // feedback dialog below call setFeedback.
        alert.setNegativeButton(R.string.no_thanks, (dialog, whichBtn) -> mPreferenceUtils.resetFeedback());
        alert.show();
    }

    private void showNegativeRatingDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(R.string.feedback_message);
        alert.setPositiveButton(R.string.ok_sure, (dialog, whichBtn) -> {
            Utils.sendFeedback(this);
            mPreferenceUtils.setFeedback();
        });
        alert.setNegativeButton(R.string.no_thanks, (dialog, whichBtn) -> mPreferenceUtils.setFeedback());
        alert.show();
    }


    /**
     * Tries the store app's market scheme first; if no app handles it, opens a web store page
     * chosen by build type.
     */
    private void rate() {
        String packageName = getApplicationContext().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            if (Utils.isGmsBuild()) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } else {
                // The store id comes from resources and is appended after a literal "C" in the web
                // path.
                final String appId = getString(R.string.huawei_app_id);
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://appgallery.huawei.com/#/app/C" + appId)));
            }
        }
    }

    /**
     * Maps a drawer id to its section class. Locked custom workouts map to PremiumFragment; the
     * purchase item and unknown ids fall through to the dashboard, e.g. nav_go_premium returns
     * ExerciseSetsFragment.
     */
    private Class<?> getFragmentClassByItemId(int id) {
        if (id == R.id.nav_dashboard) {
            return ExerciseSetsFragment.class;
        } else if (id == R.id.nav_custom_workouts) {
            if (canShowCustomWorkouts()) {
                return CustomWorkoutsFragment.class;
            } else {
                return PremiumFragment.class;
            }
        } else if (id == R.id.nav_challenges) {
            return ChallengesListFragment.class;
        } else if (id == R.id.nav_calendar) {
            return CalendarFragment.class;
        } else if (id == R.id.nav_settings) {
            return SettingsFragment.class;
        } else if (id == R.id.nav_alerts) {
            return AlertsFragment.class;
        } else if (id == R.id.nav_exercise_list) {
            return ExerciseListFragment.class;
        } else if (id == R.id.nav_about_fitify) {
            return AboutFragment.class;
        }
        return ExerciseSetsFragment.class;
    }

    private void initDisabledDialog() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // The flag name is the app codename plus "_disabled", e.g. codename "x" reads
        // "x_disabled".
        if (config.getBoolean(getResources().getString(R.string.app_codename) + "_disabled")) {
            showDisabledDialog();
        }
    }

    /**
     * The dialog has only a positive button; it opens a store page for another package and passes
     * a referrer.
     */
    private void showDisabledDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Try the new Fitify now!");
        alert.setView(R.layout.dialog_disabled);
        alert.setPositiveButton("Get it on Google Play", (dialogInterface, i) -> {
            String packageName = "com.fitifyworkouts.bodyweight.workoutapp";
            // The referrer parts are percent-encoded (%3D for '=' and %26 for '&') so the whole
            // campaign string stays a single referrer parameter value.
            String utmSource = "utm_source%3Dfitifyapps";
            String utmMedium = "%26utm_medium%3D" + getString(R.string.app_codename);
            String utmCampaign = "%26utm_campaign%3Ddialog";
            String referrer = utmSource + utmMedium + utmCampaign;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName + "&referrer=" + referrer)));
        });
        alert.show();
    }

    private boolean canShowCustomWorkouts() {
        // Custom workouts are open with premium or when the repository reports at least one free
        // custom workout.
        return mPremiumHelper.hasPremium() || mExerciseRepository.getFreeCustomCount() > 0;
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate, where it takes priority over the intent extra.
        outState.putInt(KEY_SELECTED_ITEM, mSelectedItemId);
    }

    /**
     * Refreshes the drawer items and, if it is on screen, the dashboard's premium state.
     */
    @Override public void onPremiumActive(boolean premium) {
        updateNavigation(premium);
        updateDashboard(premium);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forward the result to the first premium fragment only
        for(Fragment frag  : getSupportFragmentManager().getFragments()) {
            if(frag instanceof PremiumFragment) {
                frag.onActivityResult(requestCode, resultCode, data);
                break;
            }
        }
    }

    /**
     * Maps a drawer id to a title string. Unlike the fragment mapping, the purchase item has its
     * own title; unknown ids give the app name.
     */
    private int getTitleRes(int selectedItemId) {
        if (selectedItemId == R.id.nav_dashboard) {
            return R.string.apps_app_name;
        } else if (selectedItemId == R.id.nav_custom_workouts) {
            return R.string.nav_custom_workouts;
        } else if (selectedItemId == R.id.nav_challenges) {
            return R.string.nav_challenges;
        } else if (selectedItemId == R.id.nav_calendar) {
            return R.string.nav_calendar;
        } else if (selectedItemId == R.id.nav_settings) {
            return R.string.nav_settings;
        } else if (selectedItemId == R.id.nav_alerts) {
            return R.string.nav_alerts;
        } else if (selectedItemId == R.id.nav_exercise_list) {
            return R.string.nav_exercise_list;
        } else if (selectedItemId == R.id.nav_go_premium) {
            return R.string.nav_go_premium;
        } else if (selectedItemId == R.id.nav_about_fitify) {
            return R.string.nav_about_fitify;
        }
        return R.string.apps_app_name;
    }
}
