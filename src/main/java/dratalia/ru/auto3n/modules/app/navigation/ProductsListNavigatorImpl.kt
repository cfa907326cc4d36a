/*
 * Opens product pages by posting a Message to the root activity's Handler, not by making a
 * fragment transaction itself. Back pops that handler's fragment manager.
 */
package dratalia.ru.auto3n.modules.app.navigation

import android.os.Message

import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler
import dratalia.ru.auto3n.modules.app.controllers.pages.product_card_page.ProductCardPresenter
import dratalia.ru.auto3n.modules.app.enums.PageStates
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.ProductCardInitialDataSet
import dratalia.ru.auto3n.modules.app.to_delete.Mappers
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.ProductsListNavigator

class ProductsListNavigatorImpl(val rootActivityHandler: RootActivityHandler) : BaseNavigator(),
    ProductsListNavigator {

    /**
     * Wraps the product, mapped to an OEMItem under the key "ITEM", in a ProductCardInitialDataSet
     * marked FROM_PRODUCT_LIST. That data set is sent as the message object.
     */
    override fun openProductPage(product: EProduct) {
        val message = Message()

        // Request code handled by RootActivityHandler to show the product card page
        message.what = PageStates.PS_PRODUCT_CARD_PAGE_FRAGMENT

        val data = HashMap<String, OEMItem>().apply {
            this["ITEM"] = Mappers.mapEProductToOEMItem(product)
        }
        message.obj = ProductCardInitialDataSet(
            data,
            ProductCardPresenter.FragmentTypes.FROM_PRODUCT_LIST
        )

        // sendMessage queues the message on the handler's looper, so the card page opens after
        // this method returns.
        rootActivityHandler.sendMessage(message)
    }

    override fun goToRelatedProductPricing(product: EProduct) {

    }

    /**
     * Pops through the handler's fragment manager.
     */
    override fun back() {
        rootActivityHandler.fragmentManager.popBackStack()
    }

    override fun drop() {
    }

    override fun dropTo(id: Int) {
    }

    override fun goTo(id: Int) {
    }

    override fun goTo(id: Int, dataSet: DataSet) {
    }
}
