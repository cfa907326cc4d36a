/*
 * Zero-argument callback that sends authorized users to the garage step through the fragment's
 * navigator, and otherwise switches the host activity, which must implement RootNavigator, to its
 * cabinet branch.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui

import dratalia.ru.auto3n.modules.screens.boundary.RootNavigator
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.StepMatrix

class ShowSnackBarAction(
    private val authorized: Boolean,
    private val fragment: ProductsFragment,
): () -> Unit {

    override fun invoke() {
        if (authorized) {
            fragment.navigator.goTo(StepMatrix.GARAGE.id)
        } else (fragment.requireActivity() as RootNavigator).switchTo(RootNavigator.Branch.CABINET)
    }
}
