/*
 * Robolectric tests for dratedor_ACGUI. setUp installs a fresh recording emitter and gets the
 * "spwremote" preferences, and each test writes the settings it needs before open builds the
 * screen. Each test then clicks buttons and checks what reached the emitter, the LG and HTC IR
 * logs, toasts, the vibrator, the ad views and whether the screen is finishing. The expected codes
 * belong to the TV remote, so most tests depend on its asset.
 */
package dratedor.bush_tv.remote_controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RemoteScreenTest {
    /** The TV remote's power code (accodes/TV.json): carrier cycles, and the same in microseconds. */
    private static final int[] POWER_CYCLES = {32, 32, 64, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32,
            32, 32, 64, 32, 32, 64, 32, 32, 3264};
    /**
     * Each microsecond value is cycles times 1,000,000 / 36044, truncated: 32 cycles is 887.8 µs,
     * kept as 887, and 3264 cycles is 90555.99 µs, kept as 90555.
     */
    private static final int[] POWER_MICROS = {887, 887, 1775, 887, 887, 887, 887, 887, 887, 887, 887, 887,
            887, 887, 887, 887, 887, 1775, 887, 887, 1775, 887, 887, 90555};
    private static final int TV_FREQUENCY = 36044;
    /**
     * Every key on the screen, power included; the uniqueness check in the key test depends on
     * this list being complete.
     */
    private static final int[] KEYS = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five,
            R.id.six, R.id.seven, R.id.eight, R.id.nine, R.id.power, R.id.mute, R.id.av, R.id.menu, R.id.exit,
            R.id.vol_plus, R.id.vol_minus, R.id.ch_plus, R.id.ch_minus, R.id.up_arrow, R.id.down_arrow,
            R.id.left_arrow, R.id.right_arrow, R.id.ok, R.id.red, R.id.green, R.id.yellow, R.id.blue,
            R.id.back, R.id.play, R.id.stop, R.id.backward, R.id.record, R.id.forward};

    private PhoneIrEmitter emitter;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        emitter = PhoneIrEmitter.install();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("spwremote", Context.MODE_PRIVATE);
    }

    /**
     * setup() takes the activity through its start-up lifecycle, so its views exist when the test
     * clicks.
     */
    private dratedor_ACGUI open(String remoteName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), dratedor_ACGUI.class)
                .putExtra("acname", remoteName);
        return Robolectric.buildActivity(dratedor_ACGUI.class, intent).setup().get();
    }

    private static void press(dratedor_ACGUI screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static Vibrator vibrator(dratedor_ACGUI screen) {
        return (Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Throws IndexOutOfBoundsException when nothing was logged under tag, which fails the calling
     * test.
     */
    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void opensTheNamedRemoteFullScreenWithAdsAndSizedButtons() {
        // Written before open; with it set, the test expects portrait orientation.
        prefs.edit().putBoolean("port1", true).commit();
        dratedor_ACGUI screen = open("TV");

        assertEquals("TV", screen.getTitle().toString());
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(((FrameLayout) screen.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof AdView);
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        // Buttons scale from a 1080-pixel-wide layout: 100 px at that width, and on a 720 px
        // screen 720 * 100 / 1080 = 66, with the remainder dropped.
        assertEquals(width * 100 / 1080, screen.findViewById(R.id.power).getLayoutParams().width);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
    }

    @Test
    public void aRemoteThatIsNotShippedLeavesPressesDoingNothing() {
        dratedor_ACGUI screen = open("NoSuchRemote");
        press(screen, R.id.power);

        // An asset that does not exist leaves remoteCodes null, and a press then neither sends nor
        // vibrates.
        assertNull(screen.remoteCodes);
        assertTrue(emitter.patterns.isEmpty());
        assertFalse(shadowOf(vibrator(screen)).isVibrating());
    }

    @Test
    public void aKeySendsItsCodeInMicrosecondsAndVibratesAndEveryKeyHasItsOwnCode() {
        dratedor_ACGUI screen = open("TV");
        press(screen, R.id.power);

        assertEquals(TV_FREQUENCY, (int) emitter.frequencies.get(0));
        assertArrayEquals(POWER_MICROS, emitter.patterns.get(0));
        assertEquals(40, shadowOf(vibrator(screen)).getMilliseconds());

        Set<String> codes = new HashSet<>();
        for (int key : KEYS) {
            press(screen, key);
            codes.add(Arrays.toString(emitter.patterns.get(emitter.patterns.size() - 1)));
        }
        // Power is pressed twice, once before the loop and once inside it. The list therefore
        // holds one more pattern than KEYS, while the set holds exactly one per key, which proves
        // that no two keys share a code.
        assertEquals(1 + KEYS.length, emitter.patterns.size());
        assertEquals(KEYS.length, codes.size());
    }

    @Test
    public void timingsStayInCarrierCyclesWithIRstOrOnAndroid442() {
        // With IRst set, the timings go out as carrier cycles without conversion.
        prefs.edit().putBoolean("IRst", true).commit();
        press(open("TV"), R.id.power);
        assertArrayEquals(POWER_CYCLES, emitter.patterns.get(0));

        prefs.edit().putBoolean("IRst", false).commit();
        // The second route to cycles is API 19 with release 4.4.2. The same emitter is kept across
        // both opens, so this send lands at index 1.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
        ShadowBuild.setVersionRelease("4.4.2");
        press(open("TV"), R.id.power);
        assertArrayEquals(POWER_CYCLES, emitter.patterns.get(1));
    }

    @Test
    public void vibrationCanBeTurnedOffAndACommaCodeIsSentUnconverted() {
        prefs.edit().putBoolean("vib", false).commit();
        dratedor_ACGUI screen = open("TV");
        // A comma code is a frequency followed by durations in cycles: 10 and 20 cycles at 38000
        // Hz are 263.2 and 526.3 µs, truncated to 263 and 526.
        screen.transmitIr("38000,10,20");

        assertFalse(shadowOf(vibrator(screen)).isVibrating());
        assertEquals(38000, (int) emitter.frequencies.get(0));
        assertArrayEquals(new int[] {263, 526}, emitter.patterns.get(0));
    }

    @Test
    public void theLgRouteSendsMicrosecondsThroughTheBlasterAndOtherMakersGetAnError() {
        ShadowBuild.setManufacturer("LGE");
        // LGE plus LGIRst2 selects the LG blaster. LgIrBlaster.create calls onIrReady before it
        // returns, so irReady is already true, and the microsecond pattern goes to its log instead
        // of to the emitter.
        prefs.edit().putBoolean("LGIRst2", true).commit();
        dratedor_ACGUI screen = open("TV");
        press(screen, R.id.power);

        assertTrue(screen.irReady);
        assertEquals("transmit 36044 Hz " + Arrays.toString(POWER_MICROS), lastLog("LgIrBlaster"));
        assertTrue(emitter.patterns.isEmpty());

        // With another maker, isSupported is false: opening the screen toasts one error and a
        // press toasts another, yet the back button still closes the screen.
        ShadowBuild.setManufacturer("samsung");
        dratedor_ACGUI noBlaster = open("TV");
        assertEquals("Error LG IR...Your LG has IR blaster? Visit the support website.",
                ShadowToast.getTextOfLatestToast());
        press(noBlaster, R.id.power);
        assertEquals("Error LG IR transmitting...", ShadowToast.getTextOfLatestToast());
        press(noBlaster, R.id.btn_back1);
        assertTrue(noBlaster.isFinishing());
    }

    @Test
    public void theHtcRouteSendsCarrierCycles() {
        ShadowBuild.setManufacturer("HTC");
        // HTC on API 22 sends carrier cycles through HtcIrApi, which only logs them and leaves the
        // emitter untouched.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        press(open("TV"), R.id.power);

        assertEquals("transmit 36044 Hz " + Arrays.toString(POWER_CYCLES), lastLog("HtcIrApi"));
        assertTrue(emitter.patterns.isEmpty());
    }

    @Test
    public void withoutAnEmitterTheFallbackShowsAnError() {
        // Removing the IR service leaves only the fallback, which toasts an error instead of
        // sending.
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, false);
        press(open("TV"), R.id.power);

        assertEquals("Error transmitting IR signal... Your phone or tablet has IR ?", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBackIconAndItsCellCloseTheScreenThroughTheInterstitial() {
        dratedor_ACGUI screen = open("TV");
        press(screen, R.id.btn_back1);
        assertTrue(screen.isFinishing());
        // InterstitialAd counts as loaded once it is requested, and show() clears that flag before
        // calling onAdClosed. A false here therefore shows that the close went through the ad
        // rather than straight to finish.
        assertFalse(screen.interstitialAd.isLoaded());

        dratedor_ACGUI other = open("TV");
        ((View) other.findViewById(R.id.btn_back1).getParent()).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void prontoHexBecomesFrequencyAndTimings() {
        // Built with new rather than through Robolectric, because toIrSignal is called without any
        // lifecycle.
        dratedor_ACGUI screen = new dratedor_ACGUI();
        // Hex 0156 and 00AB become 342 and 171, and the 006D word gives the 38028 Hz carrier;
        // every number is followed by a comma, including the last one.
        assertEquals("38028,342,171,", screen.toIrSignal("0000 006D 0002 0000 0156 00AB"));
        // A code of a single word indexes past the end of its words and throws.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> screen.toIrSignal("0000"));
    }
}
