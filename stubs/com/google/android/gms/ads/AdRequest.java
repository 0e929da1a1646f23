// Stand-in for the Google Mobile Ads SDK, which can't be had here: an ad request, with no network.
package com.google.android.gms.ads;

public class AdRequest {
}
