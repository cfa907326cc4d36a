/*
 * Configures the product card view for a card known by brand and oem, then asks for fuller product
 * info. step picks one of four prepare methods by the subtype of the incoming data set. Each
 * prepare method runs the base version, then sets the evaluation block position, the additional
 * actions mode and the counter mode for its type enum. Every prepare path hides the gallery and
 * shows a name built from brand and oem. All paths but the pseudo one then pass a request to the
 * refresh callback; visualizePrices is separate and only chooses the boolean sent to the view.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.handlers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem
import dratalia.ru.auto3n.modules.domain.ucase.product_card.dtos.ProductCardDataByBrand
import dratalia.ru.auto3n.modules.domain.ucase.product_card.dtos.ProductInfoData
import dratalia.ru.auto3n.modules.screens.data.models.product_card.Product
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.Detail
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.ProductCardView
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.ChangerCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.InitDataByBrand
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.PricingCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.ProductCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.PseudoCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.RealCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.additional_actions.AdditionalActionsMode

/**
 * Takes its brand and oem from data and the refresh callback that receives a
 * ProductCardDataByBrand from the real, changer and pricing paths; each of those calls sends one
 * request, so repeated step calls send repeated requests.
 */
class StateDataByBrandHandler(
    private val data: InitDataByBrand,
    private val refresh: (arg: ProductInfoData) -> Unit
) : StateDataHandler() {

    /**
     * Dispatches on the runtime subtype of dataSet and forwards only its type enum; a data set
     * that matches no branch leaves the view unchanged.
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
     * Sends false for every changer data set and for real ones of type FULL or NO_QUESTION, and
     * true for all others: pseudo and pricing data sets, and real ones of type NO_CHANGER or
     * LIGHT. For example, a RealCardDataSet of type LIGHT fails both real checks and reaches the
     * last branch with true.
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
     * Calls the base version first, then sets the block and the mode by type: FULL and NO_QUESTION
     * use the bottom evaluation block, while NO_CHANGER and LIGHT use the top one, each with its
     * own actions mode.
     */
    override fun prepareReal(viewState: ProductCardView, state: RealCardDataSet.Type) {
        super.prepareReal(viewState, state)

        when (state) {
            RealCardDataSet.Type.FULL -> {
                viewState.showBottomEvaluationBlock()
                viewState.setAdditionalActionsMode(AdditionalActionsMode.ASK_AND_REPLACE)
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

        // The display name is brand and oem joined by one space, so brand X and oem 123 show as "X
        // 123"; both parts are also passed on their own.
        viewState.showProductName("${data.brand} ${data.oem}", data.brand, data.oem)

        // The gallery is hidden on every prepare path of this class, whatever the type.
        viewState.hideGallery()

        // The request carries a Product built only from oem and brand, with a Detail built from
        // the same two values, so oem and brand appear three times in it.
        refresh(
            ProductCardDataByBrand(
                oem = data.oem,
                brand = data.brand,
                agentId = agentId,
                fakeProduct = Product(
                    oem = data.oem,
                    brand = data.brand,
                    detail = Detail(oem = data.oem, brand = data.brand)
                )
            )
        )
    }

    /**
     * Unlike the other paths, the pseudo path sets the counter to look mode and sends no refresh
     * request; state only reaches the base version.
     */
    override fun preparePseudo(viewState: ProductCardView, state: PseudoCardDataSet.Type) {
        super.preparePseudo(viewState, state)

        viewState.hideGallery()
        viewState.showProductName("${data.brand} ${data.oem}", data.brand, data.oem)
        viewState.setCounterModeLook()
    }

    /**
     * Every changer type sets the counter to replace mode. FULL puts the block on top with
     * ASK_AND_REPORT, NO_MISTAKES puts it at the bottom with ASK, and LIGHT leaves the actions
     * mode untouched.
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

        viewState.hideGallery()
        viewState.showProductName("${data.brand} ${data.oem}", data.brand, data.oem)

        refresh(
            ProductCardDataByBrand(
                oem = data.oem,
                brand = data.brand,
                agentId = agentId,
                fakeProduct = Product(
                    oem = data.oem,
                    brand = data.brand,
                    detail = Detail(oem = data.oem, brand = data.brand)
                )
            )
        )
    }

    /**
     * All three pricing types use the bottom evaluation block and leave the counter mode
     * untouched; only the actions mode differs: ASK_AND_REPORT, ASK or REVIEW.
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

        viewState.hideGallery()
        viewState.showProductName("${data.brand} ${data.oem}", data.brand, data.oem)

        // Ends with the same brand-based request as the real and changer paths, after the view has
        // been set up.
        refresh(
            ProductCardDataByBrand(
                oem = data.oem,
                brand = data.brand,
                agentId = agentId,
                fakeProduct = Product(
                    oem = data.oem,
                    brand = data.brand,
                    detail = Detail(oem = data.oem, brand = data.brand)
                )
            )
        )
    }
}
