/*
 * Pager adapter that serves fragments straight from the list it was given, by position.
 */
package com.quadevan.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，每页一个 Fragment
 */
public class CommonPageAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference: changing the list later changes getCount, and the pager only notices
     * after notifyDataSetChanged.
     */
    private List<Fragment> list;

    public CommonPageAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // An index outside the list throws IndexOutOfBoundsException; FragmentPagerAdapter calls
        // this only when no fragment for that position already exists in the FragmentManager.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
