/*
 * Contract letting screens hide, show, restore and measure the menu view.
 */
package dratalia.ru.auto3n.modules.screens.boundary

import android.view.View

interface MainMenu {
    fun hideMenu()
    fun showMenu()
    fun forceShowMenu()
    fun restoreMenu()
    fun getMenuHeight(): Int
    fun getMenuView(): View?
}
