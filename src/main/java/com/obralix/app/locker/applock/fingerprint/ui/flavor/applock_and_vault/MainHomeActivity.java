package com.obralix.app.locker.applock.fingerprint.ui.flavor.applock_and_vault;

import com.obralix.app.locker.applock.fingerprint.ui.base.BaseActivity;

/**
 * Main screen of the app lock and vault flavour, which this build is not.
 */
public class MainHomeActivity extends BaseActivity {
}
