// Stand-in for Google Mobile Ads (no ad service here): never called, since no ad ever loads.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
