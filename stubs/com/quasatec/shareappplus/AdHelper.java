// Stand-in for the ad service (not rebuilt here): it never loads an ad, so isLoaded() and showAd()
// answer false and the app's own no-ad path runs.
package com.quasatec.shareappplus;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

public class AdHelper {
	public AdHelper(Activity activity, String unitId, LinearLayout place, AdListener listener) {}

	public void loadAd() {}

	public void init() {}

	public boolean isLoaded() {
		return false;
	}

	public boolean showAd() {
		return false;
	}
}
