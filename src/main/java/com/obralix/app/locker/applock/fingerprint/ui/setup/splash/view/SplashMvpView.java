/*
 * Splash view contract: one callback that moves on to password setup.
 */
package com.obralix.app.locker.applock.fingerprint.ui.setup.splash.view;

import com.obralix.app.locker.applock.fingerprint.ui.base.MvpView;

public interface SplashMvpView extends MvpView {
    void processToSetupPassword();
}
