/*
 * Pager adapter that serves a caller-supplied list of setup fragments; the page count and order
 * come straight from that list, which is held and not copied.
 */
package com.obralix.app.locker.applock.fingerprint.ui.setup.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.obralix.app.locker.applock.fingerprint.ui.base.BaseFragment;

import java.util.ArrayList;

public class SetupPagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<BaseFragment> fragments;

    /**
     * Leaves fragments null, so getCount and getItem throw until a list is supplied.
     */
    public SetupPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public SetupPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
