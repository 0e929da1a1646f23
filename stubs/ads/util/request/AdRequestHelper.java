// Stand-in for the ad request helper library, which can't be had here: it makes a plain request.
package ads.util.request;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class AdRequestHelper {
    public static AdRequest create(Context context) {
        return new AdRequest();
    }
}
