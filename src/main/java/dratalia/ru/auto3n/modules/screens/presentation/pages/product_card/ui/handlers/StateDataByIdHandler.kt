/*
 * Sets up the product card for a card opened with InitDataById. step sorts each data set by its
 * subtype into the matching prepare method, and visualizePrices picks the boolean for the view's
 * price display from the data set's subtype and type.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.handlers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem
import dratalia.ru.auto3n.modules.domain.ucase.product_card.dtos.ProductInfoData
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.ProductCardView
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.ChangerCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.InitDataById
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.PricingCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.ProductCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.PseudoCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.RealCardDataSet

class StateDataByIdHandler(
    private val data: InitDataById,
    private val refresh: (arg: ProductInfoData) -> Unit
) : StateDataHandler() {

    /**
     * Forwards the type enum of a pseudo, real, changer or pricing data set to the prepare method
     * for that kind; a data set that matches none of these branches causes no call.
     */
    override fun step(viewState: ProductCardView, dataSet: ProductCardDataSet) {

        when (dataSet) {
            is PseudoCardDataSet -> {
                preparePseudo(viewState, dataSet.type)
            }

            is RealCardDataSet -> {
                prepareReal(viewState, dataSet.type)
            }

            is ChangerCardDataSet -> {
                prepareChanger(viewState, dataSet.type)
            }

            is PricingCardDataSet -> {
                preparePricing(viewState, dataSet.type)
            }
        }
    }

    /**
     * Chooses the same flags as the brand and product handlers: false for any changer data set and
     * for real ones of type FULL or NO_QUESTION, and true otherwise. So a pricing data set of any
     * type gets true, as does a real one of type NO_CHANGER.
     */
    override fun visualizePrices(
        viewState: ProductCardView,
        dataSet: ProductCardDataSet,
        priceItem: EPriceItem
    ) {
        if (dataSet is ChangerCardDataSet) {
            viewState.visualizePrices(false, priceItem)

        } else if (dataSet is RealCardDataSet && dataSet.type == RealCardDataSet.Type.FULL) {
            viewState.visualizePrices(false, priceItem)

        } else if (dataSet is RealCardDataSet && dataSet.type == RealCardDataSet.Type.NO_QUESTION) {
            viewState.visualizePrices(false, priceItem)

        } else {
            viewState.visualizePrices(true, priceItem)
        }
    }

    override fun prepareReal(viewState: ProductCardView, state: RealCardDataSet.Type) {
        super.prepareReal(viewState, state)

        TODO("Not yet implemented")
    }

    override fun preparePseudo(viewState: ProductCardView, state: PseudoCardDataSet.Type) {
        super.preparePseudo(viewState, state)

        TODO("Not yet implemented")
    }

    override fun prepareChanger(viewState: ProductCardView, state: ChangerCardDataSet.Type) {
        super.prepareChanger(viewState, state)

        TODO("Not yet implemented")
    }

    override fun preparePricing(viewState: ProductCardView, state: PricingCardDataSet.Type) {
        super.preparePricing(viewState, state)

        TODO("Not yet implemented")
    }
}
