/*
 * Supplies two pages: position 0 gets OwnReviewsFragment.instance() and every other position
 * OwnCommentsFragment.instance(); the count is fixed at 2.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.adapter.ownstory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.owncomments.OwnCommentsFragment
import dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.ownreviews.OwnReviewsFragment

class OwnStoryPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return if (position == 0) OwnReviewsFragment.instance() else OwnCommentsFragment.instance()
    }

    override fun getCount(): Int {
        return 2
    }

}
