/*
 * Configures the product card view for a card opened from an already loaded product and asks for
 * refreshed info about it. step routes each data set by its subtype to one of four prepare
 * methods. Each of these runs the base version, sets the evaluation block, actions mode and
 * counter mode by type, and reads name, brand, oem, image and expiry from data.product. The real,
 * changer and pricing paths hide the gallery only when the product has no main image, then send a
 * ProductCardDataByProduct request through refresh; the pseudo path sends none.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.handlers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem
import dratalia.ru.auto3n.modules.domain.ucase.product_card.dtos.ProductCardDataByProduct
import dratalia.ru.auto3n.modules.domain.ucase.product_card.dtos.ProductInfoData
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.ProductCardView
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.ChangerCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.InitDataByProduct
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.PricingCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.ProductCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.PseudoCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.RealCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.additional_actions.AdditionalActionsMode

class StateDataByProductHandler(
    private val data: InitDataByProduct,
    private val refresh: (arg: ProductInfoData) -> Unit
) : StateDataHandler() {

    /**
     * Same dispatch as the other handlers: the subtype picks the prepare method, and only its type
     * enum is passed on.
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
     * Gives false for any changer data set and for real ones of type FULL or NO_QUESTION, and true
     * for pseudo, pricing and the other real types; product expiry plays no part here.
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

    /**
     * After the base version runs, FULL sets the bottom block and ASK_AND_REPLACE only when the
     * product is not expired, so an expired product under FULL gets neither call. The other types
     * set the same block and mode as in the brand handler.
     */
    override fun prepareReal(viewState: ProductCardView, state: RealCardDataSet.Type) {
        super.prepareReal(viewState, state)

        when (state) {
            RealCardDataSet.Type.FULL -> {
                if (!data.product.isExpired) {
                    viewState.showBottomEvaluationBlock()
                    viewState.setAdditionalActionsMode(AdditionalActionsMode.ASK_AND_REPLACE)
                }
            }

            RealCardDataSet.Type.NO_CHANGER -> {
                viewState.showTopEvaluationBlock()
                viewState.setAdditionalActionsMode(AdditionalActionsMode.ASK)
            }

            RealCardDataSet.Type.NO_QUESTION -> {
                viewState.showBottomEvaluationBlock()
                viewState.setAdditionalActionsMode(AdditionalActionsMode.REPLACE)
            }

            RealCardDataSet.Type.LIGHT -> {
                viewState.showTopEvaluationBlock()
                viewState.setAdditionalActionsMode(AdditionalActionsMode.REVIEW)
            }

            else -> {} //ничего не делать
        }

        // With an empty mainImage, the gallery is hidden and the name comes from the product's own
        // name, brand and detail oem; with any image, neither call is made on this path.
        if (data.product.mainImage.isEmpty()) {
            viewState.hideGallery()
            viewState.showProductName(
                data.product.name,
                data.product.brand,
                data.product.detail.oem
            )
        }

        // The request passes the whole product plus data.expired, a separate flag from the
        // product.isExpired value checked above for FULL.
        refresh(
            ProductCardDataByProduct(
                product = data.product,
                agentId = agentId,
                expired = data.expired
            )
        )
    }

    /**
     * Always shows the product name, even when there is an image, but never hides the gallery and
     * sends no refresh; the counter goes to look mode.
     */
    override fun preparePseudo(viewState: ProductCardView, state: PseudoCardDataSet.Type) {
        super.preparePseudo(viewState, state)

        viewState.showProductName(data.product.name, data.product.brand, data.product.detail.oem)
        viewState.setCounterModeLook()
    }

    /**
     * Every changer type sets replace counter mode. FULL uses the top block with ASK_AND_REPORT,
     * NO_MISTAKES uses the bottom block with ASK, and LIGHT uses the bottom block with the actions
     * mode left untouched.
     */
    override fun prepareChanger(viewState: ProductCardView, state: ChangerCardDataSet.Type) {
        super.prepareChanger(viewState, state)

        when (state) {
            ChangerCardDataSet.Type.FULL -> {
                viewState.setAdditionalActionsMode(
                    AdditionalActionsMode.ASK_AND_REPORT
                )
                viewState.showTopEvaluationBlock()
                viewState.setCounterModeReplace()
            }

            ChangerCardDataSet.Type.NO_MISTAKES -> {
                viewState.setAdditionalActionsMode(
                    AdditionalActionsMode.ASK
                )
                viewState.showBottomEvaluationBlock()
                viewState.setCounterModeReplace()
            }

            ChangerCardDataSet.Type.LIGHT -> {
                viewState.showBottomEvaluationBlock()
                viewState.setCounterModeReplace()
            }

            else -> {} //ничего не делать
        }

        if (data.product.mainImage.isEmpty()) {
            viewState.hideGallery()
            viewState.showProductName(
                data.product.name,
                data.product.brand,
                data.product.detail.oem
            )
        }

        refresh(
            ProductCardDataByProduct(
                product = data.product,
                agentId = agentId,
                expired = data.expired
            )
        )
    }

    /**
     * Each pricing type shows the bottom block. FULL, NO_MISTAKES and LIGHT set ASK_AND_REPORT,
     * ASK and REVIEW respectively, and unlike the changer path no counter mode is set.
     */
    override fun preparePricing(viewState: ProductCardView, state: PricingCardDataSet.Type) {
        super.preparePricing(viewState, state)

        when (state) {
            PricingCardDataSet.Type.FULL -> {
                viewState.setAdditionalActionsMode(
                    AdditionalActionsMode.ASK_AND_REPORT
                )
                viewState.showBottomEvaluationBlock()
            }

            PricingCardDataSet.Type.NO_MISTAKES -> {
                viewState.setAdditionalActionsMode(
                    AdditionalActionsMode.ASK
                )
                viewState.showBottomEvaluationBlock()
            }

            PricingCardDataSet.Type.LIGHT -> {
                viewState.showBottomEvaluationBlock()
                viewState.setAdditionalActionsMode(AdditionalActionsMode.REVIEW)
            }

            else -> {} //ничего не делать
        }

        // Same image check as the real path, so a product with an image keeps its gallery and gets
        // no name call here.
        if (data.product.mainImage.isEmpty()) {
            viewState.hideGallery()
            viewState.showProductName(
                data.product.name,
                data.product.brand,
                data.product.detail.oem
            )
        }

        refresh(
            ProductCardDataByProduct(
                product = data.product,
                agentId = agentId,
                expired = data.expired
            )
        )
    }
}
