package com.dalsanix.eatandmeetmerchant.camera;

import android.content.SharedPreferences;

/**
 * Enumerates settings of the preference controlling the front light.
 *
 */
public enum FrontLightMode {

	/** Always on. */
	ON,
	/** On only when ambient light is low. */
	AUTO,
	/** Always off. */
	OFF;

	private static FrontLightMode parseMode(String modeString) {
		// A missing preference means OFF. A stored value must exactly match a constant name, or
		// valueOf throws IllegalArgumentException.
		return modeString == null ? OFF : valueOf(modeString);
	}

	public static FrontLightMode readPref(SharedPreferences sharedPrefs) {
		return parseMode(sharedPrefs.getString("preferences_front_light_mode", null));
	}

}
