/*
 * Keeps two flags that configure and its aliases set together; each feedback call reads them.
 * track vibrates for 20 ms and plays the key-click sound effect, as far as the flags allow. Both
 * flags start false, so nothing happens until a configure-style call turns one on. track looks up
 * the system services on every call through the application delegate. It skips a service that is
 * missing and, for vibration, a device without a vibrator.
 */
package tracking;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.core.content.ContextCompat;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

/**
 * A screen's tap feedback: a short vibration and a click sound, each only when the screen's config
 * turns it on. The screens call it under several names: configure, log(v, s), trackSettings and
 * update set the two switches; track, log() and trigger give the feedback; close turns both off.
 */
public final class EventTracker {
    private static final long VIBRATION_MS = 20;
    private boolean vibrationEnabled;
    private boolean soundEnabled;

    public void configure(boolean vibrationEnabled, boolean soundEnabled) {
        this.vibrationEnabled = vibrationEnabled;
        this.soundEnabled = soundEnabled;
    }

    public void log(boolean vibrationEnabled, boolean soundEnabled) {
        configure(vibrationEnabled, soundEnabled);
    }

    public void trackSettings(boolean vibrationEnabled, boolean soundEnabled) {
        configure(vibrationEnabled, soundEnabled);
    }

    public void update(boolean vibrationEnabled, boolean soundEnabled) {
        configure(vibrationEnabled, soundEnabled);
    }

    public void track() {
        Context context = ApplicationDelegateBase.getInstance();
        if (vibrationEnabled) {
            Vibrator vibrator = ContextCompat.getSystemService(context, Vibrator.class);
            if (vibrator != null && vibrator.hasVibrator()) {
                // VibrationEffect exists from API 26. Older versions take the duration in
                // milliseconds directly, at the default strength.
                if (Build.VERSION.SDK_INT >= 26) {
                    vibrator.vibrate(VibrationEffect.createOneShot(VIBRATION_MS, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(VIBRATION_MS);
                }
            }
        }
        if (soundEnabled) {
            AudioManager audioManager = ContextCompat.getSystemService(context, AudioManager.class);
            if (audioManager != null) {
                audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
            }
        }
    }

    public void log() {
        track();
    }

    public void trigger() {
        track();
    }

    public void close() {
        // With both flags false, later track, log and trigger calls do nothing until the flags are
        // set again.
        configure(false, false);
    }
}
