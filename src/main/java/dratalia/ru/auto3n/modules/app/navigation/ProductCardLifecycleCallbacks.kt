package dratalia.ru.auto3n.modules.app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import dratalia.ru.auto3n.modules.app.controllers.pages.AnalogIsInCorrectDialogFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageWebViewFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.UsedInfoPageFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.ProductCardDialogsCallback

/**
 * Shows the product card menu again once the page it was hidden for is destroyed, then
 * unregisters itself. Fragments of other classes in the same manager are ignored.
 */
abstract class ShowMenuLifecycleCallback(
    private val callback: ProductCardDialogsCallback,
    private val page: Class<out Fragment>
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        if (page.isInstance(f)) {
            fm.unregisterFragmentLifecycleCallbacks(this)
            callback.showMenu()
        }
    }
}

/** Wrong-analog dialog: also covers a dismissal by back press, which reports nothing. */
class WrongAnalogLifecycleCallback(callback: ProductCardDialogsCallback) :
    ShowMenuLifecycleCallback(callback, AnalogIsInCorrectDialogFragment::class.java)

class UsedInfoLifecycleCallback(callback: ProductCardDialogsCallback) :
    ShowMenuLifecycleCallback(callback, UsedInfoPageFragment::class.java)

class SelfOrderInfoLifecycleCallback(callback: ProductCardDialogsCallback) :
    ShowMenuLifecycleCallback(callback, OtherPageWebViewFragment::class.java)

class LoyaltyInfoLifecycleCallback(callback: ProductCardDialogsCallback) :
    ShowMenuLifecycleCallback(callback, OtherPageWebViewFragment::class.java)
