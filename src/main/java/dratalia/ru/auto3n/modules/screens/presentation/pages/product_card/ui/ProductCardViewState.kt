/*
 * Implements ProductCardView as a Moxy view state that records each call as a command object and
 * forwards it to every attached view. Each override builds its command and passes it to
 * viewCommands.beforeApply, where the command's strategy places it in the replay queue. It then
 * returns early if no view is attached; otherwise it calls the same method on each view and
 * finishes with viewCommands.afterApply. AddToEndSingleStrategy commands replace a queued command
 * of the same class and stay for replay. OneExecutionStateStrategy commands are removed in
 * afterApply, or after their first replay when none was attached. The inner command classes keep
 * the call arguments and reissue the call from apply when Moxy replays the queue to a view.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui

import java.util.Date

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EDiscountInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EMarketingActionInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shopProfile.EShopProfile
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItemContextInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ProductCardPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto.ProductCardDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.helpers.additional_actions.AdditionalActionsMode

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * MvpViewState supplies the attached views, hasNotView() and the viewCommands queue. Implementing
 * ProductCardView lets this object stand wherever the view is expected, and every override below
 * repeats the same four steps.
 */
class `ProductCardView$$State` : MvpViewState<ProductCardView>(), ProductCardView {

    /**
     * Trace shared by every override. With no view attached, beforeApply queues the command and
     * the method returns before the loop, and Moxy replays the queued command to the next view
     * that attaches. With two views attached, both receive enableActions() before afterApply runs.
     */
    override fun enableActions() {
        val command = EnableActionsCommand()
        // Recording must come before the attached-view check so that calls made while the screen
        // is detached are still queued. Moving this below the return would lose those calls.
        viewCommands.beforeApply(command)
        // Returning here also skips afterApply. For run-once commands this is what keeps them
        // queued until a view arrives.
        if (hasNotView()) {
            return
        }
        // Each currently attached view receives the call directly. The command's apply is not used
        // on this path, only during replay.
        for (view in views) {
            view.enableActions()
        }
        // For this replayed strategy afterApply leaves the queue as it is, so the command remains
        // available to views that attach later.
        viewCommands.afterApply(command)
    }

