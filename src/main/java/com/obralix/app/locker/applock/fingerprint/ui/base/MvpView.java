package com.obralix.app.locker.applock.fingerprint.ui.base;

/**
 * Base contract of every view that a presenter drives.
 */
public interface MvpView {
}
