// Stand-in for the ad service's listener (not rebuilt here): a() is called when an ad closes, d()
// when one loads. The stand-in AdHelper never loads an ad, so neither is called by it.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void a() {}

	public void d() {}
}
