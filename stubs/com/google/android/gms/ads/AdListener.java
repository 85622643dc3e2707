// Stand-in for the ad service's listener (not rebuilt here): onAdClosed() is called when an ad
// closes, onAdLoaded() when one loads. The stand-in AdHelper never loads an ad, so neither is
// called by it.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {}

	public void onAdLoaded() {}
}
