/*
 * Fills a ViewPager with setup pages. The access page always comes first, and a fingerprint page
 * follows only when the device has a sensor. Pages call goToNextStep and establishedAndGoToMain on
 * this activity to move forward, while back steps one page back before leaving the activity.
 */
package com.obralix.app.locker.applock.fingerprint.ui.setup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.obralix.app.locker.applock.fingerprint.R;
import com.obralix.app.locker.applock.fingerprint.ui.base.BaseActivity;
import com.obralix.app.locker.applock.fingerprint.ui.base.BaseFragment;
import com.obralix.app.locker.applock.fingerprint.ui.setup.view.adapter.SetupPagerAdapter;
import com.obralix.app.locker.applock.fingerprint.ui.setup.view.fragment.fingerprint.FingerPrintFragment;
import com.obralix.app.locker.applock.fingerprint.ui.setup.view.fragment.grandaccess.GrandAccessFragment;
import com.obralix.app.locker.applock.fingerprint.utils.AppUtils;
import com.obralix.lock.themes.utils.FingerPrintStatus;
import com.obralix.lock.themes.utils.ThemeAndroidUtils;

import java.util.ArrayList;

/**
 * Pages through the setup steps: recovery email and usage access, then fingerprint when the device
 * has a sensor.
 */
public class SetupActivity extends BaseActivity {

    private ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);

        // Every status except NO_HARDWARE counts as supported, so a sensor with no enrolled
        // fingerprint still gets the fingerprint page.
        boolean isSupportFingerprint = ThemeAndroidUtils.myFingerPrintStatus(this) != FingerPrintStatus.NO_HARDWARE;
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        // The flag is passed in so the access page can know whether another page follows it.
        fragments.add(GrandAccessFragment.newInstance(isSupportFingerprint));
        if (isSupportFingerprint) {
            fragments.add(new FingerPrintFragment());
        }
        // The pager is looked up after setContentView, because it lives in that layout.
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new SetupPagerAdapter(getSupportFragmentManager(), fragments));
    }

    public void goToNextStep() {
        // No bounds check is done here, so callers on the last page should finish setup instead of
        // moving on.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    public void establishedAndGoToMain() {
        // The flag is saved before navigating, so the next launch takes the set-up path in
        // StartupActivity.
        AppUtils.setAppSetupFinished();
        startActivityClearTask(mainActivity());
    }

    @Override
    public void onBackPressed() {
        // For example, on page 1 back shows page 0, and only on page 0 does the activity handle
        // back normally.
        if (viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        } else {
            super.onBackPressed();
        }
    }
}
