/*
 * Acts as the entry screen. When setup is finished it opens the main screen, usually with the
 * unlock screen on top, and then closes itself. Before setup it shows a start button over a
 * flavour-chosen background, which opens SetupActivity.
 */
package com.obralix.app.locker.applock.fingerprint.ui.unlock_app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.obralix.app.locker.applock.fingerprint.R;
import com.obralix.app.locker.applock.fingerprint.ui.base.BaseActivity;
import com.obralix.app.locker.applock.fingerprint.ui.setup.SetupActivity;
import com.obralix.app.locker.applock.fingerprint.ui.setup.splash.view.SplashMvpView;
import com.obralix.app.locker.applock.fingerprint.utils.AppUtils;
import com.obralix.app.locker.applock.fingerprint.utils.FlavorHelper;
import com.obralix.app.locker.applock.fingerprint.utils.MyIntent;

/**
 * The launcher. Before setup it shows the setup splash; after it, the main screen opens locked,
 * except right after a restart that the app scheduled itself.
 */
public class StartupActivity extends BaseActivity implements SplashMvpView {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs before any layout is set, so a set-up user never sees the start screen.
        if (AppUtils.isAppSetupFinished()) {
            startActivityNow(mainActivity());
            // With the language-restart extra set to true, the unlock screen is skipped. With it
            // missing or false, the unlock screen is started after the main screen, so it sits on
            // top.
            if (!getIntent().getBooleanExtra(MyIntent.RESTART_APP_BY_CHANGE_LANGUAGE, false)) {
                startActivityNow(UnlockAppOnResume2Activity.class);
            }
            // Returning right after finish keeps the setup layout code below from running.
            finish();
            return;
        }
        setContentView(R.layout.activity_startup);
        // The background drawable resource comes from FlavorHelper, so each flavour can supply its
        // own image.
        setBackground(findViewById(R.id.layout_root), ContextCompat.getDrawable(this, FlavorHelper.getFirstSetupImageBackground()));
        findViewById(R.id.btn_start).setOnClickListener(v -> processToSetupPassword());
    }

    @Override
    public void processToSetupPassword() {
        startActivityNow(SetupActivity.class);
    }
}
