// Stand-in for HTC's IR library, a device library that can't be had here: it logs what the
// phone's IR blaster would send.
package dratedor.bush_tv.remote_controller.htc;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class HtcIrApi {
    private static final String TAG = "HtcIrApi";
    private static HtcIrApi instance;

    public static synchronized HtcIrApi getInstance(Context context) {
        if (instance == null) {
            instance = new HtcIrApi();
        }
        return instance;
    }

    public void start() {
        Log.i(TAG, "started");
    }

    /**
     * No IR leaves the phone; RemoteScreenTest matches this message exactly.
     */
    public void transmit(int frequency, int[] pattern) {
        Log.i(TAG, "transmit " + frequency + " Hz " + Arrays.toString(pattern));
    }
}
