// Stand-in for LG's IR blaster library, a device library that can't be had here: on an LG phone
// it makes a blaster that is ready at once and logs what it would send.
package dratedor.bush_tv.remote_controller.lg.ir.blaster;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.Arrays;

public class LgIrBlaster {
    private static final String TAG = "LgIrBlaster";

    public static boolean isSupported(Context context) {
        return "LGE".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static LgIrBlaster create(Context context, IrBlasterListener listener) {
        LgIrBlaster blaster = new LgIrBlaster();
        listener.onIrReady();
        return blaster;
    }

    /**
     * No IR leaves the phone; RemoteScreenTest matches this message exactly.
     */
    public void transmit(int frequency, int[] pattern) {
        Log.i(TAG, "transmit " + frequency + " Hz " + Arrays.toString(pattern));
    }
}
