/*
 * Supplies the four root pages of a ViewPager (shop, basket, cabinet, other) and tracks which page
 * fragments are currently instantiated. Fragments passed to the constructor are reused, and
 * missing ones are created on first request in getItem. instantiateItem and destroyItem keep a
 * position-to-fragment map, so callers can reach a live page through getRegisteredFragment.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.pages.root.BasketFragmentContainer;
import dratalia.ru.auto3n.modules.app.controllers.pages.root.CabinetFragmentContainer;
import dratalia.ru.auto3n.modules.app.controllers.pages.root.OtherFragmentContainer;
import dratalia.ru.auto3n.modules.app.controllers.pages.root.ShopFragmentContainer;

public class RootPagesAdapter extends FragmentPagerAdapter {
    private ShopFragmentContainer mShop;
    private CabinetFragmentContainer mCabinet;
    private BasketFragmentContainer mBasket;
    private OtherFragmentContainer mOther;

    /**
     * Expects exactly four fragments in the order shop, basket, cabinet, other, and each cast must
     * match; a list of any other size is ignored and every page is created lazily.
     */
    public RootPagesAdapter(ArrayList<Fragment> fragments, FragmentManager fm) {
        super(fm);
        if (fragments.size() == 4) {
            mShop = (ShopFragmentContainer) fragments.get(0);
            mBasket = (BasketFragmentContainer) fragments.get(1);
            mCabinet = (CabinetFragmentContainer) fragments.get(2);
            mOther = (OtherFragmentContainer) fragments.get(3);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 3 return null. Each case caches the fragment it creates, so
        // repeated calls return the same instance.
        Fragment fragment = null;
        switch (position){
            case 0:
                fragment = mShop;
                if (fragment == null) {
                    mShop = new ShopFragmentContainer();
                    fragment = mShop;
                }
                break;
            case 1:
                fragment = mBasket;
                if (fragment == null) {
                    mBasket = new BasketFragmentContainer();
                    fragment = mBasket;
                }
                break;
            case 2:
                fragment = mCabinet;
                if (fragment == null) {
                    mCabinet = new CabinetFragmentContainer();
                    fragment = mCabinet;
                }
                break;
            case 3:
                fragment = mOther;
                if (fragment == null) {
                    mOther = new OtherFragmentContainer();
                    fragment = mOther;
                }
                break;
        }
        return fragment;
    }

    /**
     * Holds only pages that are currently instantiated; destroyItem removes their entries.
     */
    SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment the FragmentManager already holds rather than one
        // from getItem, so the map stores whatever comes back.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns null for a page that is not currently instantiated.
     */
    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }
    @Override
    public int getCount() {
        // Must match the positions handled in getItem.
        return 4;
    }
}
