/*
 * Records each ProductsView call as a Moxy command so a presenter can drive the view whether or
 * not one is attached. Every override follows the same steps: build the command, let viewCommands
 * apply its strategy, stop when no view is attached, otherwise call the same method on each
 * attached view and then report the command as applied. Commands still queued are replayed through
 * their apply methods on views that attach later.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.list.ui

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ProductsView$$State` : MvpViewState<ProductsView>(), ProductsView {

    override fun initViews(mode: ProductsListFragment.PageMode) {
        val command = InitViewsCommand(mode)
        // beforeApply runs before the attach check, so the strategy queues the command even when
        // no view is present to receive it.
        viewCommands.beforeApply(command)
        // With no view the call ends here; the queued command is what later reaches a view.
        if (hasNotView()) {
            return
        }
        // Every attached view gets the call directly with the same argument, not through the
        // command's apply.
        for (view in views) {
            view.initViews(mode)
        }
        // afterApply lets the strategy keep or drop the command now that it has been delivered.
        viewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingleStrategy only the latest command of this kind is kept, so a view that
     * attaches gets the last page mode rather than each one sent.
     */
    inner class InitViewsCommand(val mode: ProductsListFragment.PageMode): ViewCommand<ProductsView>("initViews", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProductsView) {
            view.initViews(mode)
        }
    }

    override fun setProductsList(products: List<EProduct>) {
        val command = SetProductsListCommand(products)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setProductsList(products)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The list is held by reference in the command, so a replay shows the same list object that
     * was passed in.
     */
    inner class SetProductsListCommand(val products: List<EProduct>): ViewCommand<ProductsView>("setProductsList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProductsView) {
            view.setProductsList(products)
        }
    }

    override fun setBasketData(inBasket: List<String>) {
        val command = SetBasketDataCommand(inBasket)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setBasketData(inBasket)
        }
        viewCommands.afterApply(command)
    }

    inner class SetBasketDataCommand(val inBasket: List<String>): ViewCommand<ProductsView>("setBasketData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProductsView) {
            view.setBasketData(inBasket)
        }
    }

    override fun goToProductPage(product: EProduct) {
        val command = GoToProductPageCommand(product)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.goToProductPage(product)
        }
        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy delivers the navigation once, so a view that reattaches does not
     * open the product page again.
     */
    inner class GoToProductPageCommand(val product: EProduct): ViewCommand<ProductsView>("goToProductPage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProductsView) {
            view.goToProductPage(product)
        }
    }

    override fun goToProductPage(position: Int) {
        // The 1 suffix separates this command class from the EProduct overload, while both carry
        // the tag goToProductPage.
        val command = GoToProductPage1Command(position)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.goToProductPage(position)
        }
        viewCommands.afterApply(command)
    }

    inner class GoToProductPage1Command(val position: Int): ViewCommand<ProductsView>("goToProductPage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProductsView) {
            view.goToProductPage(position)
        }
    }

    override fun goToRelatedProductPricing(product: EProduct) {
        val command = GoToRelatedProductPricingCommand(product)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.goToRelatedProductPricing(product)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Runs once like the other navigation commands and is not replayed after delivery.
     */
    inner class GoToRelatedProductPricingCommand(val product: EProduct): ViewCommand<ProductsView>("goToRelatedProductPricing", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProductsView) {
            view.goToRelatedProductPricing(product)
        }
    }

}
