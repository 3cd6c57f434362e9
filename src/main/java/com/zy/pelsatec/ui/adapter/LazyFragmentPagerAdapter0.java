/*
 * Hands out fragments from the caller's list by position; FragmentPagerAdapter adds and reuses
 * them.
 */
package com.zy.pelsatec.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a fixed list of fragments; only the shown page is resumed.
 */
public class LazyFragmentPagerAdapter0 extends FragmentPagerAdapter {
    /**
     * The caller's list is held as given.
     */
    private final List<Fragment> fragments;

    public LazyFragmentPagerAdapter0(@NonNull FragmentManager fm, List<Fragment> fragments) {
        // With this behavior, pages other than the current one are kept no further than STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position is in the manager
        // yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
