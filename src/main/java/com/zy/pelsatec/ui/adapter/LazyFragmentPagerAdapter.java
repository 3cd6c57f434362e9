package com.zy.pelsatec.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a replaceable list of fragments; only the current page is resumed.
 */
public class LazyFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public LazyFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setFragments(List<Fragment> list) {
        fragments.clear();
        if (list != null) fragments.addAll(list);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /** Fragments are told apart by identity, so a replaced list gets new pages. */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int i = fragments.indexOf(object);
        return i >= 0 ? i : POSITION_NONE;
    }
}
