/*
 * An empty BaseActivity subclass, so it behaves as BaseActivity does.
 */
package com.obralix.app.locker.applock.fingerprint.ui.forgot_password;

import com.obralix.app.locker.applock.fingerprint.ui.base.BaseActivity;

public class ForgotPassActivity extends BaseActivity {
}
