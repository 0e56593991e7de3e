/*
 * Builds the fingerprint setup page and holds its ButterKnife binding from view creation until
 * view destruction. Its enable action stores fingerprint use only when a fingerprint is ready, and
 * otherwise explains why not. The skip action stores it as off. Both paths that store a choice end
 * setup through SetupActivity.
 */
package com.obralix.app.locker.applock.fingerprint.ui.setup.view.fragment.fingerprint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obralix.app.locker.applock.fingerprint.R;
import com.obralix.app.locker.applock.fingerprint.ui.base.BaseFragment;
import com.obralix.app.locker.applock.fingerprint.ui.setup.SetupActivity;
import com.obralix.lock.themes.utils.FingerPrintStatus;
import com.obralix.lock.themes.utils.ThemeAndroidUtils;

/**
 * Last setup step: turns fingerprint unlocking on when a fingerprint is ready for use.
 */
public class FingerPrintFragment extends BaseFragment {

    TextView tvNote;
    Button btnEnable;
    Button btnNotNow;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_finger_print, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is gone keeps the fragment from holding views that no longer
        // exist.
        unbinder.unbind();
    }

    void useFingerPrint() {
        // The status is read fresh on each tap, so a fingerprint enrolled after the page opened is
        // seen.
        FingerPrintStatus status = ThemeAndroidUtils.myFingerPrintStatus(context);
        if (status == FingerPrintStatus.READY_FOR_USE) {
            // The setting is stored before setup ends, so the main screen starts with fingerprint
            // use on.
            getThemeModules().setEnableUseFingerPrint(context, true);
            ((SetupActivity) getActivity()).establishedAndGoToMain();
        } else if (status == FingerPrintStatus.NO_FINGERPRINT_ENROLLED) {
            // In this case and the one below the page stays open with a note, and no setting is
            // written.
            tvNote.setText(R.string.msg_no_fingerprint_enrolled);
        } else {
            tvNote.setText(R.string.msg_fingerprint_not_supported);
        }
    }

    void notUseFingerPrintNow() {
        // Writes false explicitly rather than leaving the setting unset.
        getThemeModules().setEnableUseFingerPrint(context, false);
        ((SetupActivity) getActivity()).establishedAndGoToMain();
    }

    void onClickBack() {
        // This goes through the activity's back handling, which moves the pager back one page.
        getActivity().onBackPressed();
    }
}
