package dratalia.ru.auto3n.modules.screens.presentation.adapters.base

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pager adapter whose pages are fragments, one per tab of a TabbedPagerItem; each page is made
 * anew by its factory when the pager asks for it.
 */
class FragmentsAdapter(
    host: Fragment,
    private val pages: List<() -> Fragment>
) : FragmentStateAdapter(host) {

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position]()
}
