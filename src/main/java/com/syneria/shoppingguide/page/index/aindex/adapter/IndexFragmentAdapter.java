/*
 * Pager adapter for the home tabs: setPageTabs maps each tab's jump value to a page fragment.
 * Fragments are cached by jump value for the adapter's lifetime, so rebuilding the tabs reuses
 * existing pages. getItemId and getItemPosition follow fragment identity, so the pager keeps a
 * moved page and drops pages that are no longer listed.
 */
package com.syneria.shoppingguide.page.index.aindex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syneria.shoppingguide.page.index.aindex.bean.IndexPageTab;
import com.syneria.shoppingguide.page.index.category2.IndexCategoryPro2Fg;
import com.syneria.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.syneria.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.syneria.shoppingguide.page.index.home.IndexHomeFragment;
import com.syneria.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.syneria.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.syneria.shoppingguide.ui.fragment.base.BaseChildFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页各 tab 页：按 tab 的 jump_value 建页面，同一 jump_value 沿用已建的页面
 */
public class IndexFragmentAdapter extends FragmentPagerAdapter {
    /**
     * The current pages in tab order; replaced with a new list on every setPageTabs call.
     */
    private List<BaseChildFragment> fragments = new ArrayList<>();
    /**
     * A cache keyed by jump value that lives as long as the adapter, so a page dropped from the
     * tabs stays here and is reused if its value returns.
     */
    private Map<String, BaseChildFragment> pages = new HashMap<>();

    public IndexFragmentAdapter(FragmentManager fm, List<IndexPageTab> tabs) {
        super(fm);
        setPageTabs(tabs);
    }

    public void setPageTabs(List<IndexPageTab> tabs) {
        fragments = new ArrayList<>();
        for (IndexPageTab tab : tabs) {
            String jumpValue = tab.getJumpValue();
            // Duplicate jump values in one tab list map to the same fragment instance.
            BaseChildFragment fragment = pages.get(jumpValue);
            if (fragment == null) {
                fragment = newPage(jumpValue);
                pages.put(jumpValue, fragment);
            }
            fragments.add(fragment);
        }
        notifyDataSetChanged();
    }

    private static BaseChildFragment newPage(String jumpValue) {
        // Switching on a null String throws NullPointerException; any value not listed here,
        // including "OwnPage", gets the personal page.
        switch (jumpValue) {
            case "HomePage":
                return IndexHomeFragment.newInstance(jumpValue);
            case "Nine":
                return IndexNineNewFragment.newInstance(jumpValue);
            case "CategoryPage":
                return IndexCategoryPro2Fg.newInstance(jumpValue);
            case "Collection":
                return IndexCollectFragment.newInstance(jumpValue);
            case "Ddq":
                return IndexDdqNewFragment.newInstance(jumpValue);
            default:// "OwnPage"
                return IndexPersonalFragment.newInstance(jumpValue);
        }
    }

    public BaseChildFragment getFragment(int position) {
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
    public long getItemId(int position) {
        // The id comes from the fragment's hash code, so a page keeps its id when it moves;
        // FragmentPagerAdapter builds its fragment tag from this id.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // After setPageTabs, returning the new index lets notifyDataSetChanged move a page;
        // fragments no longer in the list get POSITION_NONE and are removed from the pager.
        int position = fragments.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }
}
