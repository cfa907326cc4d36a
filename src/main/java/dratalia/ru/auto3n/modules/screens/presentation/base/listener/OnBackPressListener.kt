/*
 * Returns whether the back press was handled; BaseFragment returns false.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.listener

interface OnBackPressListener {

    fun onBackPressed(): Boolean
}
