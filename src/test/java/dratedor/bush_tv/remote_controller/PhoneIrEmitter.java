/*
 * Registers itself with Robolectric's ShadowServiceManager under CONSUMER_IR_SERVICE, so a
 * ConsumerIrManager the app gets afterwards reports an emitter and hands each transmit call here.
 * Tests then read the two lists, whose entries at the same index describe one transmission.
 */
package dratedor.bush_tv.remote_controller;

import android.content.Context;
import android.hardware.IConsumerIrService;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowServiceManager;

/**
 * Stands in for the phone's IR hardware: the service behind ConsumerIrManager. It has an emitter
 * and records what transmit receives.
 */
public class PhoneIrEmitter implements IConsumerIrService {
    public final List<Integer> frequencies = new ArrayList<>();
    public final List<int[]> patterns = new ArrayList<>();

    /** Makes a new emitter the phone's own; call it before the screen is built. */
    public static PhoneIrEmitter install() {
        PhoneIrEmitter emitter = new PhoneIrEmitter();
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, emitter);
        return emitter;
    }

    @Override
    public boolean hasIrEmitter() {
        return true;
    }

    @Override
    public void transmit(String packageName, int carrierFrequency, int[] pattern) {
        frequencies.add(carrierFrequency);
        // Cloned so that a caller which reuses or edits its array after sending cannot change what
        // was recorded.
        patterns.add(pattern.clone());
    }

    @Override
    public int[] getCarrierFrequencies() {
        // One carrier range from 30 to 60 kHz, which the 36044 Hz TV code falls inside.
        return new int[] {30000, 60000};
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
