/*
 * Base fragment that swallows clicks on its root view and offers a keyboard-hiding helper. Its
 * companion helpers reach an AuthGraphContainerFragment two levels up the parent chain to clear
 * its stack or show or hide its tab bar, and do nothing otherwise.
 */
package dratalia.ru.auto3n.presentation.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil
import dratalia.ru.auto3n.presentation.fragments.cabinet.auth.AuthGraphContainerFragment

open class NewBaseFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * убираем возможность нажатия на кнопки при переходе на другие фрагменты
         */
        view.setOnClickListener { }
    }

    companion object {
        private val LOG_TAG = "NewBaseFragment"

        fun clearStackOnAuth(fragment: Fragment) {
            // Only the grandparent is checked, so a fragment placed directly in the container, or
            // nested deeper, gets no effect.
            if (fragment.parentFragment?.parentFragment is AuthGraphContainerFragment) {
                (fragment.parentFragment?.parentFragment as AuthGraphContainerFragment).clearStackOnAuth()
            }
        }
        fun showTabBar(fragment: Fragment) {
            if (fragment.parentFragment?.parentFragment is AuthGraphContainerFragment) {
                (fragment.parentFragment?.parentFragment as AuthGraphContainerFragment).showTabBar()
            }
        }
        fun hideTabBar(fragment: Fragment) {
            if (fragment.parentFragment?.parentFragment is AuthGraphContainerFragment) {
                (fragment.parentFragment?.parentFragment as AuthGraphContainerFragment).hideTabBar()
            }
        }
    }

    protected fun hideKeyboard() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so call
        // this only while attached.
        UIModificationUtil.hideKeyboard(requireActivity())
    }


}
