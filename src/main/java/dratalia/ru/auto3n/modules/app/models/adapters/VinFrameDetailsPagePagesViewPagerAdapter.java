/*
 * Keeps two parallel lists, fragments and their titles, so index i of one matches index i of the
 * other, and serves them to a ViewPager by position.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VinFrameDetailsPagePagesViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mPagesDataset
            = new ArrayList<>();

    private List<String> mTitlesDataset
            = new ArrayList<>();

    public VinFrameDetailsPagePagesViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return mPagesDataset.get(position);
    }

    @Override
    public int getCount() {
        return (mPagesDataset != null)
                ? mPagesDataset.size()
                : 0
                ;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitlesDataset.get(position);
    }

    /**
     * Sets both lists to null, after which getCount reports 0.
     */
    public void clear() {
        if(mPagesDataset != null) {
            mPagesDataset.clear();
            mPagesDataset = null;
        }

        if(mTitlesDataset != null) {
            mTitlesDataset.clear();
            mTitlesDataset = null;
        }
    }

    /**
     * Appends to both lists together so the pairing holds.
     */
    public void addPage(Fragment fragment, String tag) {
        mPagesDataset.add(fragment);
        mTitlesDataset.add(tag);
    }

    /**
     * Finds the title's index and removes that entry from both lists, keeping them aligned; if
     * titles repeat, only the first match is removed.
     */
    public void rmPage(String tag) {
        int index
                = mTitlesDataset.indexOf(tag);

        mPagesDataset.remove(index);
        mTitlesDataset.remove(index);
    }

    public List<Fragment> getPagesDataset() {
        return mPagesDataset;
    }
}
