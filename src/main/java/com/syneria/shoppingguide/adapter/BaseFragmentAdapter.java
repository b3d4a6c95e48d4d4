/*
 * Feeds a ViewPager from parallel lists of page titles and fragments; updateData swaps both lists
 * and then signals the change. Because getItemId returns a per-fragment id and getItemPosition
 * returns POSITION_NONE, a refresh makes the pager drop every page and fetch the new fragments.
 * Without them, fragments cached under old positions would be reused.
 */
package com.syneria.shoppingguide.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syneria.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 页面适配器：标题 + BaseFragment 列表
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private List<String> titles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * The activity argument is not stored.
     */
    public BaseFragmentAdapter(FragmentManager fm, Activity activity) {
        super(fm);
    }

    /**
     * Does not notify the pager. The two lists must be the same length, since getCount uses
     * fragments while getPageTitle indexes titles.
     */
    public void setData(List<String> titles, List<BaseFragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
    }

    public void updateData(List<String> titles, List<BaseFragment> fragments) {
        setData(titles, fragments);
        notifyDataSetChanged();
    }

    public BaseFragment getFragmentAt(int position) {
        return fragments.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    // updateData 换了 fragment：按对象区分页面，刷新时重建
    @Override
    public long getItemId(int position) {
        // Fragment's hashCode is identity-based, so a new fragment at the same position gets a new
        // id and is added fresh instead of being matched to the cached one.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