    /**
     * Combined trace with enableActions: calls enable, disable, enable leave the queue as disable
     * followed by the new enable. The repeated enable removed its old entry and went to the end,
     * so a reattached view ends up enabled.
     */
    override fun disableActions() {
        val command = DisableActionsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.disableActions()
        }
        viewCommands.afterApply(command)
    }

    /**
     * showScheme and hideScheme use different command classes, so neither removes the other from
     * the queue. Replay runs them in queue order, and the one called last decides visibility.
     */
    override fun showScheme() {
        val command = ShowSchemeCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showScheme()
        }
        viewCommands.afterApply(command)
    }

    override fun hideScheme() {
        val command = HideSchemeCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideScheme()
        }
        viewCommands.afterApply(command)
    }

    /**
     * This call uses the replayed default strategy. It is therefore applied again to each view
     * that attaches while the command is still queued.
     */
    override fun hideInputKeyboard() {
        val command = HideInputKeyboardCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideInputKeyboard()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Queued like any state call. A view attaching later receives initViews during replay, at its
     * position in the queue relative to the data calls around it.
     */
    override fun initViews() {
        val command = InitViewsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.initViews()
        }
        viewCommands.afterApply(command)
    }

    /**
     * No opposite command exists in this class, so once queued this stays in the replay queue. A
     * later setUnavailable call only moves it to the end.
     */
    override fun setUnavailable() {
        val command = SetUnavailableCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setUnavailable()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command keeps the EPriceItem it was given. A second call replaces the queued command, so
     * replay passes only the newest item.
     */
    override fun initAvailabilityInfo(data: EPriceItem) {
        val command = InitAvailabilityInfoCommand(data)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.initAvailabilityInfo(data)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command stores the list reference it receives, so replay hands that same list object to
     * the view.
     */
    override fun initAttributes(list: List<EAttribute>) {
        val command = InitAttributesCommand(list)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.initAttributes(list)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Product and data set share one command, so a new call replaces both together and they are
     * never replayed from different calls.
     */
    override fun updateActionsBlock(product: EProduct, dataSet: ProductCardDataSet) {
        val command = UpdateActionsBlockCommand(product, dataSet)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.updateActionsBlock(product, dataSet)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Example: calls with 3 and then 5 leave one queued command holding 5. A view attaching
     * afterwards receives only 5.
     */
    override fun updateActionBlockReviews(reviewsCount: Int) {
        val command = UpdateActionBlockReviewsCommand(reviewsCount)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.updateActionBlockReviews(reviewsCount)
        }
        viewCommands.afterApply(command)
    }

    /**
     * hideGallery and initGallery are separate commands. If both were called, replay applies them
     * in queue order, with the more recently called one last.
     */
    override fun hideGallery() {
        val command = HideGalleryCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideGallery()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The images list is forwarded unchanged, including when it is empty. This class checks none
     * of its arguments.
     */
    override fun initGallery(images: List<String>) {
        val command = InitGalleryCommand(images)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.initGallery(images)
        }
        viewCommands.afterApply(command)
    }

    /**
     * All three strings travel in one command, so replay repeats the most recent triple as a
     * whole.
     */
    override fun showProductName(name: String, brand: String, oem: String) {
        val command = ShowProductNameCommand(name, brand, oem)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showProductName(name, brand, oem)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Same pairing as the scheme toggles: showShare and hideShare can both be queued, and the
     * later call wins on replay.
     */
    override fun showShare() {
        val command = ShowShareCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showShare()
        }
        viewCommands.afterApply(command)
    }

    override fun hideShare() {
        val command = HideShareCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideShare()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The Boolean and the price item are replaced together. After calls (true, a) and then (false,
     * b), only (false, b) replays.
     */
    override fun visualizePrices(simple: Boolean, priceItem: EPriceItem) {
        val command = VisualizePricesCommand(simple, priceItem)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.visualizePrices(simple, priceItem)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The contract and self-order discount views use separate command classes. Calling one does
     * not remove the other, so a reattached view can receive both.
     */
    override fun visualizeDiscountAsContract(discountInfo: EDiscountInfo) {
        val command = VisualizeDiscountAsContractCommand(discountInfo)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.visualizeDiscountAsContract(discountInfo)
        }
        viewCommands.afterApply(command)
    }

    override fun visualizeDiscountAsSelfOrder(discountInfo: EDiscountInfo) {
        val command = VisualizeDiscountAsSelfOrderCommand(discountInfo)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.visualizeDiscountAsSelfOrder(discountInfo)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Replayed state holding the latest marketing action info. It is unrelated to the run-once
     * goToPromotionProducts, which takes the same info type.
     */
    override fun visualizePromotions(marketingActionInfo: EMarketingActionInfo) {
        val command = VisualizePromotionsCommand(marketingActionInfo)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.visualizePromotions(marketingActionInfo)
        }
        viewCommands.afterApply(command)
    }

    /**
     * commentsCountAsWritable and commentsCountAsCount are distinct commands. When both are
     * queued, replay ends with whichever was called last.
     */
    override fun commentsCountAsWritable() {
        val command = CommentsCountAsWritableCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.commentsCountAsWritable()
        }
        viewCommands.afterApply(command)
    }

    override fun commentsCountAsCount(count: Int) {
        val command = CommentsCountAsCountCommand(count)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.commentsCountAsCount(count)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Only the newest score replays. A score of 0.0 is queued and forwarded like any other value.
     */
    override fun setScore(score: Double) {
        val command = SetScoreCommand(score)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setScore(score)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Example: quantities 1, 2 and 0 in turn leave one command holding 0, which a reattached view
     * receives.
     */
    override fun setInCartQuantity(quantity: Int) {
        val command = SetInCartQuantityCommand(quantity)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setInCartQuantity(quantity)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Unlike the show/hide pairs, both states travel in one command through its Boolean. A later
     * false replaces an earlier true, and only the last value replays.
     */
    override fun disableCountUpBtn(disable: Boolean) {
        val command = DisableCountUpBtnCommand(disable)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.disableCountUpBtn(disable)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Only the latest amount is kept for replay. Zero or negative values pass through unchanged.
     */
    override fun setUsedLimitAmount(amount: Int) {
        val command = SetUsedLimitAmountCommand(amount)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setUsedLimitAmount(amount)
        }
        viewCommands.afterApply(command)
    }

    /**
     * One command carries both the loading and not-loading states. A view attaching mid-load
     * receives true until a false call replaces it.
     */
    override fun setToBasketCounterLoading(loading: Boolean) {
        val command = SetToBasketCounterLoadingCommand(loading)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setToBasketCounterLoading(loading)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The two evaluation-block calls have no hide counterpart here. Once queued they keep
     * replaying, and only a repeated call changes their order.
     */
    override fun showBottomEvaluationBlock() {
        val command = ShowBottomEvaluationBlockCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showBottomEvaluationBlock()
        }
        viewCommands.afterApply(command)
    }

    override fun showTopEvaluationBlock() {
        val command = ShowTopEvaluationBlockCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showTopEvaluationBlock()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The six counter-mode setters each use their own command class. Add, then Counter, then Add
     * leaves Counter followed by the new Add in the queue, so replay finishes in Add mode.
     */
    override fun setCounterModeAdd() {
        val command = SetCounterModeAddCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setCounterModeAdd()
        }
        viewCommands.afterApply(command)
    }

    override fun setCounterModeCounter() {
        val command = SetCounterModeCounterCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setCounterModeCounter()
        }
        viewCommands.afterApply(command)
    }

    override fun setCounterModeReplace() {
        val command = SetCounterModeReplaceCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setCounterModeReplace()
        }
        viewCommands.afterApply(command)
    }

    override fun setCounterModeReturn() {
        val command = SetCounterModeReturnCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setCounterModeReturn()
        }
        viewCommands.afterApply(command)
    }

    override fun setCounterModeLook() {
        val command = SetCounterModeLookCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setCounterModeLook()
        }
        viewCommands.afterApply(command)
    }

    override fun setCounterModeNone() {
        val command = SetCounterModeNoneCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setCounterModeNone()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The data set and price item are replaced as a pair. They are independent of the separately
     * queued visualizePrices command.
     */
    override fun updateAdditionalPricingBlock(dataSet: ProductCardDataSet, priceItem: EPriceItem) {
        val command = UpdateAdditionalPricingBlockCommand(dataSet, priceItem)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.updateAdditionalPricingBlock(dataSet, priceItem)
        }
        viewCommands.afterApply(command)
    }

    /**
     * First run-once command. afterApply removes it once every attached view has opened the page.
     * With no view attached it waits in the queue and is removed after its first replay.
     */
    override fun showFullScreenGalleryPage(
        position: Int,
        images: List<String>,
        productLink: String,
    ) {
        // The default for productLink belongs to the interface declaration, so this override
        // receives whatever value the caller passed or defaulted.
        val command = ShowFullScreenGalleryPageCommand(position, images, productLink)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showFullScreenGalleryPage(position, images, productLink)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Run-once commands are appended, not deduplicated. Two calls made while detached both stay
     * queued, and the info screen opens twice on the next attach.
     */
    override fun openLoyaltyInfo() {
        val command = OpenLoyaltyInfoCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.openLoyaltyInfo()
        }
        viewCommands.afterApply(command)
    }

    override fun openSelfOrderInfo() {
        val command = OpenSelfOrderInfoCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.openSelfOrderInfo()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Product and amount are captured at call time. A delayed replay uses those values, not ones
     * current at attach time.
     */
    override fun openAskQuestionDialog(product: EProduct, amount: Int) {
        val command = OpenAskQuestionDialogCommand(product, amount)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.openAskQuestionDialog(product, amount)
        }
        viewCommands.afterApply(command)
    }

    override fun openWrongAnalogReporting(product: EProduct) {
        val command = OpenWrongAnalogReportingCommand(product)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.openWrongAnalogReporting(product)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Run-once navigation. Recreating a view after this call does not send the user to
     * authorization again.
     */
    override fun goToAuthorization() {
        val command = GoToAuthorizationCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.goToAuthorization()
        }
        viewCommands.afterApply(command)
    }

    override fun goToReviews(product: EProduct) {
        val command = GoToReviewsCommand(product)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.goToReviews(product)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The nullable category id is stored and forwarded as it is; null is passed on without any
     * check here.
     */
    override fun goToEvaluation(product: EProduct, amount: Int, gcsCategoryId: Long?) {
        val command = GoToEvaluationCommand(product, amount, gcsCategoryId)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.goToEvaluation(product, amount, gcsCategoryId)
        }
        viewCommands.afterApply(command)
    }

    override fun goToCreateReview(product: EProduct) {
        val command = GoToCreateReviewCommand(product)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.goToCreateReview(product)
        }
        viewCommands.afterApply(command)
    }

    /**
     * All three arguments are captured in one run-once command, so a delayed replay sends the
     * values from the original call.
     */
    override fun goToPromotionProducts(
        productTypeId: Long,
        applicabilityGroup: Long,
        marketingAction: EMarketingActionInfo,
    ) {
        val command = GoToPromotionProductsCommand(productTypeId, applicabilityGroup, marketingAction)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.goToPromotionProducts(productTypeId, applicabilityGroup, marketingAction)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Run-once, so the replace screen opens once per call even if the view is recreated later.
     */
    override fun goToReplaceItemInBasket(product: EProduct, amount: Int) {
        val command = GoToReplaceItemInBasketCommand(product, amount)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.goToReplaceItemInBasket(product, amount)
        }
        viewCommands.afterApply(command)
    }

    override fun goToScheme(contextInfo: ECartItemContextInfo) {
        val command = GoToSchemeCommand(contextInfo)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.goToScheme(contextInfo)
        }
        viewCommands.afterApply(command)
    }

    override fun openDisableDeliveryDialog(shopProfile: EShopProfile) {
        val command = OpenDisableDeliveryDialogCommand(shopProfile)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.openDisableDeliveryDialog(shopProfile)
        }
        viewCommands.afterApply(command)
    }

    override fun goBack() {
        // Like the navigation calls around it, goBack runs once. If no view is attached it waits
        // for the next attached view and is then removed.
        val command = GoBackCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.goBack()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Replayed state amid run-once calls. The newest mode replaces the earlier queued one, so a
     * reattached view gets the last mode only.
     */
    override fun setAdditionalActionsMode(mode: AdditionalActionsMode) {
        val command = SetAdditionalActionsModeCommand(mode)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setAdditionalActionsMode(mode)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command holds the Date object it was given, not a copy. Run-once, so it is removed after
     * delivery.
     */
    override fun usedInfoBtnClick(product: EProduct, date: Date) {
        val command = UsedInfoBtnClickCommand(product, date)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.usedInfoBtnClick(product, date)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each call queues its own share command. Two quick calls while detached produce two share
     * actions on attach.
     */
    override fun shareProduct(url: String) {
        val command = ShareProductCommand(url)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.shareProduct(url)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The Boolean is delivered once and then dropped, so the message is not shown again to a
     * recreated view.
     */
    override fun showMessageWrongAnalogWithError(error: Boolean) {
        val command = ShowMessageWrongAnalogWithErrorCommand(error)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showMessageWrongAnalogWithError(error)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Run-once notification. If it fires while detached, the next attaching view receives it once
     * during replay.
     */
    override fun onItemReplaced() {
        val command = OnItemReplacedCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.onItemReplaced()
        }
        viewCommands.afterApply(command)
    }

    override fun showOverMaxQuantityMessage() {
        val command = ShowOverMaxQuantityMessageCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showOverMaxQuantityMessage()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Replayed, unlike the two related-product navigations that follow. The latest products list
     * is restored on reattach.
     */
    override fun showRelatedProducts(products: List<EProduct>) {
        val command = ShowRelatedProductsCommand(products)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showRelatedProducts(products)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Run-once navigation for a single related product. Afterwards it leaves no trace in the
     * queue.
     */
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

    override fun goToRelatedList(list: List<EProduct>) {
        val command = GoToRelatedListCommand(list)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.goToRelatedList(list)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The type argument travels with the command. A second show call with a different type
     * replaces the first.
     */
    override fun showApplicabilityButton(type: ProductCardPresenter.ApplicabilityType) {
        val command = ShowApplicabilityButtonCommand(type)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showApplicabilityButton(type)
        }
        viewCommands.afterApply(command)
    }

    override fun hideApplicabilityButton() {
        val command = HideApplicabilityButtonCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideApplicabilityButton()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Navigation calls taking a DataSet are run-once, while the matching show/hide button calls
     * are replayed state.
     */
    override fun goToApplicability(dataSet: DataSet) {
        val command = GoToApplicabilityCommand(dataSet)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.goToApplicability(dataSet)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Description button visibility follows the same pairing rule: the later of show and hide is
     * applied last on replay.
     */
    override fun showDescriptionButton() {
        val command = ShowDescriptionButtonCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showDescriptionButton()
        }
        viewCommands.afterApply(command)
    }

    override fun hideDescriptionButton() {
        val command = HideDescriptionButtonCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideDescriptionButton()
        }
        viewCommands.afterApply(command)
    }

    override fun goToDescriptionInfo(dataSet: DataSet) {
        val command = GoToDescriptionInfoCommand(dataSet)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.goToDescriptionInfo(dataSet)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Usage button toggles mirror the description ones. Both commands may be queued, and queue
     * order settles the outcome.
     */
    override fun showUsageButton() {
        val command = ShowUsageButtonCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showUsageButton()
        }
        viewCommands.afterApply(command)
    }

    override fun hideUsageButton() {
        val command = HideUsageButtonCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideUsageButton()
        }
        viewCommands.afterApply(command)
    }

    override fun goToUsageInfo(dataSet: DataSet) {
        val command = GoToUsageInfoCommand(dataSet)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.goToUsageInfo(dataSet)
        }
        viewCommands.afterApply(command)
    }

    /**
     * showProgress and hideProgress are separate replayed commands. A view attaching during
     * loading gets progress shown if showProgress was called more recently.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showProgress()
        }
        viewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideProgress()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Content visibility uses its own pair, so the progress and content toggles are replayed
     * independently.
     */
    override fun showContent() {
        val command = ShowContentCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showContent()
        }
        viewCommands.afterApply(command)
    }

    override fun hideContent() {
        val command = HideContentCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideContent()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each command passes the method name as its tag and a strategy class to ViewCommand. Because
     * AddToEndSingleStrategy finds the entry to replace by command class, each method needs its
     * own class.
     */
    inner class EnableActionsCommand :
        ViewCommand<ProductCardView>("enableActions", AddToEndSingleStrategy::class.java) {
        /**
         * Moxy calls apply when replaying the queue to an attaching view. The loop in the outer
         * method calls the views directly instead.
         */
        override fun apply(mvpView: ProductCardView) {
            mvpView.enableActions()
        }
    }

    inner class DisableActionsCommand :
        ViewCommand<ProductCardView>("disableActions", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.disableActions()
        }
    }

    inner class ShowSchemeCommand :
        ViewCommand<ProductCardView>("showScheme", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.showScheme()
        }
    }

    inner class HideSchemeCommand :
        ViewCommand<ProductCardView>("hideScheme", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.hideScheme()
        }
    }

    inner class HideInputKeyboardCommand :
        ViewCommand<ProductCardView>("hideInputKeyboard", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.hideInputKeyboard()
        }
    }

    inner class InitViewsCommand :
        ViewCommand<ProductCardView>("initViews", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.initViews()
        }
    }

    inner class SetUnavailableCommand :
        ViewCommand<ProductCardView>("setUnavailable", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.setUnavailable()
        }
    }

    /**
     * Constructor parameters are kept as fields so that apply can repeat the exact call during
     * replay.
     */
    inner class InitAvailabilityInfoCommand(val data: EPriceItem) :
        ViewCommand<ProductCardView>("initAvailabilityInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.initAvailabilityInfo(data)
        }
    }

    inner class InitAttributesCommand(val list: List<EAttribute>) :
        ViewCommand<ProductCardView>("initAttributes", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.initAttributes(list)
        }
    }

    inner class UpdateActionsBlockCommand(val product: EProduct, val dataSet: ProductCardDataSet) :
        ViewCommand<ProductCardView>("updateActionsBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.updateActionsBlock(product, dataSet)
        }
    }

    inner class UpdateActionBlockReviewsCommand(val reviewsCount: Int) :
        ViewCommand<ProductCardView>("updateActionBlockReviews", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.updateActionBlockReviews(reviewsCount)
        }
    }

    inner class HideGalleryCommand :
        ViewCommand<ProductCardView>("hideGallery", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.hideGallery()
        }
    }

    inner class InitGalleryCommand(val images: List<String>) :
        ViewCommand<ProductCardView>("initGallery", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.initGallery(images)
        }
    }

    inner class ShowProductNameCommand(val name: String, val brand: String, val oem: String) :
        ViewCommand<ProductCardView>("showProductName", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.showProductName(name, brand, oem)
        }
    }

    inner class ShowShareCommand :
        ViewCommand<ProductCardView>("showShare", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.showShare()
        }
    }

    inner class HideShareCommand :
        ViewCommand<ProductCardView>("hideShare", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.hideShare()
        }
    }

    /**
     * The strategy class here is what the queue uses; the interface annotation is not consulted.
     * Changing one without the other makes them disagree.
     */
    inner class VisualizePricesCommand(val simple: Boolean, val priceItem: EPriceItem) :
        ViewCommand<ProductCardView>("visualizePrices", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.visualizePrices(simple, priceItem)
        }
    }

    inner class VisualizeDiscountAsContractCommand(val discountInfo: EDiscountInfo) :
        ViewCommand<ProductCardView>("visualizeDiscountAsContract", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.visualizeDiscountAsContract(discountInfo)
        }
    }

    inner class VisualizeDiscountAsSelfOrderCommand(val discountInfo: EDiscountInfo) :
        ViewCommand<ProductCardView>("visualizeDiscountAsSelfOrder", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.visualizeDiscountAsSelfOrder(discountInfo)
        }
    }

    inner class VisualizePromotionsCommand(val marketingActionInfo: EMarketingActionInfo) :
        ViewCommand<ProductCardView>("visualizePromotions", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.visualizePromotions(marketingActionInfo)
        }
    }

    inner class CommentsCountAsWritableCommand :
        ViewCommand<ProductCardView>("commentsCountAsWritable", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.commentsCountAsWritable()
        }
    }

    inner class CommentsCountAsCountCommand(val count: Int) :
        ViewCommand<ProductCardView>("commentsCountAsCount", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.commentsCountAsCount(count)
        }
    }

    inner class SetScoreCommand(val score: Double) :
        ViewCommand<ProductCardView>("setScore", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.setScore(score)
        }
    }

    inner class SetInCartQuantityCommand(val quantity: Int) :
        ViewCommand<ProductCardView>("setInCartQuantity", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.setInCartQuantity(quantity)
        }
    }

    inner class DisableCountUpBtnCommand(val disable: Boolean) :
        ViewCommand<ProductCardView>("disableCountUpBtn", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.disableCountUpBtn(disable)
        }
    }

    inner class SetUsedLimitAmountCommand(val amount: Int) :
        ViewCommand<ProductCardView>("setUsedLimitAmount", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.setUsedLimitAmount(amount)
        }
    }

    inner class SetToBasketCounterLoadingCommand(val loading: Boolean) :
        ViewCommand<ProductCardView>("setToBasketCounterLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.setToBasketCounterLoading(loading)
        }
    }

    inner class ShowBottomEvaluationBlockCommand :
        ViewCommand<ProductCardView>("showBottomEvaluationBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.showBottomEvaluationBlock()
        }
    }

    inner class ShowTopEvaluationBlockCommand :
        ViewCommand<ProductCardView>("showTopEvaluationBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.showTopEvaluationBlock()
        }
    }

    /**
     * First of six counter-mode commands. Their distinct classes are why switching modes
     * accumulates entries instead of replacing one.
     */
    inner class SetCounterModeAddCommand :
        ViewCommand<ProductCardView>("setCounterModeAdd", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.setCounterModeAdd()
        }
    }

    inner class SetCounterModeCounterCommand :
        ViewCommand<ProductCardView>("setCounterModeCounter", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.setCounterModeCounter()
        }
    }

    inner class SetCounterModeReplaceCommand :
        ViewCommand<ProductCardView>("setCounterModeReplace", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.setCounterModeReplace()
        }
    }

    inner class SetCounterModeReturnCommand :
        ViewCommand<ProductCardView>("setCounterModeReturn", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.setCounterModeReturn()
        }
    }

    inner class SetCounterModeLookCommand :
        ViewCommand<ProductCardView>("setCounterModeLook", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.setCounterModeLook()
        }
    }

    inner class SetCounterModeNoneCommand :
        ViewCommand<ProductCardView>("setCounterModeNone", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.setCounterModeNone()
        }
    }

    inner class UpdateAdditionalPricingBlockCommand(val dataSet: ProductCardDataSet, val priceItem: EPriceItem) :
        ViewCommand<ProductCardView>("updateAdditionalPricingBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.updateAdditionalPricingBlock(dataSet, priceItem)
        }
    }

    /**
     * Run-once strategy matches the interface annotation. If either is changed, change both, or
     * replay behaviour will differ from the declaration.
     */
    inner class ShowFullScreenGalleryPageCommand(
        val position: Int,
        val images: List<String>,
        val productLink: String,
    ) : ViewCommand<ProductCardView>(
        "showFullScreenGalleryPage",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.showFullScreenGalleryPage(position, images, productLink)
        }
    }

    /**
     * Each run-once command below is removed by afterApply after delivery, so apply runs at most
     * once per queued instance.
     */
    inner class OpenLoyaltyInfoCommand :
        ViewCommand<ProductCardView>("openLoyaltyInfo", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.openLoyaltyInfo()
        }
    }

    inner class OpenSelfOrderInfoCommand :
        ViewCommand<ProductCardView>("openSelfOrderInfo", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.openSelfOrderInfo()
        }
    }

    inner class OpenAskQuestionDialogCommand(val product: EProduct, val amount: Int) :
        ViewCommand<ProductCardView>("openAskQuestionDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.openAskQuestionDialog(product, amount)
        }
    }

    inner class OpenWrongAnalogReportingCommand(val product: EProduct) :
        ViewCommand<ProductCardView>("openWrongAnalogReporting", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.openWrongAnalogReporting(product)
        }
    }

    inner class GoToAuthorizationCommand :
        ViewCommand<ProductCardView>("goToAuthorization", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.goToAuthorization()
        }
    }

    inner class GoToReviewsCommand(val product: EProduct) :
        ViewCommand<ProductCardView>("goToReviews", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.goToReviews(product)
        }
    }

    /**
     * gcsCategoryId is a nullable field, so replay can pass null to the view.
     */
    inner class GoToEvaluationCommand(val product: EProduct, val amount: Int, val gcsCategoryId: Long?) :
        ViewCommand<ProductCardView>("goToEvaluation", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.goToEvaluation(product, amount, gcsCategoryId)
        }
    }

    inner class GoToCreateReviewCommand(val product: EProduct) :
        ViewCommand<ProductCardView>("goToCreateReview", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.goToCreateReview(product)
        }
    }

    inner class GoToPromotionProductsCommand(
        val productTypeId: Long,
        val applicabilityGroup: Long,
        val marketingAction: EMarketingActionInfo,
    ) : ViewCommand<ProductCardView>(
        "goToPromotionProducts",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.goToPromotionProducts(productTypeId, applicabilityGroup, marketingAction)
        }
    }

    inner class GoToReplaceItemInBasketCommand(val product: EProduct, val amount: Int) :
        ViewCommand<ProductCardView>("goToReplaceItemInBasket", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.goToReplaceItemInBasket(product, amount)
        }
    }

    inner class GoToSchemeCommand(val contextInfo: ECartItemContextInfo) :
        ViewCommand<ProductCardView>("goToScheme", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.goToScheme(contextInfo)
        }
    }

    inner class OpenDisableDeliveryDialogCommand(val shopProfile: EShopProfile) :
        ViewCommand<ProductCardView>("openDisableDeliveryDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.openDisableDeliveryDialog(shopProfile)
        }
    }

    /**
     * Run-once, like the other navigation commands.
     */
    inner class GoBackCommand :
        ViewCommand<ProductCardView>("goBack", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.goBack()
        }
    }

    /**
     * AddToEndSingleStrategy here keeps the latest mode queued, matching the explicit annotation
     * on the interface method.
     */
    inner class SetAdditionalActionsModeCommand(val mode: AdditionalActionsMode) :
        ViewCommand<ProductCardView>("setAdditionalActionsMode", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.setAdditionalActionsMode(mode)
        }
    }

    /**
     * Date is a mutable type, and this field shares the caller's object.
     */
    inner class UsedInfoBtnClickCommand(val product: EProduct, val date: Date) :
        ViewCommand<ProductCardView>("usedInfoBtnClick", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.usedInfoBtnClick(product, date)
        }
    }

    inner class ShareProductCommand(val url: String) :
        ViewCommand<ProductCardView>("shareProduct", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.shareProduct(url)
        }
    }

    inner class ShowMessageWrongAnalogWithErrorCommand(val error: Boolean) :
        ViewCommand<ProductCardView>("showMessageWrongAnalogWithError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.showMessageWrongAnalogWithError(error)
        }
    }

    inner class OnItemReplacedCommand :
        ViewCommand<ProductCardView>("onItemReplaced", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.onItemReplaced()
        }
    }

    inner class ShowOverMaxQuantityMessageCommand :
        ViewCommand<ProductCardView>("showOverMaxQuantityMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.showOverMaxQuantityMessage()
        }
    }

    /**
     * Replayed command holding the products list reference. The neighbouring related-list and
     * pricing commands are run-once.
     */
    inner class ShowRelatedProductsCommand(val products: List<EProduct>) :
        ViewCommand<ProductCardView>("showRelatedProducts", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.showRelatedProducts(products)
        }
    }

    inner class GoToRelatedProductPricingCommand(val product: EProduct) :
        ViewCommand<ProductCardView>("goToRelatedProductPricing", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.goToRelatedProductPricing(product)
        }
    }

    inner class GoToRelatedListCommand(val list: List<EProduct>) :
        ViewCommand<ProductCardView>("goToRelatedList", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.goToRelatedList(list)
        }
    }

    /**
     * The applicability type is stored per command, so replay shows the button with the type from
     * the latest call.
     */
    inner class ShowApplicabilityButtonCommand(val type: ProductCardPresenter.ApplicabilityType) :
        ViewCommand<ProductCardView>("showApplicabilityButton", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.showApplicabilityButton(type)
        }
    }

    inner class HideApplicabilityButtonCommand :
        ViewCommand<ProductCardView>("hideApplicabilityButton", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.hideApplicabilityButton()
        }
    }

    inner class GoToApplicabilityCommand(val dataSet: DataSet) :
        ViewCommand<ProductCardView>("goToApplicability", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.goToApplicability(dataSet)
        }
    }

    inner class ShowDescriptionButtonCommand :
        ViewCommand<ProductCardView>("showDescriptionButton", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.showDescriptionButton()
        }
    }

    inner class HideDescriptionButtonCommand :
        ViewCommand<ProductCardView>("hideDescriptionButton", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.hideDescriptionButton()
        }
    }

    inner class GoToDescriptionInfoCommand(val dataSet: DataSet) :
        ViewCommand<ProductCardView>("goToDescriptionInfo", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.goToDescriptionInfo(dataSet)
        }
    }

    inner class ShowUsageButtonCommand :
        ViewCommand<ProductCardView>("showUsageButton", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.showUsageButton()
        }
    }

    inner class HideUsageButtonCommand :
        ViewCommand<ProductCardView>("hideUsageButton", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.hideUsageButton()
        }
    }

    inner class GoToUsageInfoCommand(val dataSet: DataSet) :
        ViewCommand<ProductCardView>("goToUsageInfo", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.goToUsageInfo(dataSet)
        }
    }

    /**
     * The last four commands are replayed state. Their queue order after repeated calls determines
     * what a reattached view shows.
     */
    inner class ShowProgressCommand :
        ViewCommand<ProductCardView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.showProgress()
        }
    }

    inner class HideProgressCommand :
        ViewCommand<ProductCardView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.hideProgress()
        }
    }

    inner class ShowContentCommand :
        ViewCommand<ProductCardView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.showContent()
        }
    }

    inner class HideContentCommand :
        ViewCommand<ProductCardView>("hideContent", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ProductCardView) {
            mvpView.hideContent()
        }
    }
}
