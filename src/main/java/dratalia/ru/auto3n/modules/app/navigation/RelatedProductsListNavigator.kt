/*
 * Opens screens reached from a list of related products: the full product card, or an evaluation
 * page for pricing. Both replace the current fragment in the given container with animation, and
 * back() pops the top of the same manager's back stack. The manager, container and main menu are
 * fixed at construction. Card screens navigate through the injected ProductCardNavigator, not
 * through this class.
 */
package dratalia.ru.auto3n.modules.app.navigation

import androidx.fragment.app.FragmentManager

import dratalia.ru.auto3n.modules.app.controllers.pages.EvaluationPageFragment
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.EvaluationInitialDataSet
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.screens.boundary.MainMenu
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.PriceItem
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.ProductCardNavigator
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.ProductsListNavigator
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.ProductCardFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.InitDataByProduct
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.RealCardDataSet

class RelatedProductsListNavigator(
    val fragmentManager: FragmentManager,
    val containerId: Int,
    private val mappers: NavigationMappers,
    val mainMenu: MainMenu,
    val productCardNavigator: ProductCardNavigator,
) : BaseNavigator(), ProductsListNavigator {

    override fun openProductPage(product: EProduct) {
        // Builds a FULL card from the product with 0 as the second value. It starts with an empty
        // PriceItem, a null, and three false flags.
        val productCardFragment = ProductCardFragment.instance(
            RealCardDataSet(
                RealCardDataSet.Type.FULL,
                InitDataByProduct(product, 0),
                PriceItem.empty(),
                null,
                false,
                false,
                false
            )
        )

        // The card's own navigation goes through the supplied productCardNavigator, so it follows
        // that navigator's manager and container rather than this class's.
        productCardFragment.bindNavigator(productCardNavigator)
        productCardFragment.bindMainMenu(mainMenu)
        replaceFragmentWithAnimation(productCardFragment, fragmentManager, containerId)
    }

    override fun goToRelatedProductPricing(product: EProduct) {
        // Converts the product to the OEM item that the evaluation page takes as input.
        val oemItem: OEMItem = NavigationMappers.mapOEMItem(product)
        val fragment = EvaluationPageFragment()
        // Both the flag and the arguments bundle are set on the new fragment before it is
        // committed. Fragment arguments must be set before the fragment is added to a manager.
        fragment.isGoToProductCard = false
        fragment.arguments =
            EvaluationInitialDataSet(oemItem, EvaluationPageFragment.FragmentTypes.NEW_SEARCH).bundle
        replaceFragmentWithAnimation(fragment, fragmentManager, containerId)
    }

    override fun back() {
        fragmentManager.popBackStack()
    }
}
