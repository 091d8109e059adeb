/*
 * Pages a fixed list of fragments in a ViewPager, batching attach, detach and add calls into one
 * fragment transaction per update pass. instantiateItem and destroyItem open the transaction
 * lazily and finishUpdate commits it, so the pager's order of startUpdate, item calls, then
 * finishUpdate must hold. Each page is tagged by container id and position, so a detached fragment
 * can be found and reattached instead of added again. setPrimaryItem tracks the visible fragment
 * and moves menu visibility and the user-visible hint to it.
 */
package app.adapter;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends PagerAdapter {
    public FragmentTransaction transaction = null;
    public Fragment currentFragment = null;
    public final FragmentManager fragmentManager;
    public final List<Fragment> fragments;
    public final List<String> titles;
    public final List<Fragment> fragmentList;
    public final List<String> titleList;
    public FragmentTabAdapter(FragmentManager fm) {
        fragmentManager = fm;
        // Each pair of fields aliases one list, so fragments and fragmentList, and titles and
        // titleList, always hold the same entries.
        fragments = fragmentList = new ArrayList<>();
        titles = titleList = new ArrayList<>();
    }
    @Override
    public int getCount() {
        return fragments.size();
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
        if(transaction == null){
            transaction = fragmentManager.beginTransaction();
        }
        Fragment fragment = (Fragment) object;
        transaction.detach(fragment);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        final long itemId = position;
        // Example: container id 7 and position 2 give the tag android:switcher:7:2, which matches
        // the tag used when that fragment was first added.
        final String name = makeViewPagerTag(container.getId(), itemId);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = fragments.get(position);
            transaction.add(container.getId(), fragment,
                    makeViewPagerTag(container.getId(), itemId));
        }
        // Any page other than the current primary one starts hidden; setPrimaryItem later shows
        // the page the pager settles on.
        if (fragment != currentFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }
    public static String makeViewPagerTag(int containerId, long itemId) {
        return "android:switcher:" + containerId + ":" + itemId;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {}
    @Override
    public Parcelable saveState() {
        return null;
    }
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentFragment = fragment;
        }
    }
    @Override
    public void startUpdate(ViewGroup container) {

        // The container id is part of every fragment tag, so a container without one cannot be
        // paged.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Commits the pending transaction right away, allowing state loss
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as fragments, because getCount looks only at
        // the fragments.
        return titles.get(position);
    }

}
