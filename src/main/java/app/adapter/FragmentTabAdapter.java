package app.adapter;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages come from fragments and labels from titles, both by position, so the two lists must be
 * filled in the same order.
 */
public class FragmentTabAdapter extends b.x.a.a_2{
    public b.j.a.p transaction = null;
    public Fragment currentFragment = null;
    public final b.j.a.h_2 fragmentManager;
    public final List<Fragment> fragments;
    public final List<String> titles;
    public FragmentTabAdapter(b.j.a.h_2 fm) {
        fragmentManager = fm;
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }
    @Override
    public int c() {
        // The count follows fragments only; titles is not checked against it.
        return fragments.size();
    }
    @Override
    public void a(ViewGroup container, int position, Object object){
        // One transaction is created on first need and shared by later calls until b(ViewGroup)
        // sets it back to null.
        if(transaction == null){
            transaction = fragmentManager.a();
        }
        Fragment fragment = (Fragment) object;
        ((b.j.a.a_2) transaction).c(new b.j.a.a_2.a_3(6,fragment));
    }
    @Override
    public Object g(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.a();
        }
        final long itemId = position;
        // The tag combines the container id and the position. For example, container 42 and
        // position 1 give "android:switcher:42:1". A fragment already found under that tag is used
        // instead of fragments.get(position).
        final String name = makeViewPagerTag(container.getId(), itemId);
        Fragment fragment = fragmentManager.b(name);
        if (fragment != null) {
            ((b.j.a.a_2) transaction).c(new b.j.a.a_2.a_3(7, fragment));
        } else {
            fragment = fragments.get(position);
            ((b.j.a.a_2) transaction).g(container.getId(), fragment,
                    makeViewPagerTag(container.getId(), itemId), 1);
        }
        // Every fragment except currentFragment gets e0(false) and h0(false). l() switches them to
        // true for the one that becomes current.
        if (fragment != currentFragment) {
            fragment.e0(false);
            fragment.h0(false);
        }
        return fragment;
    }
    public static String makeViewPagerTag(int containerId, long itemId) {
        return "android:switcher:" + containerId + ":" + itemId;
    }
    @Override
    public boolean h(View view, Object object) {
        return ((Fragment) object).J == view;
    }
    @Override
    public void j(Parcelable state, ClassLoader loader) {}
    /**
     * Nothing is kept: j ignores its arguments and k returns null.
     */
    @Override
    public Parcelable k() {
        return null;
    }
    @Override
    public void l(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Calls happen only when the current fragment changes. Passing the same fragment again
        // does nothing.
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.e0(false);
                currentFragment.h0(false);
            }
            fragment.e0(true);
            fragment.h0(true);
            currentFragment = fragment;
        }
    }
    @Override
    public void n(ViewGroup container) {

        // Tags built in g() include the container id, so a container without an id is rejected
        // here.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
    @Override
    public void b(ViewGroup container) {
        // Does nothing if no transaction was started since the last run.
        if (transaction != null) {
            // Commits the pending transaction right away, allowing state loss
            b.j.a.a_2 record = (b.j.a.a_2) transaction;
            if (record.i) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            b.j.a.i_2 manager = record.a;
            if (manager.m != null && !manager.t) {
                com.fenvirio.selfcare.R(true);
                record.a(manager.v, manager.w);
                manager.c_4 = true;
                try {
                    manager.l0(manager.v, manager.w);
                } finally {
                    manager.i();
                }
                manager.O();
                manager.g();
            }
            // This is cleared even when the manager check fails, so the next call starts a new
            // transaction.
            transaction = null;
        }
    }
    @Override
    public CharSequence e(int position) {
        // titles needs an entry for every position; a position at or beyond its size throws.
        return titles.get(position);
    }

}
