/*
 * Declares the product-list screen's view contract for Moxy, where the interface-level strategy
 * makes state setters replay only their latest value and each navigation method overrides it to
 * run once.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.list.ui

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Applies to initViews, setProductsList and setBasketData, which carry no annotation of their own.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface ProductsView : MvpView {

    fun initViews(mode: ProductsListFragment.PageMode)
    fun setProductsList(products: List<EProduct>)
    fun setBasketData(inBasket: List<String>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToProductPage(product: EProduct)

    /**
     * Overload taking a list position, and the generated state gives it its own command class.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToProductPage(position: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToRelatedProductPricing(product: EProduct)

}
