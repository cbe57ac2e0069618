/*
 * Builds the settings screen from an XML resource and keeps each preference's summary in step with
 * its stored value. Summaries are set once in onCreatePreferences. After that, while the fragment
 * is resumed, onSharedPreferenceChanged sends each changed key to the matching refresh or to the
 * Google Fit switch handler. Turning that switch on first resets it to off and asks the helper to
 * enable Fit; onActivityResult later sets the switch from the result code. A
 * NumericEditTextPreference opens a dialog built with its min and max bounds instead of the stock
 * editor.
 */
package com.tortevex.common.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.tortevex.common.R;
import com.tortevex.common.data.ExerciseSet;
import com.tortevex.common.util.GoogleFitHelper;
import com.tortevex.common.util.PreferenceUtils;
import com.tortevex.core.util.ActivityResultObserverKt;
import com.tortevex.data.ExerciseRepository;

import java.util.List;

public class SettingsFragment extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static final String TAG = "SettingsFragment";

    /**
     * Key of the integrations category, looked up only to set its visibility.
     */
    private static final String KEY_CATEGORY_INTEGRATIONS = "category_integrations";

    /**
     * Keys used with findPreference and matched in onSharedPreferenceChanged; each must name a
     * preference in R.xml.preferences, or the lookup returns null and the call on it fails.
     */
    private static final String KEY_COACH_TYPE = "coach_type";
    private static final String KEY_GET_READY_TIME = "get_ready_time";
    private static final String KEY_GOOGLE_FIT = "google_fit";
    private static final String KEY_WEIGHT = "weight";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_UNITS = "units";
    /**
     * Tag the custom dialog is shown under, and also the tag looked up to tell whether a dialog is
     * already open.
     */
    private static final String DIALOG_FRAGMENT_TAG = "dialog_fragment";

    /**
     * Created in onCreate, attached in onViewCreated, then used to enable and disable Google Fit.
     */
    private GoogleFitHelper googleFitHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so the helper already exists when onViewCreated attaches it.
        googleFitHelper = new GoogleFitHelper(requireContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, tying the helper to that view's lifecycle owner and to the
        // activity's result registry.
        ActivityResultObserverKt.attach(googleFitHelper, getViewLifecycleOwner(),
                requireActivity().getActivityResultRegistry());
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Load the preferences from an XML resource
        setPreferencesFromResource(R.xml.preferences, rootKey);
        // Summaries are filled in here once, since the change listener only fires for later edits.
        updateCaloriePreference();
        updatePreferenceSummary(KEY_COACH_TYPE);
        updatePreferenceSummary(KEY_GET_READY_TIME);

        // hide integrations category on Huawei
        Preference categoryIntegrations = getPreferenceScreen().findPreference(KEY_CATEGORY_INTEGRATIONS);
        // The category is shown unless the lowercased literal contains "hms"; "medicineballGms"
        // lowercases to "medicineballgms", which does not, so the category stays visible.
        categoryIntegrations.setVisible(!"medicineballGms".toLowerCase().contains("hms"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the listener is active only while the screen
        // is in the foreground.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Google Fit permission result; the switch ends up checked only
        // when the result is RESULT_OK.
        if (requestCode == GoogleFitHelper.REQUEST_GOOGLE_FIT_PERMISSIONS) {
            SwitchPreference preference = findPreference(KEY_GOOGLE_FIT);
            preference.setChecked(resultCode == Activity.RESULT_OK);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any key not listed is ignored. Height, weight and units share one refresh because the
        // weight and height summaries carry the unit chosen in units.
        switch (key) {
            case KEY_COACH_TYPE:
            case KEY_GET_READY_TIME:
                updatePreferenceSummary(key);
                break;
            case KEY_HEIGHT:
            case KEY_WEIGHT:
            case KEY_UNITS:
                updateCaloriePreference();
                break;
            case KEY_GOOGLE_FIT:
                updateGoogleFit();
                break;
        }
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        // Checking the tag first keeps a second tap from stacking another dialog on top of the one
        // already shown.
        final Fragment dialogFragment = getFragmentManager().findFragmentByTag(
                DIALOG_FRAGMENT_TAG);
        if (dialogFragment != null) {
            // A preference dialog is already showing; do nothing
            return;
        }
        // Only NumericEditTextPreference gets the custom dialog, built from its key and the bounds
        // read from XML; every other type goes to the stock dialog.
        if (preference instanceof NumericEditTextPreference) {
            NumericEditTextPreference preferenceCasted = (NumericEditTextPreference) preference;
            final DialogFragment f = NumericEditTextPreferenceDialog
                    .newInstance(preference.getKey(),
                            preferenceCasted.getMinValue(),
                            preferenceCasted.getMaxValue());
            // Links the dialog back to this fragment; request code 0 is not checked anywhere in
            // this class.
            f.setTargetFragment(this, 0);
            f.show(getFragmentManager(), DIALOG_FRAGMENT_TAG);
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    /**
     * Weight and height summaries show the stored text plus a unit. With units "imperial", weight
     * "150" reads "150 lb"; with any other value, including the "metric" default when unset, it
     * reads "150 kg". Empty text clears the summary.
     */
    private void updateCaloriePreference() {
        EditTextPreference weightPreference = findPreference(KEY_WEIGHT);
        EditTextPreference heightPreference = findPreference(KEY_HEIGHT);
        ListPreference unitsPreference = findPreference(KEY_UNITS);

        SharedPreferences sharedPreferences = getPreferenceScreen().getSharedPreferences();
        String units = sharedPreferences.getString(KEY_UNITS, "metric");
        String weightUnit = units.equals("imperial") ? "lb" : "kg";
        String heightUnit = units.equals("imperial") ? "in" : "cm";

        weightPreference.setSummary(TextUtils.isEmpty(weightPreference.getText()) ? null :
                weightPreference.getText() + " " + weightUnit);
        heightPreference.setSummary(TextUtils.isEmpty(heightPreference.getText()) ? null :
                heightPreference.getText() + " " + heightUnit);
        // getEntry gives the display label of the selected units value, not the stored value.
        unitsPreference.setSummary(unitsPreference.getEntry());
    }

    /**
     * Valid only for ListPreference keys. It is used for coach type and get-ready time, whose
     * summaries show the label of the chosen entry.
     */
    private void updatePreferenceSummary(String key) {
        ListPreference preference = findPreference(key);

        preference.setSummary(preference.getEntry());
    }

    private void updateGoogleFit() {
        SwitchPreference preference = findPreference(KEY_GOOGLE_FIT);
        boolean checked = preference.isChecked();
        // The switch state is read first, but nothing acts on it unless the fragment is attached,
        // because enabling passes this fragment to the helper.
        if (!isAdded()) {
            return;
        }
        if (checked) {
            // The switch is reset to off until enabling succeeds; onActivityResult turns it back
            // on only on RESULT_OK. The listener is off meanwhile, so the reset does not disable Fit.
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            preference.setChecked(false);
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
            googleFitHelper.enableGoogleFit(this);
        } else {
            // Switching off disables Fit directly, with no result to wait for.
            googleFitHelper.disableGoogleFit();
        }
    }

    private void addSkillPreferences() {
        PreferenceUtils preferenceUtils = new PreferenceUtils(getContext());
        ExerciseRepository exerciseRepository = ExerciseRepository.getInstance(getContext());
        List<ExerciseSet> sets = exerciseRepository.getSets();
        String[] skills = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
        PreferenceCategory category = new PreferenceCategory(getContext());
        category.setTitle("Skill");
        category.setIconSpaceReserved(false);
        getPreferenceScreen().addPreference(category);
        for (ExerciseSet set : sets) {
            ListPreference preference = new ListPreference(getContext());
            preference.setKey("skill__" + set.getId());
            preference.setTitle(set.getTitle());
            preference.setEntries(skills);
            preference.setEntryValues(skills);
            preference.setValue(String.valueOf(preferenceUtils.getSkill(set.getId())));
            preference.setSummary(preference.getValue());
            preference.setIconSpaceReserved(false);
            preference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    String s = (String) newValue;
                    int value = Integer.parseInt(s);
                    preferenceUtils.setSkill(set.getId(), value);
                    preference.setSummary(s);
                    return false;
                }
            });
            category.addPreference(preference);
        }
    }
}
