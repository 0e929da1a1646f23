// Stand-in for the Google Mobile Ads SDK, which can't be had here: a full-screen ad that counts as
// loaded once requested, and that closes as soon as it is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Requests an ad: the stand-in fills it at once. */
    public void loadAd(AdRequest request) {
        // The request is ignored and nothing is fetched; the SDK loads over the network and
        // reports later through the listener.
        loaded = true;
    }

    /** Whether an ad is loaded. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the ad, which is closed at once: the listener hears onAdClosed(). */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
