/*
 * Adds a getContext requirement to the MvpView contract.
 */
package com.obralix.app.locker.applock.fingerprint.ui.base;

import android.content.Context;

public interface BaseMvpView extends MvpView {
    Context getContext();
}
