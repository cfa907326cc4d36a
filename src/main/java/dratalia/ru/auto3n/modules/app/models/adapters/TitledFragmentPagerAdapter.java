/*
 * Supplies a ViewPager with fragments kept in the order they were added with addPage, so position
 * i returns the i-th added fragment. A page's title comes from the fragment itself when it
 * implements TitledFragment, and otherwise from the base adapter's default.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.modules.app.controllers.interfaces.TitledFragment;

public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Only assigned here. getPagesDataSet hands out this same list, so a caller's edits change the
     * pages directly.
     */
    private List<Fragment> mPagesDataSet = new ArrayList<>();

    public TitledFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return this.mPagesDataSet.get(position);
    }

    @Override
    public int getCount() {
        return mPagesDataSet != null ? mPagesDataSet.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mPagesDataSet != null) {
            Fragment fragment = mPagesDataSet.get(position);
            // Fragments that do not implement TitledFragment fall through to the PagerAdapter
            // default, which returns null.
            if (fragment instanceof TitledFragment) {
                return ((TitledFragment) fragment).getTitle();
            }
        }
        return super.getPageTitle(position);
    }

    public void addPage(Fragment fragment) {
        mPagesDataSet.add(fragment);
    }

    public List<Fragment> getPagesDataSet() {
        return mPagesDataSet;
    }
}
