/*
 * Shows the main layout and starts the background lock checks when created. Its menu leads to a
 * language dialog or to the device admin request. The language dialog first resolves the user's
 * country in a background stream, then shows the dialog on the UI thread. The subscription is kept
 * in a field so that onDestroy can cancel it.
 */
package com.obralix.app.locker.applock.fingerprint.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;

import com.obralix.app.locker.applock.fingerprint.R;
import com.obralix.app.locker.applock.fingerprint.ui.base.BaseActivity;
import com.obralix.app.locker.applock.fingerprint.utils.LocaleManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The screen after setup: keeps the lock service running and offers language and prevent
 * uninstall.
 */
public class MainActivity extends BaseActivity {

    /**
     * Holds only the latest lookup, so a second menu tap replaces the reference and only that
     * newest lookup is disposed on destroy.
     */
    private Disposable countryDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Both calls run on every creation, so a recreated activity asks for the service and the
        // periodic check again.
        startAppCheckService();
        periodicCheckRunServiceLock();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true, and any other id falls through to the superclass.
        switch (item.getItemId()) {
            case R.id.action_language:
                showLanguageDialog();
                return true;
            case R.id.action_prevent_uninstall:
                requestDeviceAdmin();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The country comes from the SIM, else from the IP, off the main thread.
     */
    private void showLanguageDialog() {
        // Empty SIM results are filtered out. If nothing is left, the IP lookup takes over, and
        // first("") yields its first value or "" when it too emits none. The work runs on the io
        // scheduler. Results are posted back through runOnUiThread, used as an Executor, so the
        // dialog is shown on the main thread.
        countryDisposable = LocaleManager.getCountryBySim(this)
                .filter(country -> !country.isEmpty())
                .switchIfEmpty(LocaleManager.getCountryByIp())
                .first("")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(this::runOnUiThread))
                .subscribe(country -> LocaleManager.showDialog(this, country));
    }

    @Override
    protected void onDestroy() {
        // The field is null when the menu was never used.
        if (countryDisposable != null) {
            countryDisposable.dispose();
        }
        super.onDestroy();
    }
}
