/*
 * Shows an on-screen remote whose buttons send infrared codes read from a JSON code set named by
 * the launching intent. onCreate loads the codes into remoteCodes and picks a transmitter from the
 * manufacturer, API level and stored preferences: HtcIrApi, LgIrBlaster, ConsumerIrManager, or a
 * reflective call on the "irda" system service. Each button click passes a key name to sendKey,
 * which looks up its code string and hands it to transmitIr. transmitIr turns a "0000 " hex string
 * into a comma-separated "frequency,timing,…" list and then repeats the branch choice made in
 * onCreate. The activity also loads a banner ad and an interstitial ad, and the interstitial is
 * shown on back navigation.
 */
package dratedor.bush_tv.remote_controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import dratedor.bush_tv.remote_controller.htc.HtcIrApi;
import dratedor.bush_tv.remote_controller.lg.ir.blaster.IrBlasterListener;
import dratedor.bush_tv.remote_controller.lg.ir.blaster.LgIrBlaster;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class dratedor_ACGUI extends Activity {
    /**
     * Only set in onCreate's last branch, from irManager.hasIrEmitter() on API 19 and above; it
     * gates the ConsumerIrManager branch of transmitIr, so it stays false when the HtcIrApi or
     * LgIrBlaster branch was taken.
     */
    public boolean hasIrEmitter = false;
    ConsumerIrManager irManager;

    /**
     * transmitIr looks this service and method up again on every send in its last branch instead
     * of reusing earlier values.
     */
    Object irService;
    Method writeIrsendMethod;
    ImageView zeroButton, oneButton, twoButton,
            threeButton, fourButton, fiveButton,
            sixButton, sevenButton, eightButton,
            nineButton, powerButton, okButton,
            muteButton, avButton, menuButton,
            exitButton, upButton, downButton,
            leftButton, rightButton,
            volumeUpButton, volumeDownButton,
            channelUpButton, channelDownButton,
            redButton, greenButton, blueButton, yellowButton,
            backKeyButton, playButton, stopButton,
            forwardButton, recordButton, backwardButton,
            backIcon, topBarText;

    LinearLayout toolBar,remoteLayout,
            roundLayout, channelLayout,
            volumeLayout;

    /**
     * Pixel sizes read in onCreate; layoutButtons divides them by a 1080 by 1920 reference, so
     * they must be set before it runs.
     */
    int screenHeight, screenWidth;
    InterstitialAd interstitialAd;
    AdView bannerAd;
    private FrameLayout adContainer;
    int sdkVersion;
    String releaseVersion;
    String manufacturer;
    /**
     * Read from the "LGIRst" and "LGIRst2" preferences; lgFlagTwo forces the LgIrBlaster branch on
     * any device, and lgFlagOne turns that branch off unless lgFlagTwo is set.
     */
    boolean lgFlagOne = false;
    boolean lgFlagTwo = false;
    /**
     * When true, the ConsumerIrManager branch converts each timing from carrier cycles to
     * microseconds before transmitting; it is only computed in onCreate's last branch.
     */
    boolean scaleTimings = false;
    HtcIrApi htcIrBlaster;
    private LgIrBlaster lgIrBlaster;
    boolean irReady;
    SharedPreferences prefs;
    /**
     * Holds the code set for remoteName, with key names such as "power" or "num0" mapped to code
     * strings; it stays null if loading fails, and sendKey then only logs the exception.
     */
    JSONObject remoteCodes = null;
    String remoteName;
    /**
     * Static, so it is set by whichever instance last ran onCreate and is still there after that
     * activity is finished.
     */
    private static Context appContext;

    /**
     * The ad width is in density-independent units: for example 1080 pixels at density 3.0 gives
     * an adWidth of 360.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    public static Context getAppContext() {
        return dratedor_ACGUI.appContext;
    }
    /**
     * Parses a hex word and turns it into a frequency in hertz: "006D" is 109, 109 * 0.241246 is
     * about 26.296, and 1e6 divided by that is about 38029.5, which the int cast truncates to
     * "38029". Non-hex text throws NumberFormatException. A word of 0 gives 1e6 / 0.0, which is
     * infinity, and the int cast clamps it to Integer.MAX_VALUE.
     */
    public static String hexToCarrierFrequency(String hexFrequency) {
        int f = Integer.parseInt(hexFrequency, 16);
        return Integer.valueOf((int) (1e6 / (f * 0.241246))).toString();
    }
    /**
     * Passed to LgIrBlaster.create in onCreate; only onIrReady has a body, and it sets irReady.
     */
    public IrBlasterListener irListener = new IrBlasterListener() {

        @Override
        public void onIrStatus(int protocol) {

        }

        @Override
        public void onIrResult(int protocol) {

        }

        @Override
        public void onIrReady() {
            Log.d("IR", "dratedor_IRBlaster is really ready");
            irReady = true;
        }
    };

    /**
     * Uses findViewById, so it needs setContentView to have run first, as it does in onCreate.
     * Each button is bound to one key name, and that name must match a key in remoteCodes for
     * anything to be sent.
     */
    private void setupButtons() {

        backIcon = findViewById(R.id.btn_back1);
        toolBar = findViewById(R.id.tool_bar);
        remoteLayout = findViewById(R.id.main_remote);


        zeroButton = findViewById(R.id.zero);
        oneButton = findViewById(R.id.one);
        twoButton = findViewById(R.id.two);
        threeButton = findViewById(R.id.three);
        fourButton = findViewById(R.id.four);
        fiveButton = findViewById(R.id.five);
        sixButton = findViewById(R.id.six);
        sevenButton = findViewById(R.id.seven);
        eightButton = findViewById(R.id.eight);
        nineButton = findViewById(R.id.nine);
        powerButton = findViewById(R.id.power);
        okButton = findViewById(R.id.ok);
        muteButton = findViewById(R.id.mute);
        avButton = findViewById(R.id.av);
        menuButton = findViewById(R.id.menu);
        exitButton = findViewById(R.id.exit);
        upButton = findViewById(R.id.up_arrow);
        downButton = findViewById(R.id.down_arrow);
        rightButton = findViewById(R.id.right_arrow);
        leftButton = findViewById(R.id.left_arrow);
        roundLayout = findViewById(R.id.round);
        channelLayout = findViewById(R.id.ch_lay);
        volumeLayout = findViewById(R.id.vl_lay);
        volumeUpButton = findViewById(R.id.vol_plus);
        volumeDownButton = findViewById(R.id.vol_minus);
        channelDownButton = findViewById(R.id.ch_minus);
        channelUpButton = findViewById(R.id.ch_plus);
        redButton = findViewById(R.id.red);
        greenButton = findViewById(R.id.green);
        blueButton = findViewById(R.id.blue);
        yellowButton = findViewById(R.id.yellow);
        backKeyButton = findViewById(R.id.back);
        playButton = findViewById(R.id.play);
        stopButton = findViewById(R.id.stop);
        forwardButton = findViewById(R.id.forward);
        recordButton = findViewById(R.id.record);
        backwardButton = findViewById(R.id.backward);
        topBarText = findViewById(R.id.topbar_text);


        // The back icon goes through onBackPressed, so it can show the interstitial ad just like
        // the system back key.
        backIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });

        zeroButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("num0");
            }
        });
        oneButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("num1");
            }
        });

        twoButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("num2");
            }
        });

        threeButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("num3");
            }
        });

        fourButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("num4");
            }
        });

        fiveButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("num5");
            }
        });
        sixButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("num6");
            }
        });

        sevenButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("num7");
            }
        });

        eightButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("num8");
            }
        });

        nineButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("num9");
            }
        });
        powerButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("power");
            }
        });
        muteButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("mute");
            }
        });
        // The label differs from the button: the AV button sends the JSON key "tvav".
        avButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("tvav");
            }
        });
        menuButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("menu");
            }
        });
        exitButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("exit");
            }
        });
        volumeUpButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("volUp");
            }
        });
        volumeDownButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("volDown");
            }
        });
        channelUpButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("chanUp");
            }
        });
        channelDownButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("chanDown");
            }
        });
        upButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("up");
            }
        });
        downButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("down");
            }
        });
        rightButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("right");
            }
        });
        leftButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("left");
            }
        });
        redButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("red");
            }
        });
        greenButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("green");
            }
        });
        yellowButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("yellow");
            }
        });
        blueButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("blue");
            }
        });
        backKeyButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("back");
            }
        });
        playButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("play");
            }
        });
        stopButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("stop");
            }
        });
        okButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("ok");
            }
        });
        // The JSON key names differ from the field names here: backwardButton sends "rewind" and
        // forwardButton sends "fastforward".
        backwardButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("rewind");
            }
        });

        recordButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("record");
            }
        });

        forwardButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sendKey("fastforward");
            }
        });


    }
    /**
     * bannerAd must already be created and have its ad unit id set, which onCreate does before
     * calling this method.
     */
    private void loadBannerAd() {
        final AdSize adSize = createAdSize();
        bannerAd.setAdSize(adSize);

        bannerAd.loadAd(ads.util.request.AdRequestHelper.create(this));
    }

    /**
     * The loaded object is indexed by remoteName. On any failure remoteCodes stays null, the
     * title is not set and a toast tells the user.
     */
    private void loadRemoteCodes(String remoteName) {
        // RemoteCodeLoader.load reads the set from "accodes/", and the code object is the member
        // named remoteName inside it. If that member is missing, getJSONObject throws, and the
        // catch block leaves remoteCodes null.
        try {
            remoteCodes = RemoteCodeLoader.load(remoteName, "accodes/").getJSONObject(remoteName);
            Log.e("hello", "=>" + remoteCodes);
            setTitle(remoteName);
        } catch (Exception ex) {
            Log.e("Error:", "msg:" + ex.getMessage());
            ex.printStackTrace();
            Toast.makeText(getApplicationContext(), "Error loading the codes of " + remoteName + ".", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A new InterstitialAd is created on each call; onBackPressed shows it only after loading has
     * finished.
     */
    private void loadFullscreenAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_remote_fullscreen_id));
        interstitialAd.loadAd(ads.util.request.AdRequestHelper.create(this));
    }
    /**
     * Every size is a proportion of a 1080 by 1920 design, computed by multiplying before dividing
     * so integer division loses little. For example, a 720-pixel-wide screen gives a remote width
     * of 720 * 877 / 1080 = 584, where the exact value is 584.67.
     */
    private void layoutButtons() {

        LinearLayout.LayoutParams remoteLayoutParams = new LinearLayout.LayoutParams(screenWidth * 877/1080,
                LinearLayout.LayoutParams.MATCH_PARENT);
        remoteLayoutParams.gravity= Gravity.CENTER;
        remoteLayout.setLayoutParams(remoteLayoutParams);

        RelativeLayout.LayoutParams powerParams = new RelativeLayout.LayoutParams(screenWidth * 100/1080,
                screenWidth * 100/1080);
        powerButton.setLayoutParams(powerParams);

        RelativeLayout.LayoutParams muteParams = new RelativeLayout.LayoutParams(screenWidth * 102/1080,
                screenWidth  * 102/1080);
        muteButton.setLayoutParams(muteParams);
        avButton.setLayoutParams(muteParams);

        // The digit keys take their height from screenHeight but their width from screenWidth, so
        // their aspect ratio changes with the screen shape.
        RelativeLayout.LayoutParams digitParams = new RelativeLayout.LayoutParams(screenWidth * 169/1080,
                screenHeight* 107/1920);
        zeroButton.setLayoutParams(digitParams);
        oneButton.setLayoutParams(digitParams);
        twoButton.setLayoutParams(digitParams);
        threeButton.setLayoutParams(digitParams);
        fourButton.setLayoutParams(digitParams);
        fiveButton.setLayoutParams(digitParams);
        sixButton.setLayoutParams(digitParams);
        sevenButton.setLayoutParams(digitParams);
        eightButton.setLayoutParams(digitParams);
        nineButton.setLayoutParams(digitParams);

        RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(screenWidth * 169/1080,
                screenHeight* 107/1920);
        menuButton.setLayoutParams(menuParams);
        exitButton.setLayoutParams(menuParams);

        RelativeLayout.LayoutParams okParams = new RelativeLayout.LayoutParams(screenWidth * 142/1080,
                screenWidth * 142/1080);

        okButton.setLayoutParams(okParams);

        // Up and down are centred in their parent by this rule; left and right get separate params
        // without it, so they keep the placement their own layout gives them.
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(screenWidth * 52/1080,
                screenWidth * 52/1080);
        arrowParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        downButton.setLayoutParams(arrowParams);
        upButton.setLayoutParams(arrowParams);

        RelativeLayout.LayoutParams horArrowParams = new RelativeLayout.LayoutParams(screenWidth * 52/1080,
                screenWidth * 52/1080);
        leftButton.setLayoutParams(horArrowParams);
        rightButton.setLayoutParams(horArrowParams);

        LinearLayout.LayoutParams roundLayoutParams = new LinearLayout.LayoutParams(screenWidth * 397/1080,
                screenWidth * 397/1080);
        roundLayout.setLayoutParams(roundLayoutParams);

        // backIcon receives layout params again at the end of this method, and the later
        // backIconLayParams replace these ones.
        RelativeLayout.LayoutParams backIconParams = new RelativeLayout.LayoutParams(screenWidth * 30/1080,
                screenHeight * 52/1920);
        backIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        backIcon.setLayoutParams(backIconParams);

        // One params object is shared by the channel and volume columns, so the two always keep
        // the same size and horizontal margins.
        LinearLayout.LayoutParams chLayParams = new LinearLayout.LayoutParams(screenWidth * 113/1080,
                screenHeight * 310/1920);
        chLayParams.setMargins(screenWidth * 20/1080,0,screenWidth * 20/1080,0);
        channelLayout.setLayoutParams(chLayParams);
        volumeLayout.setLayoutParams(chLayParams);

        RelativeLayout.LayoutParams btnChLayParams = new RelativeLayout.LayoutParams(screenWidth * 62/1080,
                screenWidth * 62/1080);
        btnChLayParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        channelUpButton.setLayoutParams(btnChLayParams);
        channelDownButton.setLayoutParams(btnChLayParams);
        volumeUpButton.setLayoutParams(btnChLayParams);
        volumeDownButton.setLayoutParams(btnChLayParams);

        RelativeLayout.LayoutParams colourKeyParams = new RelativeLayout.LayoutParams(screenWidth * 85/1080,
                screenWidth * 85/1080);
        redButton.setLayoutParams(colourKeyParams);
        greenButton.setLayoutParams(colourKeyParams);
        blueButton.setLayoutParams(colourKeyParams);
        yellowButton.setLayoutParams(colourKeyParams);

        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(screenWidth * 169/1080,
                screenHeight* 107/1920);
        backKeyButton.setLayoutParams(buttonParams);
        playButton.setLayoutParams(buttonParams);
        stopButton.setLayoutParams(buttonParams);
        backwardButton.setLayoutParams(buttonParams);
        recordButton.setLayoutParams(buttonParams);
        forwardButton.setLayoutParams(buttonParams);

        RelativeLayout.LayoutParams topBarTextParams = new RelativeLayout.LayoutParams(screenWidth * 508/1080,
                screenHeight* 32/1920);
        topBarText.setLayoutParams(topBarTextParams);

        LinearLayout.LayoutParams toolBarParams = new LinearLayout.LayoutParams(screenWidth * 1080/1080,
                screenHeight* 150/1920);
        toolBar.setLayoutParams(toolBarParams);

        RelativeLayout.LayoutParams backIconLayParams = new RelativeLayout.LayoutParams(screenWidth * 58/1080,
                screenHeight* 36/1920);
        backIconLayParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        backIcon.setLayoutParams(backIconLayParams);
    }

    public void GoBack(View view) {
       onBackPressed();
    }

    /**
     * The result is one transmitted code or nothing. A null remoteCodes or an unknown key throws
     * an exception, which is only printed, so the click then causes no vibration and no toast.
     */
    public void sendKey(String keyName) {
        try {
            String keyCode = remoteCodes.getString(keyName);
            transmitIr(keyCode);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Input is space-separated hex words. Word 1 gives the carrier frequency, words 2 and 3 are
     * skipped, and every word from index 4 on is parsed to a decimal timing. For example "0000
     * 006D 0000 0002 0015 0016" becomes "38029,21,22,".
     */
    public String toIrSignal(String newHexString) {
        String[] elements = newHexString.split(" ");
        StringBuilder ir = new StringBuilder();

        String frequency = hexToCarrierFrequency(elements[1]);
        ir.append(frequency + ",");

        // If there are fewer than five words, the loop does nothing and the result holds only the
        // frequency. If there are fewer than two words, elements[1] throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 4; i < elements.length; i++) {
            int hexToInt = Integer.parseInt(elements[i], 16);
            ir.append(hexToInt + ",");
        }
        // The result ends with a comma, which causes no trouble because String.split(",") in
        // transmitIr drops the trailing empty string.
        return ir.toString();
    }

    /**
     * Accepts either a "0000 " hex string or a ready "frequency,timing,…" list. It vibrates first,
     * then sends through the same transmitter that onCreate prepared, using the same manufacturer,
     * API and flag tests. Each branch catches its own exception and shows a toast, so a failed
     * send never leaves this method by throwing.
     */
    @SuppressLint({"WrongConstant", "NewApi"})
    public void transmitIr(String IRCode) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        // Vibration is on unless the "vib" preference is false, and it lasts 40 ms per send,
        // before any parsing, so it happens even if the send later fails.
        if (prefs.getBoolean("vib", true)) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(40);
        }
        // Only strings starting with "0000 " are converted. Any other string must already be
        // comma-separated, with the frequency first.
        if (IRCode.startsWith("0000 ")) {
            IRCode = toIrSignal(IRCode);
        }

        // This branch passes the values to htcIrBlaster unchanged, without converting them to
        // microseconds.
        if ("HTC".equals(manufacturer) && currentapiVersion < Build.VERSION_CODES.M) {
            try {
                // Element 0 is the frequency and the rest become the pattern, so "38029,21,22,"
                // gives frequency 38029 and pattern [21, 22].
                String[] IRPattern = IRCode.split(",");
                int frequency = Integer.parseInt(IRPattern[0]);

                int[] pattern = new int[IRPattern.length - 1];

                for (int i = 0; i < IRPattern.length - 1; i++) {
                    pattern[i] = Integer.parseInt(IRPattern[i + 1]);
                }
                htcIrBlaster.transmit(frequency, pattern);
                Log.e("INT", "=>" + frequency);

            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e(" IR ", "Error HTC IR transmitting.");
                Toast.makeText(getApplicationContext(), "Error HTC IR transmitting.Your HTC has IR blaster ?", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            // With Java precedence this is (LG manufacturer && below M && !lgFlagOne) ||
            // lgFlagTwo, the same test onCreate uses to create lgIrBlaster. If that creation
            // failed, lgIrBlaster is null, and the catch below shows the LG error toast.
            if (manufacturer.equalsIgnoreCase("lge") && currentapiVersion < Build.VERSION_CODES.M && !lgFlagOne || lgFlagTwo) {

                try {
                    String[] IRPattern = IRCode.split(",");

                    int frequency = Integer.parseInt(IRPattern[0]);

                    int[] pattern = new int[IRPattern.length - 1];

                    for (int i = 0; i < IRPattern.length - 1; i++) {
                        pattern[i] = Integer.parseInt(IRPattern[i + 1]);
                    }

                    // Each timing is converted from carrier cycles to microseconds: with frequency
                    // 38029, a value of 21 gives 21 * 1e6 / 38029 = 552.2, stored as 552.
                    for (int i = 0; i < pattern.length; i++) {
                        pattern[i] = (int) (pattern[i] * 1E06F / frequency);
                    }
                    Log.e("INT", "=>" + frequency);

                    lgIrBlaster.transmit(frequency, pattern);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.e(" IR ", "Error LGE IR transmitting.");
                    Toast.makeText(getApplicationContext(), "Error LG IR transmitting...", Toast.LENGTH_SHORT).show();
                }
            } else {
                // ConsumerIrManager.transmit takes the pattern in microseconds, so the timings are
                // scaled here only when scaleTimings was set in onCreate.
                if (sdkVersion >= Build.VERSION_CODES.KITKAT && hasIrEmitter) {
                    try {
                        String[] IRPattern = IRCode.split(",");
                        int frequency = Integer.parseInt(IRPattern[0]);
                        int[] pattern = new int[IRPattern.length - 1];

                        for (int i = 0; i < IRPattern.length - 1; i++) {
                            pattern[i] = Integer.parseInt(IRPattern[i + 1]);
                        }
                        if (scaleTimings) {
                            for (int i = 0; i < pattern.length; i++) {
                                pattern[i] = (int) (pattern[i] * 1E06F / frequency);
                            }
                        }
                        // This logs the array reference, not its contents.
                        Log.e("INT", "=>" + pattern);
                        irManager.transmit(frequency, pattern);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Log.e(" IR ", "Error transmitting." + ex.getMessage());
                        Toast.makeText(getApplicationContext(), "Error IR transmitting.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // The fallback sends the whole code string, after any "0000 " conversion, to
                    // the "irda" service's write_irsend(String) method by reflection. If the
                    // service is absent or has no such method, the exception is caught and the
                    // user sees the "has IR?" toast.
                    try {
                        irService = getSystemService("irda");
                        Class<?> irClass = irService.getClass();
                        writeIrsendMethod = irClass.getMethod("write_irsend",
                                String.class);
                        writeIrsendMethod.invoke(irService, IRCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Samsung IR ", "Error IR transmitting...");
                        Toast.makeText(getApplicationContext(), "Error transmitting IR signal... Your phone or tablet has IR ?", Toast.LENGTH_LONG)
                                .show();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When interstitialAd.isLoaded() is true, the activity is finished from the listener set here
        // rather than immediately. interstitialAd is assigned in onCreate, so this method assumes
        // onCreate has completed.
        if (interstitialAd.isLoaded()) {
            // A new listener replaces any earlier one each time back is pressed while the ad is
            // loaded, so finish runs once, when the ad is closed.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    finish();
                }

            });
            interstitialAd.show();
        } else {
            super.onBackPressed();
            finish();
        }
    }
    @Override
    @SuppressLint({"NewApi", "WrongConstant"})
    public void onCreate(Bundle savedInstanceState) {
        // The order matters here: the layout must be inflated before the ad container and buttons
        // are looked up, the screen size must be read before layoutButtons, and prefs must be
        // assigned before any send, because transmitIr reads "vib".
        super.onCreate(savedInstanceState);
        // The full-screen flag is added before setContentView.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dratedor_act_ac_gui);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The banner AdView is created in code and added to the container from the layout;
        // loadBannerAd then sizes it to the current screen width.
        adContainer = findViewById(R.id.ad_view_container);
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.admob_banner_remotesc_id));
        adContainer.addView(bannerAd);
        loadBannerAd();
        loadFullscreenAd();
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;

        Intent intent = getIntent();
        prefs = getSharedPreferences("spwremote", Context.MODE_PRIVATE);
        remoteName = prefs.getString("ACRemote", "Den  tv");
        // The value passed to loadRemoteCodes is the intent's "acname" extra, which replaces the
        // value just read from preferences. If the extra is absent, it is null.
        remoteName = intent.getStringExtra("acname");
        // Portrait orientation is forced only when the "port1" preference is true; otherwise the
        // system default applies.
        if (prefs.getBoolean("port1", false))
            this.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // These flags must be read before the transmitter choice below, which uses them.
        lgFlagOne = prefs.getBoolean("LGIRst", false);
        lgFlagTwo = prefs.getBoolean("LGIRst2", false);

        // appContext is assigned before the codes are loaded.
        dratedor_ACGUI.appContext = getApplicationContext();
        loadRemoteCodes(remoteName);

        sdkVersion = Build.VERSION.SDK_INT;
        // The same manufacturer and SDK values decide the branch here and in transmitIr, so the
        // transmitter prepared here is the one used later.
        manufacturer = Build.MANUFACTURER;

        // Code to handle HTC devices.
        if ("HTC".equals(manufacturer) && sdkVersion < Build.VERSION_CODES.M) {
            try {
                htcIrBlaster = HtcIrApi.getInstance(getApplicationContext());
                htcIrBlaster.start();
            } catch (Exception ex) {
                Log.e("IR", "Error HTC IR API 19.");
                Toast.makeText(getApplicationContext(), "Error HTC IR...Your HTC has IR blaster? Visit the support website.", Toast.LENGTH_LONG)
                        .show();
            }

            // Logic to handle LG devices
        } else if (manufacturer.equalsIgnoreCase("lge") && sdkVersion < Build.VERSION_CODES.M && !lgFlagOne || lgFlagTwo) {

            // lgIrBlaster stays null when the blaster is not supported or creation returns null;
            // the check below then shows a toast, and later sends in that branch fail into
            // transmitIr's catch.
            lgIrBlaster = null;

            if (LgIrBlaster.isSupported(this)) {
                lgIrBlaster = LgIrBlaster.create(this, irListener);
            }
            if (lgIrBlaster == null) {
                Log.e("IR", "No IR Blaster in this device");
                Toast.makeText(getApplicationContext(), "Error LG IR...Your LG has IR blaster? Visit the support website.", Toast.LENGTH_LONG)
                        .show();
            }

        } else {
            // Other devices use ConsumerIrManager on API 19 and above.
            if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
                // getSystemService may return null, in which case hasIrEmitter stays false and
                // transmitIr falls through to the reflective path.
                irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
                if (irManager != null) {
                    this.hasIrEmitter = irManager.hasIrEmitter();
                }

                if (!hasIrEmitter) {
                    Toast.makeText(getApplicationContext(), "API: " + sdkVersion
                            + ", O.S: Android 4.4.2 or higher.\n" + "Maybe your phone or tablet has not IR emitter."
                            + "Visit the support website.", Toast.LENGTH_SHORT).show();
                }
            }

            // Pulse timings are scaled on 4.4.3 and later unless the "IRst" preference is set.
            releaseVersion = Build.VERSION.RELEASE;
            // Scaling is turned on for release "4.4.3", release "4.4.4" or API 21 and above,
            // unless "IRst" is true. For example, API 19 reporting "4.4.2" leaves scaleTimings
            // false, so the values go to transmit unchanged.
            boolean scalingOff = prefs.getBoolean("IRst", false);
            boolean scalingRelease = releaseVersion.equals("4.4.3") || releaseVersion.equals("4.4.4") || sdkVersion >= Build.VERSION_CODES.LOLLIPOP;
            if (scalingRelease && !scalingOff) {
                scaleTimings = true;
            }
        }
        // setupButtons assigns the view fields that layoutButtons then resizes, so the two must
        // run in this order.
        setupButtons();
        layoutButtons();
    }
}
