// Stand-in for the Google Mobile Ads SDK, which can't be had here: the outcome of initialization.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
