/*
 * Implements ShopView as a recorder that sits between the presenter and any attached views. Each
 * method wraps its arguments in an inner command and passes it to viewCommands.beforeApply so the
 * command's strategy can record it. The call then goes to every attached view, and afterApply lets
 * the strategy drop or keep the command. When no view is attached, the method returns after
 * recording, and queued commands reach the next attaching view through each command's apply. The
 * strategy used is the class passed to each command's constructor, so it must match the annotation
 * on the matching ShopView method.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.main

import kotlin.Pair

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopProfile

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Every override follows the same order, and the order matters. Recording happens before the
 * no-view check, so a call made while detached is not lost. afterApply runs only after delivery,
 * so a one-time command stays queued until some view has actually received it.
 */
class `ShopView$$State` : MvpViewState<ShopView>(), ShopView {

    /**
     * With SkipStrategy, beforeApply records nothing. If no view is attached the call is lost, and
     * afterApply has nothing to remove.
     */
    override fun dropMain() {
        val command = DropMainCommand()
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, which is what leaves a recorded command waiting in
        // viewCommands for the next attached view.
        if (hasNotView()) return
        // views can hold several attached views, and each receives the same call in turn.
        views.forEach { it.dropMain() }
        viewCommands.afterApply(command)
    }

    /**
     * The first argument is the tag naming the method. The second selects the strategy, which here
     * keeps the command out of the queue entirely.
     */
    inner class DropMainCommand: ViewCommand<ShopView>("dropMain", SkipStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.dropMain()
        }
    }

    /**
     * This uses OneExecutionStateStrategy: beforeApply appends the command and afterApply removes
     * it. A call made with a view attached leaves nothing queued. A call made while detached stays
     * queued and is delivered once on the next attach.
     */
    override fun openWhatsApp(whatsApp: String) {
        val command = OpenWhatsAppCommand(whatsApp)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.openWhatsApp(whatsApp) }
        viewCommands.afterApply(command)
    }

    /**
     * The command keeps the string it was given, so a deferred delivery passes the same value the
     * presenter supplied.
     */
    inner class OpenWhatsAppCommand(val whatsApp: String): ViewCommand<ShopView>("openWhatsApp", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.openWhatsApp(whatsApp)
        }
    }

    /**
     * Example: calling openCall twice while detached queues two OpenCallCommand entries, because
     * this strategy only appends and never collapses duplicates. The next view to attach receives
     * both calls in order, and then both are removed.
     */
    override fun openCall(phone: String) {
        val command = OpenCallCommand(phone)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.openCall(phone) }
        viewCommands.afterApply(command)
    }

    inner class OpenCallCommand(val phone: String): ViewCommand<ShopView>("openCall", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.openCall(phone)
        }
    }

    /**
     * A back request made while detached is held and run when a view attaches. It is then
     * discarded, so later reattachments do not navigate back again.
     */
    override fun goToBack() {
        val command = GoToBackCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.goToBack() }
        viewCommands.afterApply(command)
    }

    inner class GoToBackCommand: ViewCommand<ShopView>("goToBack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.goToBack()
        }
    }

    /**
     * Both the url list and the text travel inside the command, so a deferred delivery opens with
     * the same content the presenter passed.
     */
    override fun goToAbout(urls: List<String>, about: String) {
        val command = GoToAboutCommand(urls, about)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.goToAbout(urls, about) }
        viewCommands.afterApply(command)
    }

    inner class GoToAboutCommand(val urls: List<String>, val about: String): ViewCommand<ShopView>("goToAbout", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.goToAbout(urls, about)
        }
    }

    /**
     * The profile is held by the command until it is delivered. This class only stores it and
     * passes it on.
     */
    override fun goToReviews(profile: EShopProfile) {
        val command = GoToReviewsCommand(profile)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.goToReviews(profile) }
        viewCommands.afterApply(command)
    }

    inner class GoToReviewsCommand(val profile: EShopProfile): ViewCommand<ShopView>("goToReviews", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.goToReviews(profile)
        }
    }

    /**
     * Same one-time path as goToReviews, with the profile handed to the view unchanged.
     */
    override fun goToBillings(profile: EShopProfile) {
        val command = GoToBillingsCommand(profile)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.goToBillings(profile) }
        viewCommands.afterApply(command)
    }

    inner class GoToBillingsCommand(val profile: EShopProfile): ViewCommand<ShopView>("goToBillings", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.goToBillings(profile)
        }
    }

    /**
     * Same one-time path as goToReviews, with the profile handed to the view unchanged.
     */
    override fun goToBonusProgram(profile: EShopProfile) {
        val command = GoToBonusProgramCommand(profile)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.goToBonusProgram(profile) }
        viewCommands.afterApply(command)
    }

    inner class GoToBonusProgramCommand(val profile: EShopProfile): ViewCommand<ShopView>("goToBonusProgram", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.goToBonusProgram(profile)
        }
    }

    /**
     * There are no arguments, yet every call still appends its own command. Two calls while
     * detached therefore produce two deliveries on the next attach.
     */
    override fun goToAuthorization() {
        val command = GoToAuthorizationCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.goToAuthorization() }
        viewCommands.afterApply(command)
    }

    inner class GoToAuthorizationCommand: ViewCommand<ShopView>("goToAuthorization", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.goToAuthorization()
        }
    }

    /**
     * This is a separate command class from GoToReviewsCommand, so the two are queued and
     * delivered independently.
     */
    override fun goToReviewsAsWriter(profile: EShopProfile) {
        val command = GoToReviewsAsWriterCommand(profile)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.goToReviewsAsWriter(profile) }
        viewCommands.afterApply(command)
    }

    inner class GoToReviewsAsWriterCommand(val profile: EShopProfile): ViewCommand<ShopView>("goToReviewsAsWriter", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.goToReviewsAsWriter(profile)
        }
    }

    /**
     * This uses AddToEndSingleStrategy. beforeApply removes an earlier ErrorGalleryCommand and
     * appends this one, and afterApply leaves it in place. The latest call stays recorded and is
     * replayed to every view that attaches afterward.
     */
    override fun errorGallery() {
        val command = ErrorGalleryCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.errorGallery() }
        viewCommands.afterApply(command)
    }

    inner class ErrorGalleryCommand: ViewCommand<ShopView>("errorGallery", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.errorGallery()
        }
    }

    /**
     * Example: showGallery(a, list1) then showGallery(b, list2) leaves one ShowGalleryCommand
     * holding b and list2. errorGallery is a different command that this call does not remove, so
     * both may be replayed in the order of their latest calls.
     */
    override fun showGallery(url: String, urls: List<String>) {
        val command = ShowGalleryCommand(url, urls)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showGallery(url, urls) }
        viewCommands.afterApply(command)
    }

    inner class ShowGalleryCommand(val url: String, val urls: List<String>): ViewCommand<ShopView>("showGallery", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.showGallery(url, urls)
        }
    }

    /**
     * Progress uses OneExecutionStateStrategy, so it is not part of the restored state. Once
     * delivered the command is removed, and a view attaching later does not receive it.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress() }
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand: ViewCommand<ShopView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.showProgress()
        }
    }

    /**
     * Example: showProgress then hideProgress while detached queues both. The next view to attach
     * receives show and then hide, ending hidden, and both commands are removed.
     */
    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideProgress() }
        viewCommands.afterApply(command)
    }

    inner class HideProgressCommand: ViewCommand<ShopView>("hideProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.hideProgress()
        }
    }

    /**
     * Single and Multiple are two command classes, and each call replaces only its own class.
     * Example: Single, Multiple, Single leaves the queue as Multiple then Single, so replay ends
     * on the single-phone title.
     */
    override fun showPhonesTitleAsSingle() {
        val command = ShowPhonesTitleAsSingleCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showPhonesTitleAsSingle() }
        viewCommands.afterApply(command)
    }

    /**
     * The tag string and strategy here must match showPhonesTitleAsSingle in ShopView for the
     * queue to behave as described there.
     */
    inner class ShowPhonesTitleAsSingleCommand: ViewCommand<ShopView>("showPhonesTitleAsSingle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.showPhonesTitleAsSingle()
        }
    }

    override fun showPhonesTitleAsMultiple() {
        val command = ShowPhonesTitleAsMultipleCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showPhonesTitleAsMultiple() }
        viewCommands.afterApply(command)
    }

    inner class ShowPhonesTitleAsMultipleCommand: ViewCommand<ShopView>("showPhonesTitleAsMultiple", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.showPhonesTitleAsMultiple()
        }
    }

    /**
     * This works like the phone-title pair. Whichever of showMap or hideMap was called last sits
     * later in the queue and decides the map's state after replay.
     */
    override fun showMap() {
        val command = ShowMapCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMap() }
        viewCommands.afterApply(command)
    }

    inner class ShowMapCommand: ViewCommand<ShopView>("showMap", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.showMap()
        }
    }

    /**
     * Calling hideMap again removes only the earlier HideMapCommand, so a stored ShowMapCommand
     * stays recorded until showMap itself is called again.
     */
    override fun hideMap() {
        val command = HideMapCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideMap() }
        viewCommands.afterApply(command)
    }

    inner class HideMapCommand: ViewCommand<ShopView>("hideMap", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.hideMap()
        }
    }

    /**
     * showPage and showNoPage are separate commands, so both may stay recorded. The one called
     * most recently is applied last on replay.
     */
    override fun showPage() {
        val command = ShowPageCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showPage() }
        viewCommands.afterApply(command)
    }

    inner class ShowPageCommand: ViewCommand<ShopView>("showPage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.showPage()
        }
    }

    override fun showNoPage() {
        val command = ShowNoPageCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showNoPage() }
        viewCommands.afterApply(command)
    }

    inner class ShowNoPageCommand: ViewCommand<ShopView>("showNoPage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.showNoPage()
        }
    }

    /**
     * This pairs with visualizePaymentByPrePay. Each call moves only its own command to the end,
     * so the later of the two decides what a reattached view shows.
     */
    override fun hidePaymentByPrePay() {
        val command = HidePaymentByPrePayCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hidePaymentByPrePay() }
        viewCommands.afterApply(command)
    }

    inner class HidePaymentByPrePayCommand: ViewCommand<ShopView>("hidePaymentByPrePay", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.hidePaymentByPrePay()
        }
    }

    override fun visualizePaymentByPrePay() {
        val command = VisualizePaymentByPrePayCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.visualizePaymentByPrePay() }
        viewCommands.afterApply(command)
    }

    inner class VisualizePaymentByPrePayCommand: ViewCommand<ShopView>("visualizePaymentByPrePay", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.visualizePaymentByPrePay()
        }
    }

    /**
     * This command carries a value. A new call replaces the stored name, so replay shows only the
     * most recent one.
     */
    override fun visualizeShopName(shopName: String) {
        val command = VisualizeShopNameCommand(shopName)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.visualizeShopName(shopName) }
        viewCommands.afterApply(command)
    }

    inner class VisualizeShopNameCommand(val shopName: String): ViewCommand<ShopView>("visualizeShopName", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.visualizeShopName(shopName)
        }
    }

    /**
     * As with the shop name, only the latest company name is kept for replay.
     */
    override fun visualizeCompanyName(companyName: String) {
        val command = VisualizeCompanyNameCommand(companyName)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.visualizeCompanyName(companyName) }
        viewCommands.afterApply(command)
    }

    inner class VisualizeCompanyNameCommand(val companyName: String): ViewCommand<ShopView>("visualizeCompanyName", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.visualizeCompanyName(companyName)
        }
    }

    /**
     * The empty and non-empty review states are distinct commands. Example:
     * visualizeReviewsAsHas("3", 4.5f, 5) then visualizeReviewsAsEmpty(5) leaves both recorded
     * with the empty one last. A reattached view then gets the rating first and the empty state
     * after it.
     */
    override fun visualizeReviewsAsEmpty(maxRating: Int) {
        val command = VisualizeReviewsAsEmptyCommand(maxRating)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.visualizeReviewsAsEmpty(maxRating) }
        viewCommands.afterApply(command)
    }

    inner class VisualizeReviewsAsEmptyCommand(val maxRating: Int): ViewCommand<ShopView>("visualizeReviewsAsEmpty", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.visualizeReviewsAsEmpty(maxRating)
        }
    }

    /**
     * All three arguments are stored together, so a replay never pairs a new count with an older
     * rating or maximum.
     */
    override fun visualizeReviewsAsHas(count: String, rating: Float, maxRating: Int) {
        val command = VisualizeReviewsAsHasCommand(count, rating, maxRating)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.visualizeReviewsAsHas(count, rating, maxRating) }
        viewCommands.afterApply(command)
    }

    inner class VisualizeReviewsAsHasCommand(val count: String, val rating: Float, val maxRating: Int): ViewCommand<ShopView>("visualizeReviewsAsHas", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.visualizeReviewsAsHas(count, rating, maxRating)
        }
    }

    /**
     * hideShopAs, visualizeShopAsSelected and visualizeShopAsUnSelected are three separate
     * commands. Each call replaces only its own earlier entry, and the one called last is replayed
     * last.
     */
    override fun hideShopAs() {
        val command = HideShopAsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideShopAs() }
        viewCommands.afterApply(command)
    }

    inner class HideShopAsCommand: ViewCommand<ShopView>("hideShopAs", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.hideShopAs()
        }
    }

    override fun visualizeShopAsSelected() {
        val command = VisualizeShopAsSelectedCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.visualizeShopAsSelected() }
        viewCommands.afterApply(command)
    }

    inner class VisualizeShopAsSelectedCommand: ViewCommand<ShopView>("visualizeShopAsSelected", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.visualizeShopAsSelected()
        }
    }

    override fun visualizeShopAsUnSelected() {
        val command = VisualizeShopAsUnSelectedCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.visualizeShopAsUnSelected() }
        viewCommands.afterApply(command)
    }

    inner class VisualizeShopAsUnSelectedCommand: ViewCommand<ShopView>("visualizeShopAsUnSelected", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.visualizeShopAsUnSelected()
        }
    }

    /**
     * hideEmailBlock and visualizeEmail are separate entries in the queue. Replay applies them in
     * the order of their latest calls, so a later visualizeEmail runs after the hide.
     */
    override fun hideEmailBlock() {
        val command = HideEmailBlockCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideEmailBlock() }
        viewCommands.afterApply(command)
    }

    inner class HideEmailBlockCommand: ViewCommand<ShopView>("hideEmailBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.hideEmailBlock()
        }
    }

    /**
     * As with the email block, the phone-block hide and the phone-list visualize calls are stored
     * independently.
     */
    override fun hidePhoneBlock() {
        val command = HidePhoneBlockCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hidePhoneBlock() }
        viewCommands.afterApply(command)
    }

    inner class HidePhoneBlockCommand: ViewCommand<ShopView>("hidePhoneBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.hidePhoneBlock()
        }
    }

    /**
     * This stays recorded alongside any VisualizeAddressCommand, and their relative order follows
     * the latest call of each.
     */
    override fun hideAddressBlock() {
        val command = HideAddressBlockCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideAddressBlock() }
        viewCommands.afterApply(command)
    }

    inner class HideAddressBlockCommand: ViewCommand<ShopView>("hideAddressBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.hideAddressBlock()
        }
    }

    override fun hideWhatsAppBlock() {
        val command = HideWhatsAppBlockCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideWhatsAppBlock() }
        viewCommands.afterApply(command)
    }

    inner class HideWhatsAppBlockCommand: ViewCommand<ShopView>("hideWhatsAppBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.hideWhatsAppBlock()
        }
    }

    /**
     * This is stored independently of VisualizeWorkTimeCommand, so both can be replayed.
     */
    override fun hideWorkTimeBlock() {
        val command = HideWorkTimeBlockCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideWorkTimeBlock() }
        viewCommands.afterApply(command)
    }

    inner class HideWorkTimeBlockCommand: ViewCommand<ShopView>("hideWorkTimeBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.hideWorkTimeBlock()
        }
    }

    /**
     * This pairs with visualizePaymentByCard further down. As with the other pairs, the later call
     * of the two is applied last on replay.
     */
    override fun hidePaymentByCard() {
        val command = HidePaymentByCardCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hidePaymentByCard() }
        viewCommands.afterApply(command)
    }

    inner class HidePaymentByCardCommand: ViewCommand<ShopView>("hidePaymentByCard", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.hidePaymentByCard()
        }
    }

    /**
     * This pairs with visualizePaymentByCash. The later call of the two is applied last on replay.
     */
    override fun hidePaymentByCash() {
        val command = HidePaymentByCashCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hidePaymentByCash() }
        viewCommands.afterApply(command)
    }

    inner class HidePaymentByCashCommand: ViewCommand<ShopView>("hidePaymentByCash", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.hidePaymentByCash()
        }
    }

    /**
     * This pairs with showDeliveryBlock. Both may be recorded, and the most recent one decides
     * visibility after replay.
     */
    override fun hideDeliveryBlock() {
        val command = HideDeliveryBlockCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideDeliveryBlock() }
        viewCommands.afterApply(command)
    }

    inner class HideDeliveryBlockCommand: ViewCommand<ShopView>("hideDeliveryBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.hideDeliveryBlock()
        }
    }

    override fun showDeliveryBlock() {
        val command = ShowDeliveryBlockCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showDeliveryBlock() }
        viewCommands.afterApply(command)
    }

    inner class ShowDeliveryBlockCommand: ViewCommand<ShopView>("showDeliveryBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.showDeliveryBlock()
        }
    }

    /**
     * This pairs with showPaymentsBlock in the same way as the delivery block pair.
     */
    override fun hidePaymentsBlock() {
        val command = HidePaymentsBlockCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hidePaymentsBlock() }
        viewCommands.afterApply(command)
    }

    inner class HidePaymentsBlockCommand: ViewCommand<ShopView>("hidePaymentsBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.hidePaymentsBlock()
        }
    }

    override fun showPaymentsBlock() {
        val command = ShowPaymentsBlockCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showPaymentsBlock() }
        viewCommands.afterApply(command)
    }

    inner class ShowPaymentsBlockCommand: ViewCommand<ShopView>("showPaymentsBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.showPaymentsBlock()
        }
    }

    /**
     * This pairs with showAbout, and the later call of the two wins on replay.
     */
    override fun hideAbout() {
        val command = HideAboutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideAbout() }
        viewCommands.afterApply(command)
    }

    inner class HideAboutCommand: ViewCommand<ShopView>("hideAbout", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.hideAbout()
        }
    }

    override fun showAbout() {
        val command = ShowAboutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showAbout() }
        viewCommands.afterApply(command)
    }

    inner class ShowAboutCommand: ViewCommand<ShopView>("showAbout", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.showAbout()
        }
    }

    /**
     * This pairs with showReviews, and it does not remove either stored review-content command.
     */
    override fun hideReviews() {
        val command = HideReviewsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideReviews() }
        viewCommands.afterApply(command)
    }

    inner class HideReviewsCommand: ViewCommand<ShopView>("hideReviews", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.hideReviews()
        }
    }

    override fun showReviews() {
        val command = ShowReviewsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showReviews() }
        viewCommands.afterApply(command)
    }

    inner class ShowReviewsCommand: ViewCommand<ShopView>("showReviews", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.showReviews()
        }
    }

    /**
     * This pairs with showBonuses, and the later call of the two wins on replay.
     */
    override fun hideBonuses() {
        val command = HideBonusesCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideBonuses() }
        viewCommands.afterApply(command)
    }

    inner class HideBonusesCommand: ViewCommand<ShopView>("hideBonuses", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.hideBonuses()
        }
    }

    override fun showBonuses() {
        val command = ShowBonusesCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showBonuses() }
        viewCommands.afterApply(command)
    }

    inner class ShowBonusesCommand: ViewCommand<ShopView>("showBonuses", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.showBonuses()
        }
    }

    /**
     * This is a separate command from VisualizePhotosCommand, so a stored photo list survives a
     * hide and both are replayed in call order.
     */
    override fun hidePhotosBlock() {
        val command = HidePhotosBlockCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hidePhotosBlock() }
        viewCommands.afterApply(command)
    }

    inner class HidePhotosBlockCommand: ViewCommand<ShopView>("hidePhotosBlock", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.hidePhotosBlock()
        }
    }

    /**
     * This pairs with visualizeDeliveryAuto3N, and the later call decides the replayed state.
     */
    override fun hideDeliveryAuto3N() {
        val command = HideDeliveryAuto3NCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideDeliveryAuto3N() }
        viewCommands.afterApply(command)
    }

    inner class HideDeliveryAuto3NCommand: ViewCommand<ShopView>("hideDeliveryAuto3N", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.hideDeliveryAuto3N()
        }
    }

    /**
     * This pairs with visualizeDeliveryCourier, and the later call decides the replayed state.
     */
    override fun hideDeliveryCourier() {
        val command = HideDeliveryCourierCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideDeliveryCourier() }
        viewCommands.afterApply(command)
    }

    inner class HideDeliveryCourierCommand: ViewCommand<ShopView>("hideDeliveryCourier", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.hideDeliveryCourier()
        }
    }

    /**
     * This pairs with visualizeDeliveryPickups. Hiding does not clear the stored pickups text.
     */
    override fun hideDeliveryPickups() {
        val command = HideDeliveryPickupsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideDeliveryPickups() }
        viewCommands.afterApply(command)
    }

    inner class HideDeliveryPickupsCommand: ViewCommand<ShopView>("hideDeliveryPickups", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.hideDeliveryPickups()
        }
    }

    /**
     * These visualize commands take no arguments, so replay only restores that the option was
     * shown, not any content.
     */
    override fun visualizePaymentByCard() {
        val command = VisualizePaymentByCardCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.visualizePaymentByCard() }
        viewCommands.afterApply(command)
    }

    inner class VisualizePaymentByCardCommand: ViewCommand<ShopView>("visualizePaymentByCard", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.visualizePaymentByCard()
        }
    }

    override fun visualizePaymentByCash() {
        val command = VisualizePaymentByCashCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.visualizePaymentByCash() }
        viewCommands.afterApply(command)
    }

    inner class VisualizePaymentByCashCommand: ViewCommand<ShopView>("visualizePaymentByCash", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.visualizePaymentByCash()
        }
    }

    override fun visualizeDeliveryAuto3N() {
        val command = VisualizeDeliveryAuto3NCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.visualizeDeliveryAuto3N() }
        viewCommands.afterApply(command)
    }

    inner class VisualizeDeliveryAuto3NCommand: ViewCommand<ShopView>("visualizeDeliveryAuto3N", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.visualizeDeliveryAuto3N()
        }
    }

    override fun visualizeDeliveryCourier() {
        val command = VisualizeDeliveryCourierCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.visualizeDeliveryCourier() }
        viewCommands.afterApply(command)
    }

    inner class VisualizeDeliveryCourierCommand: ViewCommand<ShopView>("visualizeDeliveryCourier", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.visualizeDeliveryCourier()
        }
    }

    /**
     * A new email replaces the stored one. A stored hideEmailBlock stays and keeps its own queue
     * position.
     */
    override fun visualizeEmail(email: String) {
        val command = VisualizeEmailCommand(email)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.visualizeEmail(email) }
        viewCommands.afterApply(command)
    }

    inner class VisualizeEmailCommand(val email: String): ViewCommand<ShopView>("visualizeEmail", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.visualizeEmail(email)
        }
    }

    /**
     * Only the latest work-time string is kept for replay.
     */
    override fun visualizeWorkTime(workTime: String) {
        val command = VisualizeWorkTimeCommand(workTime)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.visualizeWorkTime(workTime) }
        viewCommands.afterApply(command)
    }

    inner class VisualizeWorkTimeCommand(val workTime: String): ViewCommand<ShopView>("visualizeWorkTime", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.visualizeWorkTime(workTime)
        }
    }

    /**
     * Display text is kept here, separate from OpenWhatsAppCommand, which is one-time and is never
     * kept after delivery.
     */
    override fun visualizeWhatsApp(whatsApp: String) {
        val command = VisualizeWhatsAppCommand(whatsApp)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.visualizeWhatsApp(whatsApp) }
        viewCommands.afterApply(command)
    }

    inner class VisualizeWhatsAppCommand(val whatsApp: String): ViewCommand<ShopView>("visualizeWhatsApp", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.visualizeWhatsApp(whatsApp)
        }
    }

    /**
     * Only the latest pickups string is kept for replay.
     */
    override fun visualizeDeliveryPickups(pickups: String) {
        val command = VisualizeDeliveryPickupsCommand(pickups)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.visualizeDeliveryPickups(pickups) }
        viewCommands.afterApply(command)
    }

    inner class VisualizeDeliveryPickupsCommand(val pickups: String): ViewCommand<ShopView>("visualizeDeliveryPickups", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.visualizeDeliveryPickups(pickups)
        }
    }

    /**
     * The address text and coordinates are stored in one command. A replay therefore never pairs a
     * new address with old coordinates.
     */
    override fun visualizeAddress(address: String, latitude: Double, longitude: Double) {
        val command = VisualizeAddressCommand(address, latitude, longitude)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.visualizeAddress(address, latitude, longitude) }
        viewCommands.afterApply(command)
    }

    inner class VisualizeAddressCommand(val address: String, val latitude: Double, val longitude: Double): ViewCommand<ShopView>("visualizeAddress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.visualizeAddress(address, latitude, longitude)
        }
    }

    /**
     * Each Pair holds two strings passed through unchanged. An empty list is stored and replayed
     * like any other.
     */
    override fun visualizeOtherPhones(pairs: List<Pair<String, String>>) {
        val command = VisualizeOtherPhonesCommand(pairs)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.visualizeOtherPhones(pairs) }
        viewCommands.afterApply(command)
    }

    inner class VisualizeOtherPhonesCommand(val pairs: List<Pair<String, String>>): ViewCommand<ShopView>("visualizeOtherPhones", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.visualizeOtherPhones(pairs)
        }
    }

    /**
     * Primary and other phone lists are separate commands, so setting one does not remove the
     * stored other.
     */
    override fun visualizePrimaryPhones(pairs: List<Pair<String, String>>) {
        val command = VisualizePrimaryPhonesCommand(pairs)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.visualizePrimaryPhones(pairs) }
        viewCommands.afterApply(command)
    }

    inner class VisualizePrimaryPhonesCommand(val pairs: List<Pair<String, String>>): ViewCommand<ShopView>("visualizePrimaryPhones", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.visualizePrimaryPhones(pairs)
        }
    }

    /**
     * A new photo list replaces the stored one. The list reaches attached views and later replays
     * exactly as it was given.
     */
    override fun visualizePhotos(photos: List<String>) {
        val command = VisualizePhotosCommand(photos)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.visualizePhotos(photos) }
        viewCommands.afterApply(command)
    }

    inner class VisualizePhotosCommand(val photos: List<String>): ViewCommand<ShopView>("visualizePhotos", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ShopView) {
            view.visualizePhotos(photos)
        }
    }
}
