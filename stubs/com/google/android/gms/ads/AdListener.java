// Stand-in for the Google Mobile Ads SDK, which can't be had here: what an ad tells its listener.
package com.google.android.gms.ads;

/**
 * The SDK's AdListener also has onAdLoaded, onAdFailedToLoad and others; only onAdClosed exists
 * here.
 */
public abstract class AdListener {
    /** The ad was closed. */
    public void onAdClosed() {
    }
}
