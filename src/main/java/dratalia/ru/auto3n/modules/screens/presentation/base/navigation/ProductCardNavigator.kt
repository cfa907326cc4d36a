/*
 * Product card navigation on top of Navigator. Most goTo methods take a DataSet describing the
 * target, while goToRelatedProductsList and openRelatedProductPricing take products directly.
 * Dialog openers take a Context or Activity to show in and a ProductCardDialogsCallback to report
 * to.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.navigation

import android.app.Activity
import android.content.Context
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shopProfile.EShopProfile
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.ProductCardDialogsCallback

interface ProductCardNavigator : Navigator {

    fun dropToBasket()

    fun goToAnotherOffers(dataSet: DataSet)

    fun goToDescriptionInfo(dataSet: DataSet)

    fun goToUsageInfo(dataSet: DataSet)

    fun goToReviews(dataSet: DataSet)

    fun goToCreateReview(dataSet: DataSet)

    fun goToRelatedProductsList(list: List<EProduct>)

    fun goToReplaceInBasket(dataSet: DataSet)

    /**
     * Unlike the other dialog openers, this one takes an Activity rather than a Context.
     */
    fun openAskQuestionDialog(dataSet: DataSet, activity: Activity)

    fun openLoyaltyInfo(callback: ProductCardDialogsCallback)


    fun openRelatedProductPricing(product: EProduct)

    fun openDeliveryDateDialog(
        context: Context,
        callBack: ProductCardDialogsCallback,
    )

    fun openReturnPolicyDialog(context: Context, callBack: ProductCardDialogsCallback)

    fun openUsedInfoScreen(
        dataSet: DataSet,
        context: Context,
        callBack: ProductCardDialogsCallback,
    )

    fun openWrongAnalogDialog(
        dataSet: DataSet,
        context: Context,
        callBack: ProductCardDialogsCallback,
    )

    fun openSelfOrderInfo(callback: ProductCardDialogsCallback)

    fun goToApplicability(dataSet: DataSet)

    /**
     * The only opener that also needs the shop profile.
     */
    fun openDisableDeliveryDialog(
        context: Context,
        callBack: ProductCardDialogsCallback,
        shopProfile: EShopProfile,
    )

    fun goToPromotionProducts(dataSet: DataSet)
}
