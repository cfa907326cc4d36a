/*
 * Hands back the same fragment it was given on every call.
 */
package dratalia.ru.auto3n.presentation.fragments.shop.evaluation

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
