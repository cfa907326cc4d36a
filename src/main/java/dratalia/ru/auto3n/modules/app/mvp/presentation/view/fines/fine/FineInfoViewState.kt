/*
 * Moxy view state that sits between the presenter and the fine-details screen. Every FineInfoView
 * call is wrapped in a ViewCommand, pushed into the inherited viewCommands queue, forwarded to
 * each currently attached view, and then reported back to the queue. Each command carries the same
 * strategy its interface method declares, and that strategy decides what is replayed when a view
 * attaches later. AddToEndSingle commands stay queued as the latest of their type, while
 * one-execution commands are dropped once delivered. Commands never transform their arguments;
 * they only capture them and forward them.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.fine

import kotlin.Pair

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements FineInfoView itself, so the presenter can call it as if it were a view. MvpViewState
 * supplies views (the attached FineInfoView instances), viewCommands (the strategy-driven queue)
 * and hasNotView(). Every override follows one order: build the command, call beforeApply, stop if
 * nothing is attached, call the method on each view, then call afterApply.
 */
class `FineInfoView$$State` : MvpViewState<FineInfoView>(), FineInfoView {

    /**
     * Carries no arguments. Its apply is what the queue runs when it replays removeMargin to a
     * view attached later.
     */
    inner class RemoveMarginCommand : ViewCommand<FineInfoView>(
        "removeMargin",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.removeMargin()
        }
    }

    override fun removeMargin() {
        // A new command instance is created per call. Under AddToEndSingleStrategy the queue drops
        // any earlier RemoveMarginCommand, so repeated calls leave a single entry.
        val viewCommand = RemoveMarginCommand()
        // Queued before the view check so the call is not lost when no view is attached; it will
        // be applied when one attaches.
        viewCommands.beforeApply(viewCommand)

        // With no attached view the method stops here and afterApply is skipped. Even a
        // one-execution command therefore stays queued until a view receives it.
        if (hasNotView()) {
            return
        }

        // The view is called directly rather than through viewCommand.apply; both paths end in the
        // same view method.
        views.forEach { view: FineInfoView ->
            view.removeMargin()
        }

        // Lets the strategy react to delivery. AddToEndSingle keeps the entry for later replay,
        // while OneExecution removes it at this point.
        viewCommands.afterApply(viewCommand)
    }


    /**
     * Holds the main string and the list exactly as given. Nothing here copies the list, so a
     * delayed delivery passes on the caller's own list object.
     */
    inner class ShowGalleryCommand(
        val main: String,
        val list: List<String>
    ) : ViewCommand<FineInfoView>(
        "showGallery",
        OneExecutionStateStrategy::class.java
    ) {
        /**
         * Called by the queue, not by showGallery, when a view attaches while this command is
         * still queued.
         */
        override fun apply(view: FineInfoView) {
            view.showGallery(main, list)
        }
    }

    /**
     * One-execution. With a view attached, the command is delivered and then dropped by
     * afterApply. Without one, it waits in the queue and is delivered only to the first view that
     * attaches.
     */
    override fun showGallery(main: String, list: List<String>) {
        val viewCommand = ShowGalleryCommand(main, list)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.showGallery(main, list)
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * Kept under AddToEndSingle as its own type, separate from HideMapCommand and ShowMapCommand.
     * A replay can therefore deliver both the error and a later hide, in the order they were
     * queued.
     */
    inner class ShowMapErrorCommand : ViewCommand<FineInfoView>(
        "showMapError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.showMapError()
        }
    }

    override fun showMapError() {
        val viewCommand = ShowMapErrorCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.showMapError()
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * Captures the two coordinates as plain Double values. Unlike the error and hide calls, this
     * one is not kept after delivery, so a re-attached view gets any queued showMapError or
     * hideMap again but not this map position.
     */
    inner class ShowMapCommand(
        val latitude: Double,
        val longitude: Double
    ) : ViewCommand<FineInfoView>(
        "showMap",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.showMap(latitude, longitude)
        }
    }

    /**
     * Example: showMap(55.7, 37.6) with one view attached calls that view once, and afterApply
     * then removes the command, leaving nothing for a later attach.
     */
    override fun showMap(latitude: Double, longitude: Double) {
        val viewCommand = ShowMapCommand(latitude, longitude)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.showMap(latitude, longitude)
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * No payload. Its queue entry survives delivery, so each view that attaches later has hideMap
     * replayed.
     */
    inner class HideMapCommand : ViewCommand<FineInfoView>(
        "hideMap",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.hideMap()
        }
    }

    override fun hideMap() {
        val viewCommand = HideMapCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.hideMap()
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * Show and hide of map progress are both one-execution, so neither is replayed to a view that
     * attaches after they were delivered.
     */
    inner class ShowMapProgressCommand : ViewCommand<FineInfoView>(
        "showMapProgress",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.showMapProgress()
        }
    }

    override fun showMapProgress() {
        val viewCommand = ShowMapProgressCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.showMapProgress()
        }

        viewCommands.afterApply(viewCommand)
    }


    inner class HideMapProgressCommand : ViewCommand<FineInfoView>(
        "hideMapProgress",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.hideMapProgress()
        }
    }

    /**
     * If show and hide progress are both called while no view is attached, both stay queued. They
     * reach the attaching view in call order, ending with hide.
     */
    override fun hideMapProgress() {
        val viewCommand = HideMapProgressCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.hideMapProgress()
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * Unlike the map progress pair, photo progress uses AddToEndSingle, so its latest show and
     * hide entries remain queued and replay on re-attach.
     */
    inner class ShowPhotosProgressCommand : ViewCommand<FineInfoView>(
        "showPhotosProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.showPhotosProgress()
        }
    }

    override fun showPhotosProgress() {
        val viewCommand = ShowPhotosProgressCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.showPhotosProgress()
        }

        viewCommands.afterApply(viewCommand)
    }


    inner class HidePhotosProgressCommand : ViewCommand<FineInfoView>(
        "hidePhotosProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.hidePhotosProgress()
        }
    }

    override fun hidePhotosProgress() {
        val viewCommand = HidePhotosProgressCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.hidePhotosProgress()
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * One of four photo-block commands (hide, no photos, base photos, photos). Each is a distinct
     * type, so the queue may hold one of each and replays them in the order they were last called.
     */
    inner class HidePhotosCommand : ViewCommand<FineInfoView>(
        "hidePhotos",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.hidePhotos()
        }
    }

    override fun hidePhotos() {
        val viewCommand = HidePhotosCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.hidePhotos()
        }

        viewCommands.afterApply(viewCommand)
    }


    inner class ShowNoPhotosCommand : ViewCommand<FineInfoView>(
        "showNoPhotos",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.showNoPhotos()
        }
    }

    override fun showNoPhotos() {
        val viewCommand = ShowNoPhotosCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.showNoPhotos()
        }

        viewCommands.afterApply(viewCommand)
    }


    inner class ShowBasePhotosCommand : ViewCommand<FineInfoView>(
        "showBasePhotos",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.showBasePhotos()
        }
    }

    override fun showBasePhotos() {
        val viewCommand = ShowBasePhotosCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.showBasePhotos()
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * Stores the photos list reference. Because the command stays queued after delivery, a
     * re-attached view receives that same list object.
     */
    inner class ShowPhotosCommand(
        val photos: List<String>
    ) : ViewCommand<FineInfoView>(
        "showPhotos",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.showPhotos(photos)
        }
    }

    /**
     * Calling showPhotos twice replaces the first queued ShowPhotosCommand, so only the most
     * recent list is replayed. An empty list is forwarded as is.
     */
    override fun showPhotos(photos: List<String>) {
        val viewCommand = ShowPhotosCommand(photos)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.showPhotos(photos)
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * The three divider pairs (info, place, koap) are independent types. Show and hide of one
     * divider do not replace each other in the queue, so a replay applies both in their queued
     * order and the later one is applied last.
     */
    inner class HideDividerUnderInfoBlockCommand : ViewCommand<FineInfoView>(
        "hideDividerUnderInfoBlock",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.hideDividerUnderInfoBlock()
        }
    }

    override fun hideDividerUnderInfoBlock() {
        val viewCommand = HideDividerUnderInfoBlockCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.hideDividerUnderInfoBlock()
        }

        viewCommands.afterApply(viewCommand)
    }


    inner class ShowDividerUnderInfoBlockCommand : ViewCommand<FineInfoView>(
        "showDividerUnderInfoBlock",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.showDividerUnderInfoBlock()
        }
    }

    override fun showDividerUnderInfoBlock() {
        val viewCommand = ShowDividerUnderInfoBlockCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.showDividerUnderInfoBlock()
        }

        viewCommands.afterApply(viewCommand)
    }


    inner class HideDividerUnderPlaceBlockCommand : ViewCommand<FineInfoView>(
        "hideDividerUnderPlaceBlock",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.hideDividerUnderPlaceBlock()
        }
    }

    override fun hideDividerUnderPlaceBlock() {
        val viewCommand = HideDividerUnderPlaceBlockCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.hideDividerUnderPlaceBlock()
        }

        viewCommands.afterApply(viewCommand)
    }


    inner class ShowDividerUnderPlaceBlockCommand : ViewCommand<FineInfoView>(
        "showDividerUnderPlaceBlock",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.showDividerUnderPlaceBlock()
        }
    }

    override fun showDividerUnderPlaceBlock() {
        val viewCommand = ShowDividerUnderPlaceBlockCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.showDividerUnderPlaceBlock()
        }

        viewCommands.afterApply(viewCommand)
    }


    inner class HideDividerUnderKoapBlockCommand : ViewCommand<FineInfoView>(
        "hideDividerUnderKoapBlock",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.hideDividerUnderKoapBlock()
        }
    }

    /**
     * Hiding the koap divider leaves any queued ShowDividerUnderKoapBlockCommand in place; the two
     * entries replay in the order of their latest calls.
     */
    override fun hideDividerUnderKoapBlock() {
        val viewCommand = HideDividerUnderKoapBlockCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.hideDividerUnderKoapBlock()
        }

        viewCommands.afterApply(viewCommand)
    }


    inner class ShowDividerUnderKoapBlockCommand : ViewCommand<FineInfoView>(
        "showDividerUnderKoapBlock",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.showDividerUnderKoapBlock()
        }
    }

    override fun showDividerUnderKoapBlock() {
        val viewCommand = ShowDividerUnderKoapBlockCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.showDividerUnderKoapBlock()
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * Navigation commands from here through goToPaymentDocuments are one-execution. A goToBack
     * issued with no attached view is held, performed by whichever view attaches next, and then
     * removed.
     */
    inner class GoToBackCommand : ViewCommand<FineInfoView>(
        "goToBack",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.goToBack()
        }
    }

    /**
     * If several views are attached, each one receives goToBack in the loop before afterApply
     * removes the command.
     */
    override fun goToBack() {
        val viewCommand = GoToBackCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.goToBack()
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * location is a kotlin.Pair of two Doubles, kept together with the address. The pair's order
     * is whatever the caller used; the command does not swap or check it.
     */
    inner class GoToBigMapCommand(
        val location: Pair<Double, Double>,
        val address: String
    ) : ViewCommand<FineInfoView>(
        "goToBigMap",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.goToBigMap(location, address)
        }
    }

    /**
     * Example: goToBigMap(Pair(55.7, 37.6), address) with no view attached returns right after
     * beforeApply. The command stays queued and is applied once on the next attach.
     */
    override fun goToBigMap(location: Pair<Double, Double>, address: String) {
        val viewCommand = GoToBigMapCommand(location, address)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.goToBigMap(location, address)
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * Holds the FinesForm object itself, so the view receives whatever state that object has when
     * the command is finally applied.
     */
    inner class GoToPayByFineCommand(
        val form: FinesForm
    ) : ViewCommand<FineInfoView>(
        "goToPayByFine",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.goToPayByFine(form)
        }
    }

    override fun goToPayByFine(form: FinesForm) {
        val viewCommand = GoToPayByFineCommand(form)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.goToPayByFine(form)
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * Same shape as GoToPayByFineCommand but calls goToPaymentDocuments. As separate types, the
     * two keep their queue entries independent.
     */
    inner class GoToPaymentDocumentsCommand(
        val form: FinesForm
    ) : ViewCommand<FineInfoView>(
        "goToPaymentDocuments",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.goToPaymentDocuments(form)
        }
    }

    override fun goToPaymentDocuments(form: FinesForm) {
        val viewCommand = GoToPaymentDocumentsCommand(form)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.goToPaymentDocuments(form)
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * viewAsAnonymous, viewAsAuthorized and viewAsAuthorizedDocuments are three separate types, so
     * calling one does not remove another from the queue. A replay applies every one that was
     * called, in the order of their last calls.
     */
    inner class ViewAsAnonymousCommand : ViewCommand<FineInfoView>(
        "viewAsAnonymous",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.viewAsAnonymous()
        }
    }

    override fun viewAsAnonymous() {
        val viewCommand = ViewAsAnonymousCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.viewAsAnonymous()
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * needPay is captured at call time. A later call with a different value replaces this entry,
     * so a replay uses the most recent flag.
     */
    inner class ViewAsAuthorizedCommand(
        val needPay: Boolean
    ) : ViewCommand<FineInfoView>(
        "viewAsAuthorized",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.viewAsAuthorized(needPay)
        }
    }

    /**
     * Example: viewAsAuthorized(true) followed by viewAsAuthorized(false) leaves one queued
     * command with needPay false, and a re-attached view receives only that.
     */
    override fun viewAsAuthorized(needPay: Boolean) {
        val viewCommand = ViewAsAuthorizedCommand(needPay)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.viewAsAuthorized(needPay)
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * The documents flag follows the same replace-on-repeat rule as needPay.
     */
    inner class ViewAsAuthorizedDocumentsCommand(
        val documents: Boolean
    ) : ViewCommand<FineInfoView>(
        "viewAsAuthorizedDocuments",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.viewAsAuthorizedDocuments(documents)
        }
    }

    override fun viewAsAuthorizedDocuments(documents: Boolean) {
        val viewCommand = ViewAsAuthorizedDocumentsCommand(documents)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.viewAsAuthorizedDocuments(documents)
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * The title string is replayed to every re-attaching view until another initTitle replaces it.
     */
    inner class InitTitleCommand(
        val title: String
    ) : ViewCommand<FineInfoView>(
        "initTitle",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.initTitle(title)
        }
    }

    override fun initTitle(title: String) {
        val viewCommand = InitTitleCommand(title)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.initTitle(title)
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * has and date travel together in one command, so a replay cannot deliver a date without its
     * flag. The command does not check one against the other.
     */
    inner class InitOffenseDateCommand(
        val has: Boolean,
        val date: String
    ) : ViewCommand<FineInfoView>(
        "initOffenseDate",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.initOffenseDate(has, date)
        }
    }

    override fun initOffenseDate(has: Boolean, date: String) {
        val viewCommand = InitOffenseDateCommand(has, date)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.initOffenseDate(has, date)
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * initAmount and initAmountAsPartial are different types, so both may sit in the queue at
     * once. A replay applies them in the order they were last called.
     */
    inner class InitAmountCommand(
        val amountToPay: String
    ) : ViewCommand<FineInfoView>(
        "initAmount",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.initAmount(amountToPay)
        }
    }

    override fun initAmount(amountToPay: String) {
        val viewCommand = InitAmountCommand(amountToPay)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.initAmount(amountToPay)
        }

        viewCommands.afterApply(viewCommand)
    }


    inner class InitAmountAsPartialCommand(
        val amountTopay: String
    ) : ViewCommand<FineInfoView>(
        "initAmountAsPartial",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.initAmountAsPartial(amountTopay)
        }
    }

    override fun initAmountAsPartial(amountTopay: String) {
        val viewCommand = InitAmountAsPartialCommand(amountTopay)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.initAmountAsPartial(amountTopay)
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * The KOAP description text is set here, separately from showKoapDescription and
     * hideKoapDescription, which carry no text. All three are queued independently.
     */
    inner class InitKoapDescriptionCommand(
        val description: String
    ) : ViewCommand<FineInfoView>(
        "initKoapDescription",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.initKoapDescription(description)
        }
    }

    override fun initKoapDescription(description: String) {
        val viewCommand = InitKoapDescriptionCommand(description)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.initKoapDescription(description)
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * hideKoap and showKoap are distinct types. A hide after a show leaves both queued with hide
     * later, so a replay applies hideKoap last.
     */
    inner class HideKoapCommand : ViewCommand<FineInfoView>(
        "hideKoap",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.hideKoap()
        }
    }

    override fun hideKoap() {
        val viewCommand = HideKoapCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.hideKoap()
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * Stores the koap string to show; only the latest ShowKoapCommand stays queued.
     */
    inner class ShowKoapCommand(
        val koap: String
    ) : ViewCommand<FineInfoView>(
        "showKoap",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.showKoap(koap)
        }
    }

    override fun showKoap(koap: String) {
        val viewCommand = ShowKoapCommand(koap)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.showKoap(koap)
        }

        viewCommands.afterApply(viewCommand)
    }


    inner class HideKoapDescriptionCommand : ViewCommand<FineInfoView>(
        "hideKoapDescription",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.hideKoapDescription()
        }
    }

    override fun hideKoapDescription() {
        val viewCommand = HideKoapDescriptionCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.hideKoapDescription()
        }

        viewCommands.afterApply(viewCommand)
    }


    inner class ShowKoapDescriptionCommand : ViewCommand<FineInfoView>(
        "showKoapDescription",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.showKoapDescription()
        }
    }

    override fun showKoapDescription() {
        val viewCommand = ShowKoapDescriptionCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.showKoapDescription()
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * The KOAP button has three commands (hidden, closed, opened), each its own type. The queue
     * can hold all three, and a replay applies them in the order of their latest calls.
     */
    inner class HideKoapButtonCommand : ViewCommand<FineInfoView>(
        "hideKoapButton",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.hideKoapButton()
        }
    }

    override fun hideKoapButton() {
        val viewCommand = HideKoapButtonCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.hideKoapButton()
        }

        viewCommands.afterApply(viewCommand)
    }


    inner class ShowKoapButtonAsClosedCommand : ViewCommand<FineInfoView>(
        "showKoapButtonAsClosed",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.showKoapButtonAsClosed()
        }
    }

    /**
     * Example: showKoapButtonAsClosed, then AsOpened, then AsClosed again leaves the queue order
     * Opened then Closed. The repeat removes the first Closed entry and appends a new one.
     */
    override fun showKoapButtonAsClosed() {
        val viewCommand = ShowKoapButtonAsClosedCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.showKoapButtonAsClosed()
        }

        viewCommands.afterApply(viewCommand)
    }


    inner class ShowKoapButtonAsOpenedCommand : ViewCommand<FineInfoView>(
        "showKoapButtonAsOpened",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.showKoapButtonAsOpened()
        }
    }

    override fun showKoapButtonAsOpened() {
        val viewCommand = ShowKoapButtonAsOpenedCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.showKoapButtonAsOpened()
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * Receipt number, receipt date, Inn, Oktmo, subdivision and subdivision phone each have a hide
     * command with no payload and a show command holding one string. All of them use
     * AddToEndSingle.
     */
    inner class HideReceiptBlockCommand : ViewCommand<FineInfoView>(
        "hideReceiptBlock",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.hideReceiptBlock()
        }
    }

    override fun hideReceiptBlock() {
        val viewCommand = HideReceiptBlockCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.hideReceiptBlock()
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * receiptNumber is held until another showReceiptBlock call replaces it. A hideReceiptBlock
     * call does not remove it from the queue.
     */
    inner class ShowReceiptBlockCommand(
        val receiptNumber: String
    ) : ViewCommand<FineInfoView>(
        "showReceiptBlock",
        AddToEndSingleStrategy::class.java
    ) {
        /**
         * Runs during queue replay and uses the stored receiptNumber, the value passed when the
         * command was created.
         */
        override fun apply(view: FineInfoView) {
            view.showReceiptBlock(receiptNumber)
        }
    }

    override fun showReceiptBlock(receiptNumber: String) {
        val viewCommand = ShowReceiptBlockCommand(receiptNumber)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.showReceiptBlock(receiptNumber)
        }

        viewCommands.afterApply(viewCommand)
    }


    inner class HideReceiptDateBlockCommand : ViewCommand<FineInfoView>(
        "hideReceiptDateBlock",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.hideReceiptDateBlock()
        }
    }

    override fun hideReceiptDateBlock() {
        val viewCommand = HideReceiptDateBlockCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.hideReceiptDateBlock()
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * receiptDate is forwarded as a String; no parsing or formatting happens at this layer.
     */
    inner class ShowReceiptDateBlockCommand(
        val receiptDate: String
    ) : ViewCommand<FineInfoView>(
        "showReceiptDateBlock",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.showReceiptDateBlock(receiptDate)
        }
    }

    override fun showReceiptDateBlock(receiptDate: String) {
        val viewCommand = ShowReceiptDateBlockCommand(receiptDate)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.showReceiptDateBlock(receiptDate)
        }

        viewCommands.afterApply(viewCommand)
    }


    inner class HideInnBlockCommand : ViewCommand<FineInfoView>(
        "hideInnBlock",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.hideInnBlock()
        }
    }

    override fun hideInnBlock() {
        val viewCommand = HideInnBlockCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.hideInnBlock()
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * inn is kept exactly as given and passed on unchanged.
     */
    inner class ShowInnBlockCommand(
        val inn: String
    ) : ViewCommand<FineInfoView>(
        "showInnBlock",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.showInnBlock(inn)
        }
    }

    override fun showInnBlock(inn: String) {
        val viewCommand = ShowInnBlockCommand(inn)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.showInnBlock(inn)
        }

        viewCommands.afterApply(viewCommand)
    }


    inner class HideOktmoBlockCommand : ViewCommand<FineInfoView>(
        "hideOktmoBlock",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.hideOktmoBlock()
        }
    }

    override fun hideOktmoBlock() {
        val viewCommand = HideOktmoBlockCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.hideOktmoBlock()
        }

        viewCommands.afterApply(viewCommand)
    }


    inner class ShowOktmoBlockCommand(
        val oktmo: String
    ) : ViewCommand<FineInfoView>(
        "showOktmoBlock",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.showOktmoBlock(oktmo)
        }
    }

    override fun showOktmoBlock(oktmo: String) {
        val viewCommand = ShowOktmoBlockCommand(oktmo)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.showOktmoBlock(oktmo)
        }

        viewCommands.afterApply(viewCommand)
    }


    inner class HideSubdivisionBlockCommand : ViewCommand<FineInfoView>(
        "hideSubdivisionBlock",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.hideSubdivisionBlock()
        }
    }

    override fun hideSubdivisionBlock() {
        val viewCommand = HideSubdivisionBlockCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.hideSubdivisionBlock()
        }

        viewCommands.afterApply(viewCommand)
    }


    inner class ShowSubdivisionBlockCommand(
        val subdivision: String
    ) : ViewCommand<FineInfoView>(
        "showSubdivisionBlock",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.showSubdivisionBlock(subdivision)
        }
    }

    override fun showSubdivisionBlock(subdivision: String) {
        val viewCommand = ShowSubdivisionBlockCommand(subdivision)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.showSubdivisionBlock(subdivision)
        }

        viewCommands.afterApply(viewCommand)
    }


    inner class HideSubdivisionPhoneBlockCommand : ViewCommand<FineInfoView>(
        "hideSubdivisionPhoneBlock",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.hideSubdivisionPhoneBlock()
        }
    }

    override fun hideSubdivisionPhoneBlock() {
        val viewCommand = HideSubdivisionPhoneBlockCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.hideSubdivisionPhoneBlock()
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * phone is stored and forwarded without any formatting at this layer.
     */
    inner class ShowSubdivisionPhoneBlockCommand(
        val phone: String
    ) : ViewCommand<FineInfoView>(
        "showSubdivisionPhoneBlock",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.showSubdivisionPhoneBlock(phone)
        }
    }

    override fun showSubdivisionPhoneBlock(phone: String) {
        val viewCommand = ShowSubdivisionPhoneBlockCommand(phone)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.showSubdivisionPhoneBlock(phone)
        }

        viewCommands.afterApply(viewCommand)
    }


    inner class HideOffensePlaceCommand : ViewCommand<FineInfoView>(
        "hideOffensePlace",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.hideOffensePlace()
        }
    }

    override fun hideOffensePlace() {
        val viewCommand = HideOffensePlaceCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.hideOffensePlace()
        }

        viewCommands.afterApply(viewCommand)
    }


    inner class ShowOffensePlaceCommand(
        val place: String
    ) : ViewCommand<FineInfoView>(
        "showOffensePlace",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.showOffensePlace(place)
        }
    }

    /**
     * The place string reaches all attached views in one loop, so with several views attached each
     * gets the same string.
     */
    override fun showOffensePlace(place: String) {
        val viewCommand = ShowOffensePlaceCommand(place)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.showOffensePlace(place)
        }

        viewCommands.afterApply(viewCommand)
    }


    inner class HideDiscountCommand : ViewCommand<FineInfoView>(
        "hideDiscount",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.hideDiscount()
        }
    }

    override fun hideDiscount() {
        val viewCommand = HideDiscountCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.hideDiscount()
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * Three values are captured together: the amount text, the has flag and the discount message.
     * A replay always delivers them as one set from the latest call.
     */
    inner class ShowDiscountCommand(
        val amount: String,
        val has: Boolean,
        val discountMessage: String
    ) : ViewCommand<FineInfoView>(
        "showDiscount",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.showDiscount(amount, has, discountMessage)
        }
    }

    /**
     * Example: showDiscount("100", true, msg) followed by hideDiscount() leaves both queued with
     * hide last. A later showDiscount replaces only the show entry and moves it after the hide.
     */
    override fun showDiscount(amount: String, has: Boolean, discountMessage: String) {
        val viewCommand = ShowDiscountCommand(amount, has, discountMessage)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.showDiscount(amount, has, discountMessage)
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * Status has one hide command and three show variants (bad, good, blocked), each a separate
     * type. Switching variants therefore does not clear the previous variant from the queue.
     */
    inner class HideStatusCommand : ViewCommand<FineInfoView>(
        "hideStatus",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.hideStatus()
        }
    }

    override fun hideStatus() {
        val viewCommand = HideStatusCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.hideStatus()
        }

        viewCommands.afterApply(viewCommand)
    }


    inner class ShowStatusAsBadCommand(
        val status: String
    ) : ViewCommand<FineInfoView>(
        "showStatusAsBad",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.showStatusAsBad(status)
        }
    }

    /**
     * Example: showStatusAsBad("x") followed by showStatusAsGood("y") queues both. A replay
     * applies Bad then Good, so Good is the last status set.
     */
    override fun showStatusAsBad(status: String) {
        val viewCommand = ShowStatusAsBadCommand(status)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.showStatusAsBad(status)
        }

        viewCommands.afterApply(viewCommand)
    }


    inner class ShowStatusAsGoodCommand(
        val status: String
    ) : ViewCommand<FineInfoView>(
        "showStatusAsGood",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.showStatusAsGood(status)
        }
    }

    override fun showStatusAsGood(status: String) {
        val viewCommand = ShowStatusAsGoodCommand(status)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.showStatusAsGood(status)
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * Blocked follows the same rule: only its own earlier entry is replaced.
     */
    inner class ShowStatusAsBlockedCommand(
        val status: String
    ) : ViewCommand<FineInfoView>(
        "showStatusAsBlocked",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.showStatusAsBlocked(status)
        }
    }

    override fun showStatusAsBlocked(status: String) {
        val viewCommand = ShowStatusAsBlockedCommand(status)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.showStatusAsBlocked(status)
        }

        viewCommands.afterApply(viewCommand)
    }


    /**
     * The fine description pair follows the other pairs: hide carries nothing and show carries the
     * text.
     */
    inner class HideFineDescriptionCommand : ViewCommand<FineInfoView>(
        "hideFineDescription",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.hideFineDescription()
        }
    }

    override fun hideFineDescription() {
        val viewCommand = HideFineDescriptionCommand()
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.hideFineDescription()
        }

        viewCommands.afterApply(viewCommand)
    }


    inner class ShowFineDescriptionCommand(
        val description: String
    ) : ViewCommand<FineInfoView>(
        "showFineDescription",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: FineInfoView) {
            view.showFineDescription(description)
        }
    }

    /**
     * Like every override here, this returns Unit and reports nothing back. The text is shown on
     * attached views now and, being AddToEndSingle, again on any view that attaches later.
     */
    override fun showFineDescription(description: String) {
        val viewCommand = ShowFineDescriptionCommand(description)
        viewCommands.beforeApply(viewCommand)

        if (hasNotView()) {
            return
        }

        views.forEach { view: FineInfoView ->
            view.showFineDescription(description)
        }

        viewCommands.afterApply(viewCommand)
    }
}
