/*
 * Keeps one shared FirebaseRemoteConfig for the rate-us prompt. fetchRateUs prepares and fetches
 * it, and getRcRate exposes it afterwards.
 */
package dratalia.ru.auto3n.modules.app.controllers;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * RemoteConfig and RemoteConfig key/service storage
 */
public class RemoteConfigs {
	private static RemoteConfigs ourInstance = new RemoteConfigs();
	private FirebaseRemoteConfig rcRate;

	/**
	 * Remote config keys of the rate-us prompt texts and settings.
	 */
	public @interface RemoteIds {
		String RATE_US_POSITIVE_BTN = "rate_us_positive_btn";
		String RATE_US_NEGATIVE_BTN = "rate_us_negative_btn";
		String RATE_US_TITLE = "rate_us_title";
		String RATE_US_MESSAGE = "rate_us_message";
		String RATE_US_SHOW_IN = "rate_us_show_in";
		String RATE_US_REDIRECT_TO = "rate_us_redirect_to";
		String RATE_US_LOCK_DAYS = "rate_us_lock_days";
	}

	public static RemoteConfigs getInstance() {
		return ourInstance;
	}

	private RemoteConfigs() {}

	/**
	 * Defaults that apply until fetched values are active; lock days is the only number.
	 */
	private Map<String, Object> getRatingConfigs() {
		Map<String, Object> defaults = new HashMap<>();
		defaults.put(RemoteIds.RATE_US_POSITIVE_BTN, "Ок");
		defaults.put(RemoteIds.RATE_US_NEGATIVE_BTN, "Нет");
		defaults.put(RemoteIds.RATE_US_SHOW_IN, "");
		defaults.put(RemoteIds.RATE_US_MESSAGE, "");
		defaults.put(RemoteIds.RATE_US_TITLE, "Оцените приложение");
		defaults.put(RemoteIds.RATE_US_REDIRECT_TO, "");
		defaults.put(RemoteIds.RATE_US_LOCK_DAYS, 14);

		return defaults;
	}

	/**
	 * Creates the instance lazily and sets the defaults and a 6-hour minimum interval. fetch(0)
	 * then asks for fresh values for this call and does not activate them. The listener is bound
	 * to the activity's lifecycle.
	 */
	public void fetchRateUs(Activity activity, OnCompleteListener<Void> listener) {
		if (rcRate == null) {
			rcRate = FirebaseRemoteConfig.getInstance();
		}

		rcRate.setDefaultsAsync(getRatingConfigs());

		FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
				.setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(6))
				.build();
		rcRate.setConfigSettingsAsync(configSettings);

		rcRate.fetch(0).addOnCompleteListener(activity, listener);
	}

	public FirebaseRemoteConfig getRcRate() {
		// Null until fetchRateUs has run once.
		return rcRate;
	}
}
