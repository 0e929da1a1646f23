/*
 * Runs under JUnit as a hand-driven launcher, not as a check. It opens dratedor_ACGUI with the
 * recording emitter in place, clicks each -Dkeys id in turn, and prints the first pattern that
 * click recorded, or the latest toast when none was recorded.
 */
package dratedor.bush_tv.remote_controller;

import android.content.Intent;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: opens the remote screen on a phone with an IR emitter and presses its keys.
 * mvn -q test -Dtest=RemoteLauncher -Dacname=TV -Dkeys=power,vol_plus,one
 * -Dacname names the remote, -Dkeys the ids of the buttons to click, in order.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteLauncher {

    @Test
    public void start() {
        // Sends Android log output to the console, including the lines that the LG and HTC IR
        // classes write.
        ShadowLog.stream = System.out;
        PhoneIrEmitter emitter = PhoneIrEmitter.install();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), dratedor_ACGUI.class)
                .putExtra("acname", System.getProperty("acname"));
        dratedor_ACGUI screen = Robolectric.buildActivity(dratedor_ACGUI.class, intent).setup().get();
        System.out.println("Remote: " + screen.getTitle());
        // With no -Dkeys, the default "" splits into one empty entry, and a list such as
        // power,,one yields one as well; both are skipped.
        for (String key : System.getProperty("keys", "").split(",")) {
            if (key.isEmpty()) {
                continue;
            }
            // getIdentifier gives 0 for an unknown name, so findViewById is only asked for ids
            // that exist.
            int id = screen.getResources().getIdentifier(key, "id", screen.getPackageName());
            View button = id == 0 ? null : screen.findViewById(id);
            if (button == null) {
                System.out.println(key + ": no such button");
                continue;
            }
            // The count taken before the click is the index of this click's first recording in
            // both lists.
            int sent = emitter.patterns.size();
            button.performClick();
            if (emitter.patterns.size() > sent) {
                System.out.println(key + ": " + emitter.frequencies.get(sent) + " Hz "
                        + Arrays.toString(emitter.patterns.get(sent)));
            } else {
                // The toast may be left over from an earlier key or from opening the screen.
                System.out.println(key + ": nothing sent; latest toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
