/*
 * Shows an unlock screen that listens for a fingerprint while it is in the foreground. Each resume
 * starts an authentication with a fresh CancellationSignal, and each pause cancels it. A match
 * records the unlock time and closes the screen, while back kills the app, so the only way past is
 * a recognised fingerprint.
 */
package com.obralix.app.locker.applock.fingerprint.ui.unlock_app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.widget.TextView;

import com.obralix.app.locker.applock.fingerprint.R;
import com.obralix.app.locker.applock.fingerprint.ui.base.BaseActivity;
import com.obralix.app.locker.applock.fingerprint.utils.TimeOutUtils;

/**
 * Shown over the app when it comes back after being left: a recognised fingerprint unlocks it.
 */
public class UnlockAppOnResume2Activity extends BaseActivity {

    private TextView tvMessage;
    private CancellationSignal cancellationSignal;

    /**
     * The callback is a field, so every authentication round reports to the same handlers.
     */
    private final FingerprintManagerCompat.AuthenticationCallback authenticationCallback = new FingerprintManagerCompat.AuthenticationCallback() {
        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            // The time is recorded before finishing, so whatever checks TimeOutUtils next sees a
            // recent unlock.
            TimeOutUtils.setAppLockHasJustBeenUnlocked();
            finish();
        }

        @Override
        public void onAuthenticationFailed() {
            // A single unrecognised touch only updates the text, and authentication keeps
            // listening.
            tvMessage.setText(R.string.msg_fingerprint_not_recognized);
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            // The system's own error text is shown, for example after too many attempts.
            tvMessage.setText(errString);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the check fails, the activity finishes before its layout is set, which leaves
        // tvMessage null.
        if (!isFingerprintUsable()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_unlock);
        tvMessage = findViewById(R.id.tv_message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null tvMessage marks the early-finish path, so no authentication is started without a
        // view to report into.
        if (tvMessage != null && !isFinishing()) {
            cancellationSignal = new CancellationSignal();
            // Calls it without a crypto object, with flags 0 and a null handler.
            FingerprintManagerCompat.from(this).authenticate(null, 0, cancellationSignal, authenticationCallback, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling on pause stops the sensor from listening while the screen is hidden. The
        // reference is then cleared so that the next resume makes a new signal.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onBackPressed() {
        killApp();
    }
}
