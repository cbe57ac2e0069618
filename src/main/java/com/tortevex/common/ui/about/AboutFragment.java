/*
 * AboutFragment shows a preference screen inflated from the about XML and sends each click, by
 * preference key, to an action: rating, feedback, ads privacy options, a disclaimer dialog, the
 * policy page or social links. onCreate obtains the preference helper and consent manager before
 * any view exists, and onViewCreated then uses the consent manager to decide whether the privacy
 * entry is shown. Each click, handled or not, is still passed on to the superclass.
 */
package com.tortevex.common.ui.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.tortevex.ads.consent.AdsConsentManager;
import com.tortevex.common.R;
import com.tortevex.common.util.AdsConsentManagerGetter;
import com.tortevex.common.util.PreferenceUtils;
import com.tortevex.common.util.PremiumHelperFactory;
import com.tortevex.common.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;

public class AboutFragment extends PreferenceFragmentCompat  {

	private static final String SHARE_TWITTER = "share_twitter";
	private static final String SHARE_FACEBOOK = "share_facebook";
	private static final String ADS_PRIVACY_OPTIONS = "ads_privacy_options";
	private static final String DISCLAIMER = "disclaimer";
	private static final String POLICY = "policy";
	private static final String RATE = "rate";
	private static final String FEEDBACK = "feedback";

	PreferenceUtils mPreferenceUtils;
	AdsConsentManager adsConsentManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPreferenceUtils = new PreferenceUtils(getContext());
		adsConsentManager = AdsConsentManagerGetter.getInstance();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The privacy entry is visible only when the user has no premium and the consent manager
		// reports that privacy options are required; either condition alone hides it.
		findPreference(ADS_PRIVACY_OPTIONS).setVisible(!PremiumHelperFactory.getInstance(requireContext()).hasPremium()
				&& adsConsentManager.isAdsPrivacyOptionsRequired(requireContext()));
	}

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		setPreferencesFromResource(R.xml.about, rootKey);
	}

	@Override
	public boolean onPreferenceTreeClick(Preference preference) {
		// Keys outside these cases do nothing here and go straight to the superclass call.
		switch (preference.getKey()) {

			case RATE:
				// Records the feedback flag before leaving the app for the store, the same as the
				// feedback path does.
				mPreferenceUtils.setFeedback();
				rate();
				break;
			case FEEDBACK:
				mPreferenceUtils.setFeedback();
				Utils.sendFeedback(getContext());
				break;
			case ADS_PRIVACY_OPTIONS:
				showAdsPrivacyOptions();
				break;
			case DISCLAIMER:
				showDisclaimer();
				break;
			case POLICY:
				showPolicy();
				break;
			case SHARE_FACEBOOK:
				openFacebookPage();
				break;
			case SHARE_TWITTER:
				shareTwitter();
				break;
		}
		return super.onPreferenceTreeClick(preference);
	}

	private void shareTwitter() {
		String tweetText = getString(R.string.share_text, getString(R.string.apps_app_name));
		// Puts the share URL and the localized share text into the query of a web intent, then
		// logs a share analytics event with method Twitter.
		String tweetUrl = "http://www.twitter.com/intent/tweet?url=" + getShareUrl() + "&text=" + tweetText;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(tweetUrl));
		startActivity(intent);

		// log event
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Sample");
		bundle.putString(FirebaseAnalytics.Param.METHOD, "Twitter");
		FirebaseAnalytics.getInstance(getContext()).logEvent(FirebaseAnalytics.Event.SHARE, bundle);
	}

	private void openFacebookPage() {
		String FACEBOOK_URL = "https://www.facebook.com/sampleapp";
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_URL));
		startActivity(i);
	}

	/**
	 * Tries the market scheme first; if no installed app handles it, ActivityNotFoundException
	 * triggers the web store page for the same package name.
	 */
	private void rate() {
		final String appPackageName = getContext().getApplicationContext().getPackageName();
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
		}
	}

	private void showDisclaimer() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(R.string.disclaimer);
		// Fills the disclaimer's format placeholder with a fixed app name rather than the string
		// resource used for sharing.
		builder.setMessage(String.format(getString(R.string.disclaimer_text), "Sample Workouts"));
		// A null listener means the OK button only dismisses the dialog.
		builder.setPositiveButton(android.R.string.ok, null);
		builder.show();
	}

	private void showPolicy() {
		String POLICY_URL = "https://sampleapps.example/privacy-policy.html";
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(POLICY_URL));
		startActivity(i);
	}

	private void showAdsPrivacyOptions() {
		// The callback only returns Unit.INSTANCE because the consent manager expects a Kotlin
		// Unit-returning function; nothing happens after the form closes.
		adsConsentManager.showAdsPrivacyOptionsForm(requireActivity(), () -> Unit.INSTANCE);
	}

	private String getShareUrl() {
		return "https://sampleapps.example";
	}
}
