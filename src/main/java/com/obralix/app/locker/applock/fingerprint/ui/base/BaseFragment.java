/*
 * Base fragment that keeps the Context it was attached to and gives access to the shared
 * ThemeModules instance.
 */
package com.obralix.app.locker.applock.fingerprint.ui.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.obralix.lock.themes.ThemeModules;

public class BaseFragment extends Fragment {

    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The field stays null until attachment, so subclasses may use it only from onAttach
        // onwards.
        this.context = context;
    }

    public ThemeModules getThemeModules() {
        return ThemeModules.getInstance();
    }
}
