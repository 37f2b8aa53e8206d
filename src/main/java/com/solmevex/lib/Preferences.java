package com.solmevex.lib;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen: R.xml.settings.
 */
public class Preferences extends PreferenceActivity {

	/** Keep the screen on while the posts are shown; on by default. */
	public static final String TURN_ON_SCREEN_KEY = "turn_on_screen";

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
