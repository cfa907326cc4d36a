/*
 * Records each call the presenter makes on the products screen as a Moxy command and forwards it
 * to every attached view. Each method builds a command and lets the command queue store or replace
 * entries by that command's strategy. If no view is attached it returns early; otherwise it
 * applies the call to each view and then lets the strategy tidy up. The nested command classes
 * capture the call's arguments and repeat the call through apply when a view attaches later or is
 * recreated. Each command's tag and strategy class mirror the interface annotations, and these
 * decide what survives between attachments.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFilterPreset
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleCode
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes.FiltersAttributesCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes.dto.FiltersAttributesData
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes_variants.FiltersAttributesVariantsCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes_variants.dtos.FiltersAttributesVariantsData
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * MvpViewState supplies views, viewCommands and hasNotView. The presenter talks to this object as
 * though it were the view, so calls made while the screen is detached are queued according to
 * their strategy instead of being sent.
 */
open class `ProductsView$$State` : MvpViewState<ProductsView>(), ProductsView {

    override fun goToBinder(
        title: String,
        subTitle: String,
        vehicle: VehicleData,
        vehicles: List<EVehicleProfile>
    ) {
        // The command is built before the view check so it can be queued even when no view is
        // attached.
        val command =
            GoToBinderCommand(title, subTitle, vehicle, vehicles)
        // beforeApply runs the strategy first. For this one-execution command it appends the
        // command, so a navigation requested while detached waits in the queue.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, which keeps a one-execution command pending until a
        // view attaches and replays it.
        if (hasNotView()) return
        // Attached views get the same arguments through a direct call, not through the command's
        // apply.
        for (v in views) v.goToBinder(title, subTitle, vehicle, vehicles)
        // For one-execution, afterApply removes the command now that it has run, so recreating the
        // screen later does not navigate to the binder again.
        viewCommands.afterApply(command)
    }

    /**
     * Disable and enable are separate command classes, and the default strategy removes only a
     * stored command of the same class. So disable, enable, disable leaves enable then disable,
     * and replay ends disabled.
     */
    override fun disableAddVehicle() {
        val command = DisableAddVehicleCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.disableAddVehicle()
        viewCommands.afterApply(command)
    }

    /**
     * Mirrors disableAddVehicle. For example, enable, disable, enable leaves disable then enable
     * in the queue, so a recreated view ends enabled.
     */
    override fun enableAddVehicle() {
        val command = EnableAddVehicleCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.enableAddVehicle()
        viewCommands.afterApply(command)
    }

    /**
     * Has no show counterpart in this contract, so once called it is replayed on every later
     * attachment of a view to this state.
     */
    override fun hideChangeVehicle() {
        val command = HideChangeVehicleCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.hideChangeVehicle()
        viewCommands.afterApply(command)
    }

    /**
     * The default strategy keeps a single copy however often this is called; five calls still
     * leave one stored command.
     */
    override fun hideMoreMenu() {
        val command = HideMoreMenuCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.hideMoreMenu()
        viewCommands.afterApply(command)
    }

    /**
     * Hide and show progress are kept as two entries, ordered by their latest calls. For example,
     * show then hide replays show followed by hide, leaving progress hidden.
     */
    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.hideProgress()
        viewCommands.afterApply(command)
    }

    /**
     * A second showProgress removes the earlier one and goes to the end, so it is replayed after
     * any stored hide.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.showProgress()
        viewCommands.afterApply(command)
    }

    /**
     * The overriding parameters carry no defaults; a call through the ProductsView type fills them
     * from the interface. As one-execution, a snackbar requested while detached appears once on
     * attach and is not shown again on recreation.
     */
    override fun showSnackBar(message: String, action: String, authorized: Boolean) {
        val command = ShowSnackBarCommand(message, action, authorized)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.showSnackBar(message, action, authorized)
        viewCommands.afterApply(command)
    }

    /**
     * Init, hide and show of the search error are three classes, so all three may be stored
     * together. For example, the calls init, show, hide replay in that order.
     */
    override fun initSearchError() {
        val command = InitSearchErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.initSearchError()
        viewCommands.afterApply(command)
    }

    /**
     * Removes only an earlier HideSearchErrorCommand before storing this one; stored init and show
     * commands stay in place.
     */
    override fun hideSearchError() {
        val command = HideSearchErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.hideSearchError()
        viewCommands.afterApply(command)
    }

    /**
     * Calling this after a hide moves it to the end of the queue, so replay finishes with the
     * error visible.
     */
    override fun showSearchError() {
        val command = ShowSearchErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.showSearchError()
        viewCommands.afterApply(command)
    }

    /**
     * Pairs with showActions the same way the progress commands pair: the later of the two latest
     * calls is replayed last.
     */
    override fun hideActions() {
        val command = HideActionsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.hideActions()
        viewCommands.afterApply(command)
    }

    /**
     * After hideActions, showActions the queue holds hide then show, so a recreated view ends with
     * actions shown.
     */
    override fun showActions() {
        val command = ShowActionsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.showActions()
        viewCommands.afterApply(command)
    }

    /**
     * Stays stored under the default strategy, while showErrorScreen is removed once it runs, so
     * later recreations replay only this hide.
     */
    override fun hideErrorScreens() {
        val command = HideErrorScreensCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.hideErrorScreens()
        viewCommands.afterApply(command)
    }

    /**
     * Each call while detached is appended separately, so two error screens requested before
     * attach both run, in call order, when the view attaches.
     */
    override fun showErrorScreen(type: ProductsView.ErrorScreenType) {
        val command = ShowErrorScreenCommand(type)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.showErrorScreen(type)
        viewCommands.afterApply(command)
    }

    /**
     * changeName is passed unchanged to each view; as one-execution, the menu opens once and is
     * not reopened on recreation.
     */
    override fun openMenu(changeName: String) {
        val command = OpenMenuCommand(changeName)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.openMenu(changeName)
        viewCommands.afterApply(command)
    }

    /**
     * Skip makes beforeApply and afterApply no-ops, so with no view attached this call disappears
     * instead of being queued.
     */
    override fun openChanger(data: VehicleData, type: VehicleType) {
        val command = OpenChangerCommand(data, type)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.openChanger(data, type)
        viewCommands.afterApply(command)
    }

    /**
     * The url is captured in the command, so a share requested while detached runs on attach with
     * that same value.
     */
    override fun doShare(url: String) {
        val command = DoShareCommand(url)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.doShare(url)
        viewCommands.afterApply(command)
    }

    /**
     * Navigation with no arguments; queued while detached, run once on attach, then removed by
     * afterApply.
     */
    override fun goToMarketingActionsList() {
        val command = GoToMarketingActionsListCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.goToMarketingActionsList()
        viewCommands.afterApply(command)
    }

    /**
     * If goToBack is called twice while detached, both commands stay queued and both run on
     * attach, since one-execution never merges entries.
     */
    override fun goToBack() {
        val command = GoToBackCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.goToBack()
        viewCommands.afterApply(command)
    }

    /**
     * delta is forwarded as given, including zero or negative values; this layer does not check
     * its range.
     */
    override fun goToCategories(delta: Int) {
        val command = GoToCategoriesCommand(delta)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.goToCategories(delta)
        viewCommands.afterApply(command)
    }

    /**
     * Follows the same queue-then-remove path as the other navigations, so a redirect to
     * authorization requested while detached is not lost.
     */
    override fun goToAuthorization() {
        val command = GoToAuthorizationCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.goToAuthorization()
        viewCommands.afterApply(command)
    }

    /**
     * One-execution like the other navigations; the selection screen is requested once per call.
     */
    override fun goToVehicleSelection() {
        val command = GoToVehicleSelectionCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.goToVehicleSelection()
        viewCommands.afterApply(command)
    }

    /**
     * Queued while detached and removed after it runs on attach.
     */
    override fun goToVehicleCodeRequest() {
        val command = GoToVehicleCodeRequestCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.goToVehicleCodeRequest()
        viewCommands.afterApply(command)
    }

    /**
     * gcsCategoryId may be null and is stored and forwarded as null; the product object is held by
     * the command until it runs.
     */
    override fun goToProductCard(authorized: Boolean, product: EProduct, gcsCategoryId: Long?) {
        val command = GoToProductCardCommand(authorized, product, gcsCategoryId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.goToProductCard(authorized, product, gcsCategoryId)
        viewCommands.afterApply(command)
    }

    /**
     * The three texts are captured when called; a dialog requested while detached opens on attach
     * with those texts and is not reopened after recreation.
     */
    override fun showDialog(
        title: String,
        positive: String,
        negative: String
    ) {
        val command = ShowDialogCommand(
            title,
            positive,
            negative
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.showDialog(title, positive, negative)
        viewCommands.afterApply(command)
    }

    /**
     * The command holds references to the use case object and its data until it runs, so while
     * detached they remain reachable from the queue.
     */
    override fun goToFiltersAsPresetsVariant(
        tag: String,
        title: String,
        attributes: Set<EFilterAttribute>,
        ucProducts: FiltersAttributesVariantsCase,
        caseData: FiltersAttributesVariantsData
    ) {
        val command = GoToFiltersAsPresetsVariantCommand(
            tag,
            title,
            attributes,
            ucProducts,
            caseData
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.goToFiltersAsPresetsVariant(
            tag,
            title,
            attributes,
            ucProducts,
            caseData
        )
        viewCommands.afterApply(command)
    }

    /**
     * presets has no default in this override; a call through ProductsView gets an empty set from
     * the interface default.
     */
    override fun goToFiltersAsPresetsMultiple(
        tag: String,
        title: String,
        attributes: Set<EFilterAttribute>,
        ucProducts: FiltersAttributesVariantsCase,
        caseData: FiltersAttributesVariantsData,
        presets: Set<EFilterPreset>
    ) {
        val command = GoToFiltersAsPresetsMultipleCommand(
            tag,
            title,
            attributes,
            ucProducts,
            caseData,
            presets
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.goToFiltersAsPresetsMultiple(
            tag,
            title,
            attributes,
            ucProducts,
            caseData,
            presets
        )
        viewCommands.afterApply(command)
    }

    /**
     * The eight-argument overload maps to GoToFiltersAsAttributesCommand; the nullable use case
     * and data are stored and forwarded as they are, null included.
     */
    override fun goToFiltersAsAttributes(
        tag: String,
        title: String,
        attributes: Set<EFilterAttribute>,
        ucProducts: FiltersAttributesVariantsCase,
        caseData: FiltersAttributesVariantsData,
        ucFiltersAttributes: FiltersAttributesCase?,
        filtersAttributesData: FiltersAttributesData?,
        isPromotionsCase: Boolean
    ) {
        val command = GoToFiltersAsAttributesCommand(
            tag,
            title,
            attributes,
            ucProducts,
            caseData,
            ucFiltersAttributes,
            filtersAttributesData,
            isPromotionsCase
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.goToFiltersAsAttributes(
            tag,
            title,
            attributes,
            ucProducts,
            caseData,
            ucFiltersAttributes,
            filtersAttributesData,
            isPromotionsCase
        )
        viewCommands.afterApply(command)
    }

    /**
     * The nine-argument overload needs its own command class, because two nested classes cannot
     * share a name; hence GoToFiltersAsAttributes1Command.
     */
    override fun goToFiltersAsAttributes(
        tag: String,
        title: String,
        attributes: Set<EFilterAttribute>,
        ucProducts: FiltersAttributesVariantsCase,
        caseData: FiltersAttributesVariantsData,
        ucFiltersAttributes: FiltersAttributesCase?,
        filtersAttributesData: FiltersAttributesData?,
        cachedCategorizedAttributes: Set<EFilterAttribute>,
        isPromotionCase: Boolean
    ) {
        val command = GoToFiltersAsAttributes1Command(
            tag,
            title,
            attributes,
            ucProducts,
            caseData,
            ucFiltersAttributes,
            filtersAttributesData,
            cachedCategorizedAttributes,
            isPromotionCase
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.goToFiltersAsAttributes(
            tag,
            title,
            attributes,
            ucProducts,
            caseData,
            ucFiltersAttributes,
            filtersAttributesData,
            cachedCategorizedAttributes,
            isPromotionCase
        )
        viewCommands.afterApply(command)
    }

    /**
     * Each call replaces the stored UpdateAtCommand, so after updateAt(2) and updateAt(5) only
     * position 5 is replayed, placed after whatever commands came before it.
     */
    override fun updateAt(position: Int) {
        val command = UpdateAtCommand(position)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.updateAt(position)
        viewCommands.afterApply(command)
    }

    /**
     * Hide, enable, disable, active and inactive filter params are five classes. Each keeps only
     * its latest instance, and replay follows the order of those latest calls.
     */
    override fun hideFilterParams() {
        val command = HideFilterParamsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.hideFilterParams()
        viewCommands.afterApply(command)
    }

    /**
     * For example, enable, disable, enable leaves disable then enable, so a recreated view ends
     * with filter params enabled.
     */
    override fun enableFilterParams() {
        val command = EnableFilterParamsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.enableFilterParams()
        viewCommands.afterApply(command)
    }

    /**
     * A later disable moves to the end of the queue, after any stored enable, so replay ends
     * disabled.
     */
    override fun disableFilterParams() {
        val command = DisableFilterParamsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.disableFilterParams()
        viewCommands.afterApply(command)
    }

    /**
     * Active and inactive are stored independently of enable and disable, so a replay can apply
     * both an enable state and an active state.
     */
    override fun activeFilterParams() {
        val command = ActiveFilterParamsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.activeFilterParams()
        viewCommands.afterApply(command)
    }

    /**
     * After activeFilterParams, inactiveFilterParams the queue holds active then inactive, and
     * replay ends inactive.
     */
    override fun inactiveFilterParams() {
        val command = InactiveFilterParamsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.inactiveFilterParams()
        viewCommands.afterApply(command)
    }

    /**
     * All four flags are captured together; a new call replaces the previous AsDefaultCommand
     * rather than adding another.
     */
    override fun asDefault(
        isMenuVisible: Boolean,
        isFiltersParamsVisible: Boolean,
        extended: Boolean,
        share: Boolean
    ) {
        val command = AsDefaultCommand(
            isMenuVisible,
            isFiltersParamsVisible,
            extended,
            share
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.asDefault(
            isMenuVisible,
            isFiltersParamsVisible,
            extended,
            share
        )
        viewCommands.afterApply(command)
    }

    /**
     * Kept apart from AsDefaultCommand, so when both were called, replay applies both in the order
     * of their latest calls.
     */
    override fun asDefaultSimple(
        isFiltersParamsVisible: Boolean,
        share: Boolean
    ) {
        val command = AsDefaultSimpleCommand(
            isFiltersParamsVisible,
            share
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.asDefaultSimple(
            isFiltersParamsVisible,
            share
        )
        viewCommands.afterApply(command)
    }

    /**
     * The last three parameter names differ from the interface's names. Kotlin matches overrides
     * by position, so named arguments work only with the names of the type the call is made
     * through.
     */
    override fun visualizeToolbar(
        title: String,
        subTitle: String,
        availability: Boolean,
        isPromotions: Boolean,
        showProductsAttributes: Boolean,
        showProductsDeliveryDate: Boolean,
        showProductsNoPhoto: Boolean
    ) {
        val command = VisualizeToolbarCommand(
            title,
            subTitle,
            availability,
            isPromotions,
            showProductsAttributes,
            showProductsDeliveryDate,
            showProductsNoPhoto
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.visualizeToolbar(
            title,
            subTitle,
            availability,
            isPromotions,
            showProductsAttributes,
            showProductsDeliveryDate,
            showProductsNoPhoto
        )
        viewCommands.afterApply(command)
    }

    /**
     * Active and default preset displays are separate classes; when both are stored, the one
     * called last is replayed last.
     */
    override fun visualizeFilterPresetsAsActive(
        name: String,
        values: String,
        showProductsAttributes: Boolean,
        showProductsDeliveryDate: Boolean,
        showProductsNoPhoto: Boolean
    ) {
        val command = VisualizeFilterPresetsAsActiveCommand(
            name,
            values,
            showProductsAttributes,
            showProductsDeliveryDate,
            showProductsNoPhoto
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.visualizeFilterPresetsAsActive(
            name,
            values,
            showProductsAttributes,
            showProductsDeliveryDate,
            showProductsNoPhoto
        )
        viewCommands.afterApply(command)
    }

    /**
     * warning is stored with the other values; the latest call replaces any earlier
     * VisualizeFilterPresetsAsDefaultCommand.
     */
    override fun visualizeFilterPresetsAsDefault(
        name: String,
        values: String,
        warning: String,
        showProductsAttributes: Boolean,
        showProductsDeliveryDate: Boolean,
        showProductsNoPhoto: Boolean
    ) {
        val command = VisualizeFilterPresetsAsDefaultCommand(
            name,
            values,
            warning,
            showProductsAttributes,
            showProductsDeliveryDate,
            showProductsNoPhoto
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.visualizeFilterPresetsAsDefault(
            name,
            values,
            warning,
            showProductsAttributes,
            showProductsDeliveryDate,
            showProductsNoPhoto
        )
        viewCommands.afterApply(command)
    }

    /**
     * Name, image and code are captured as given and replayed unchanged until the next call to
     * this method replaces them.
     */
    override fun visualizeFilterVehicleCodeAsActive(
        name: String,
        image: String,
        code: VehicleCode,
        showProductsAttributes: Boolean,
        showProductsDeliveryDate: Boolean,
        showProductsNoPhoto: Boolean
    ) {
        val command = VisualizeFilterVehicleCodeAsActiveCommand(
            name,
            image,
            code,
            showProductsAttributes,
            showProductsDeliveryDate,
            showProductsNoPhoto
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.visualizeFilterVehicleCodeAsActive(
            name,
            image,
            code,
            showProductsAttributes,
            showProductsDeliveryDate,
            showProductsNoPhoto
        )
        viewCommands.afterApply(command)
    }

    /**
     * Carries only the three display flags; it sits in the queue beside the other vehicle-code
     * states rather than removing them.
     */
    override fun visualizeFilterVehicleCodeAsNone(
        showProductsAttributes: Boolean,
        showProductsDeliveryDate: Boolean,
        showProductsNoPhoto: Boolean
    ) {
        val command = VisualizeFilterVehicleCodeAsNoneCommand(
            showProductsAttributes,
            showProductsDeliveryDate,
            showProductsNoPhoto
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.visualizeFilterVehicleCodeAsNone(
            showProductsAttributes,
            showProductsDeliveryDate,
            showProductsNoPhoto
        )
        viewCommands.afterApply(command)
    }

    /**
     * Another independent vehicle-code state; calling it moves its single stored copy to the end
     * of the queue.
     */
    override fun visualizeFilterVehicleCodeAsDefault(
        showProductsAttributes: Boolean,
        showProductsDeliveryDate: Boolean,
        showProductsNoPhoto: Boolean
    ) {
        val command = VisualizeFilterVehicleCodeAsDefaultCommand(
            showProductsAttributes,
            showProductsDeliveryDate,
            showProductsNoPhoto
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.visualizeFilterVehicleCodeAsDefault(
            showProductsAttributes,
            showProductsDeliveryDate,
            showProductsNoPhoto
        )
        viewCommands.afterApply(command)
    }

    /**
     * Prepared and active take the same arguments but are different classes, so neither call
     * removes the other.
     */
    override fun visualizeFilterVehicleCodeAsPrepared(
        name: String,
        image: String,
        code: VehicleCode,
        showProductsAttributes: Boolean,
        showProductsDeliveryDate: Boolean,
        showProductsNoPhoto: Boolean
    ) {
        val command = VisualizeFilterVehicleCodeAsPreparedCommand(
            name,
            image,
            code,
            showProductsAttributes,
            showProductsDeliveryDate,
            showProductsNoPhoto
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.visualizeFilterVehicleCodeAsPrepared(
            name,
            image,
            code,
            showProductsAttributes,
            showProductsDeliveryDate,
            showProductsNoPhoto
        )
        viewCommands.afterApply(command)
    }

    /**
     * showLoadingCell travels with each batch, so on replay every stored batch re-applies its own
     * flag in order, and the last batch's flag is applied last.
     */
    override fun visualizeProductsAsAppended(
        appended: List<EProduct>,
        showLoadingCell: Boolean,
        showProductsAttributes: Boolean,
        showProductsDeliveryDate: Boolean,
        showProductsNoPhoto: Boolean
    ) {
        val command = VisualizeProductsAsAppendedCommand(
            appended,
            showLoadingCell,
            showProductsAttributes,
            showProductsDeliveryDate,
            showProductsNoPhoto
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.visualizeProductsAsAppended(
            appended,
            showLoadingCell,
            showProductsAttributes,
            showProductsDeliveryDate,
            showProductsNoPhoto
        )
        viewCommands.afterApply(command)
    }

    /**
     * Storing this removes every command tagged "visualizeProducts", so the queue then holds this
     * list as its only products entry.
     */
    override fun visualizeProducts(
        dividerTitle: String,
        dividerSubTitle: String,
        products: List<EProduct>,
        showLoadingCell: Boolean,
        showProductsAttributes: Boolean,
        showProductsDeliveryDate: Boolean,
        showProductsNoPhoto: Boolean
    ) {
        val command = VisualizeProductsCommand(
            dividerTitle,
            dividerSubTitle,
            products,
            showLoadingCell,
            showProductsAttributes,
            showProductsDeliveryDate,
            showProductsNoPhoto
        )
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (v in views) v.visualizeProducts(
            dividerTitle,
            dividerSubTitle,
            products,
            showLoadingCell,
            showProductsAttributes,
            showProductsDeliveryDate,
            showProductsNoPhoto
        )
        viewCommands.afterApply(command)
    }

    /**
     * apply is what a replay calls when a view attaches; it repeats the call with the arguments
     * captured at construction.
     */
    inner class GoToBinderCommand(
        val title: String,
        val subTitle: String,
        val vehicle: VehicleData,
        val vehicles: List<EVehicleProfile>
    ) : ViewCommand<ProductsView>(
        "goToBinder",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ProductsView) {
            view.goToBinder(title, subTitle, vehicle, vehicles)
        }
    }

    /**
     * The first constructor argument is the command's tag, here the method name; the second
     * selects the strategy that manages it in the queue.
     */
    inner class DisableAddVehicleCommand :
        ViewCommand<ProductsView>(
            "disableAddVehicle",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: ProductsView) {
            view.disableAddVehicle()
        }
    }

    /**
     * Under AddToEndSingle, removal compares command classes, so this command never replaces a
     * stored DisableAddVehicleCommand.
     */
    inner class EnableAddVehicleCommand :
        ViewCommand<ProductsView>(
            "enableAddVehicle",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: ProductsView) {
            view.enableAddVehicle()
        }
    }

    /**
     * With no opposing command class, a stored HideChangeVehicleCommand stays in the queue until
     * this state is discarded.
     */
    inner class HideChangeVehicleCommand :
        ViewCommand<ProductsView>(
            "hideChangeVehicle",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: ProductsView) {
            view.hideChangeVehicle()
        }
    }

    inner class HideMoreMenuCommand :
        ViewCommand<ProductsView>(
            "hideMoreMenu",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: ProductsView) {
            view.hideMoreMenu()
        }
    }

    inner class HideProgressCommand :
        ViewCommand<ProductsView>(
            "hideProgress",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: ProductsView) {
            view.hideProgress()
        }
    }

    /**
     * Replaces only an earlier ShowProgressCommand; a stored HideProgressCommand keeps its place
     * ahead of it.
     */
    inner class ShowProgressCommand :
        ViewCommand<ProductsView>(
            "showProgress",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: ProductsView) {
            view.showProgress()
        }
    }

    /**
     * Replayed once on attach if it was queued while detached, then removed by the strategy.
     */
    inner class ShowSnackBarCommand(
        val message: String,
        val action: String,
        val authorized: Boolean
    ) : ViewCommand<ProductsView>(
        "showSnackBar",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ProductsView) {
            view.showSnackBar(message, action, authorized)
        }
    }

    inner class InitSearchErrorCommand :
        ViewCommand<ProductsView>(
            "initSearchError",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: ProductsView) {
            view.initSearchError()
        }
    }

    inner class HideSearchErrorCommand :
        ViewCommand<ProductsView>(
            "hideSearchError",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: ProductsView) {
            view.hideSearchError()
        }
    }

    inner class ShowSearchErrorCommand :
        ViewCommand<ProductsView>(
            "showSearchError",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: ProductsView) {
            view.showSearchError()
        }
    }

    inner class HideActionsCommand :
        ViewCommand<ProductsView>(
            "hideActions",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: ProductsView) {
            view.hideActions()
        }
    }

    inner class ShowActionsCommand :
        ViewCommand<ProductsView>(
            "showActions",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: ProductsView) {
            view.showActions()
        }
    }

    inner class HideErrorScreensCommand :
        ViewCommand<ProductsView>(
            "hideErrorScreens",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: ProductsView) {
            view.hideErrorScreens()
        }
    }

    /**
     * Holds the enum value so a queued error screen shows the same type when it finally runs.
     */
    inner class ShowErrorScreenCommand(
        val type: ProductsView.ErrorScreenType
    ) : ViewCommand<ProductsView>(
        "showErrorScreen",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ProductsView) {
            view.showErrorScreen(type)
        }
    }

    inner class OpenMenuCommand(
        val changeName: String
    ) : ViewCommand<ProductsView>(
        "openMenu",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ProductsView) {
            view.openMenu(changeName)
        }
    }

    /**
     * The strategy keeps this command out of the queue, so views attached later never receive it.
     */
    inner class OpenChangerCommand(
        val data: VehicleData,
        val type: VehicleType
    ) : ViewCommand<ProductsView>(
        "openChanger",
        SkipStrategy::class.java
    ) {

        override fun apply(view: ProductsView) {
            view.openChanger(data, type)
        }
    }

    inner class DoShareCommand(val url: String) :
        ViewCommand<ProductsView>(
            "doShare",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: ProductsView) {
            view.doShare(url)
        }
    }

    inner class GoToMarketingActionsListCommand :
        ViewCommand<ProductsView>(
            "goToMarketingActionsList",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: ProductsView) {
            view.goToMarketingActionsList()
        }
    }

    inner class GoToBackCommand :
        ViewCommand<ProductsView>(
            "goToBack",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: ProductsView) {
            view.goToBack()
        }
    }

    /**
     * delta is stored as an Int exactly as passed.
     */
    inner class GoToCategoriesCommand(val delta: Int) :
        ViewCommand<ProductsView>(
            "goToCategories",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: ProductsView) {
            view.goToCategories(delta)
        }
    }

    inner class GoToAuthorizationCommand :
        ViewCommand<ProductsView>(
            "goToAuthorization",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: ProductsView) {
            view.goToAuthorization()
        }
    }

    inner class GoToVehicleSelectionCommand :
        ViewCommand<ProductsView>(
            "goToVehicleSelection",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: ProductsView) {
            view.goToVehicleSelection()
        }
    }

    inner class GoToVehicleCodeRequestCommand :
        ViewCommand<ProductsView>(
            "goToVehicleCodeRequest",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: ProductsView) {
            view.goToVehicleCodeRequest()
        }
    }

    /**
     * gcsCategoryId keeps its nullability through the command, so a queued call replays with null
     * if it was called with null.
     */
    inner class GoToProductCardCommand(
        val authorized: Boolean,
        val product: EProduct,
        val gcsCategoryId: Long?
    ) : ViewCommand<ProductsView>(
        "goToProductCard",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ProductsView) {
            view.goToProductCard(authorized, product, gcsCategoryId)
        }
    }

    inner class ShowDialogCommand(
        val title: String,
        val positive: String,
        val negative: String
    ) : ViewCommand<ProductsView>(
        "showDialog",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ProductsView) {
            view.showDialog(
                title,
                positive,
                negative
            )
        }
    }

    /**
     * This tag is a payload for the view call and is unrelated to the ViewCommand tag, which is
     * the method name passed below.
     */
    inner class GoToFiltersAsPresetsVariantCommand(
        private val tag: String,
        val title: String,
        val attributes: Set<EFilterAttribute>,
        val ucProducts: FiltersAttributesVariantsCase,
        val caseData: FiltersAttributesVariantsData
    ) : ViewCommand<ProductsView>(
        "goToFiltersAsPresetsVariant",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ProductsView) {
            view.goToFiltersAsPresetsVariant(
                tag,
                title,
                attributes,
                ucProducts,
                caseData
            )
        }
    }

    /**
     * presets is stored beside the other values and passed last, matching the interface's
     * parameter order.
     */
    inner class GoToFiltersAsPresetsMultipleCommand(
        private val tag: String,
        val title: String,
        val attributes: Set<EFilterAttribute>,
        val ucProducts: FiltersAttributesVariantsCase,
        val caseData: FiltersAttributesVariantsData,
        val presets: Set<EFilterPreset>
    ) : ViewCommand<ProductsView>(
        "goToFiltersAsPresetsMultiple",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ProductsView) {
            view.goToFiltersAsPresetsMultiple(
                tag,
                title,
                attributes,
                ucProducts,
                caseData,
                presets
            )
        }
    }

    inner class GoToFiltersAsAttributesCommand(
        private val tag: String,
        val title: String,
        val attributes: Set<EFilterAttribute>,
        val ucProducts: FiltersAttributesVariantsCase,
        val caseData: FiltersAttributesVariantsData,
        val ucFiltersAttributes: FiltersAttributesCase?,
        val filtersAttributesData: FiltersAttributesData?,
        val isPromotionsCase: Boolean
    ) : ViewCommand<ProductsView>(
        "goToFiltersAsAttributes",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ProductsView) {
            view.goToFiltersAsAttributes(
                tag,
                title,
                attributes,
                ucProducts,
                caseData,
                ucFiltersAttributes,
                filtersAttributesData,
                isPromotionsCase
            )
        }
    }

    /**
     * Shares the tag "goToFiltersAsAttributes" with the other overload's command; under
     * one-execution the tag plays no part in removal.
     */
    inner class GoToFiltersAsAttributes1Command(
        private val tag: String,
        val title: String,
        val attributes: Set<EFilterAttribute>,
        val ucProducts: FiltersAttributesVariantsCase,
        val caseData: FiltersAttributesVariantsData,
        val ucFiltersAttributes: FiltersAttributesCase?,
        val filtersAttributesData: FiltersAttributesData?,
        val cachedCategorizedAttributes: Set<EFilterAttribute>,
        val isPromotionCase: Boolean
    ) : ViewCommand<ProductsView>(
        "goToFiltersAsAttributes",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ProductsView) {
            view.goToFiltersAsAttributes(
                tag,
                title,
                attributes,
                ucProducts,
                caseData,
                ucFiltersAttributes,
                filtersAttributesData,
                cachedCategorizedAttributes,
                isPromotionCase
            )
        }
    }

    /**
     * Stores a single position; a new updateAt replaces this command rather than adding another.
     */
    inner class UpdateAtCommand(
        val position: Int
    ) : ViewCommand<ProductsView>(
        "updateAt",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ProductsView) {
            view.updateAt(position)
        }
    }

    inner class HideFilterParamsCommand :
        ViewCommand<ProductsView>(
            "hideFilterParams",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: ProductsView) {
            view.hideFilterParams()
        }
    }

    inner class EnableFilterParamsCommand :
        ViewCommand<ProductsView>(
            "enableFilterParams",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: ProductsView) {
            view.enableFilterParams()
        }
    }

    inner class DisableFilterParamsCommand :
        ViewCommand<ProductsView>(
            "disableFilterParams",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: ProductsView) {
            view.disableFilterParams()
        }
    }

    inner class ActiveFilterParamsCommand :
        ViewCommand<ProductsView>(
            "activeFilterParams",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: ProductsView) {
            view.activeFilterParams()
        }
    }

    inner class InactiveFilterParamsCommand :
        ViewCommand<ProductsView>(
            "inactiveFilterParams",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: ProductsView) {
            view.inactiveFilterParams()
        }
    }

    /**
     * Replay passes all four flags back in their original order, so a recreated view gets exactly
     * the last asDefault call.
     */
    inner class AsDefaultCommand(
        val isMenuVisible: Boolean,
        val isFiltersParamsVisible: Boolean,
        val extended: Boolean,
        val share: Boolean
    ) : ViewCommand<ProductsView>(
        "asDefault",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ProductsView) {
            view.asDefault(
                isMenuVisible,
                isFiltersParamsVisible,
                extended,
                share
            )
        }
    }

    inner class AsDefaultSimpleCommand(
        val isFiltersParamsVisible: Boolean,
        val share: Boolean
    ) : ViewCommand<ProductsView>(
        "asDefaultSimple",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ProductsView) {
            view.asDefaultSimple(
                isFiltersParamsVisible,
                share
            )
        }
    }

    /**
     * Seven values are captured, and replay passes them back positionally to visualizeToolbar.
     */
    inner class VisualizeToolbarCommand(
        val title: String,
        val subTitle: String,
        val availability: Boolean,
        val isPromotions: Boolean,
        val showProductsAttributes: Boolean,
        val showProductsDeliveryDate: Boolean,
        val showProductsNoPhoto: Boolean
    ) : ViewCommand<ProductsView>(
        "visualizeToolbar",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ProductsView) {
            view.visualizeToolbar(
                title,
                subTitle,
                availability,
                isPromotions,
                showProductsAttributes,
                showProductsDeliveryDate,
                showProductsNoPhoto
            )
        }
    }

    inner class VisualizeFilterPresetsAsActiveCommand(
        val name: String,
        val values: String,
        val showProductsAttributes: Boolean,
        val showProductsDeliveryDate: Boolean,
        val showProductsNoPhoto: Boolean
    ) : ViewCommand<ProductsView>(
        "visualizeFilterPresetsAsActive",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ProductsView) {
            view.visualizeFilterPresetsAsActive(
                name,
                values,
                showProductsAttributes,
                showProductsDeliveryDate,
                showProductsNoPhoto
            )
        }
    }

    inner class VisualizeFilterPresetsAsDefaultCommand(
        val name: String,
        val values: String,
        val warning: String,
        val showProductsAttributes: Boolean,
        val showProductsDeliveryDate: Boolean,
        val showProductsNoPhoto: Boolean
    ) : ViewCommand<ProductsView>(
        "visualizeFilterPresetsAsDefault",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ProductsView) {
            view.visualizeFilterPresetsAsDefault(
                name,
                values,
                warning,
                showProductsAttributes,
                showProductsDeliveryDate,
                showProductsNoPhoto
            )
        }
    }

    /**
     * Stores the VehicleCode object as given; replay hands the same reference back to the view.
     */
    inner class VisualizeFilterVehicleCodeAsActiveCommand(
        val name: String,
        val image: String,
        val code: VehicleCode,
        val showProductsAttributes: Boolean,
        val showProductsDeliveryDate: Boolean,
        val showProductsNoPhoto: Boolean
    ) : ViewCommand<ProductsView>(
        "visualizeFilterVehicleCodeAsActive",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ProductsView) {
            view.visualizeFilterVehicleCodeAsActive(
                name,
                image,
                code,
                showProductsAttributes,
                showProductsDeliveryDate,
                showProductsNoPhoto
            )
        }
    }

    /**
     * Has no name or code, only the three product display flags.
     */
    inner class VisualizeFilterVehicleCodeAsNoneCommand(
        val showProductsAttributes: Boolean,
        val showProductsDeliveryDate: Boolean,
        val showProductsNoPhoto: Boolean
    ) : ViewCommand<ProductsView>(
        "visualizeFilterVehicleCodeAsNone",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ProductsView) {
            view.visualizeFilterVehicleCodeAsNone(
                showProductsAttributes,
                showProductsDeliveryDate,
                showProductsNoPhoto
            )
        }
    }

    inner class VisualizeFilterVehicleCodeAsDefaultCommand(
        val showProductsAttributes: Boolean,
        val showProductsDeliveryDate: Boolean,
        val showProductsNoPhoto: Boolean
    ) : ViewCommand<ProductsView>(
        "visualizeFilterVehicleCodeAsDefault",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ProductsView) {
            view.visualizeFilterVehicleCodeAsDefault(
                showProductsAttributes,
                showProductsDeliveryDate,
                showProductsNoPhoto
            )
        }
    }

    /**
     * Same fields as the active variant, under its own method name tag and class.
     */
    inner class VisualizeFilterVehicleCodeAsPreparedCommand(
        val name: String,
        val image: String,
        val code: VehicleCode,
        val showProductsAttributes: Boolean,
        val showProductsDeliveryDate: Boolean,
        val showProductsNoPhoto: Boolean
    ) : ViewCommand<ProductsView>(
        "visualizeFilterVehicleCodeAsPrepared",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ProductsView) {
            view.visualizeFilterVehicleCodeAsPrepared(
                name,
                image,
                code,
                showProductsAttributes,
                showProductsDeliveryDate,
                showProductsNoPhoto
            )
        }
    }

    /**
     * Every appended batch is kept in order, so no earlier batch is lost. Example: visualizeProducts
     * with 20 items, then two appends of 20 each, leaves VisualizeProductsCommand and both appends
     * in the state. A recreated view is handed 20 + 20 + 20 products.
     */
    inner class VisualizeProductsAsAppendedCommand(
        val appended: List<EProduct>,
        val showLoadingCell: Boolean,
        val showProductsAttributes: Boolean,
        val showProductsDeliveryDate: Boolean,
        val showProductsNoPhoto: Boolean
    ) : ViewCommand<ProductsView>(
        "visualizeProducts",
        AddToEndStrategy::class.java
    ) {

        /**
         * Replay follows queue order, so this runs after the VisualizeProductsCommand stored
         * before it, and batches run in the order they were appended.
         */
        override fun apply(view: ProductsView) {
            view.visualizeProductsAsAppended(
                appended,
                showLoadingCell,
                showProductsAttributes,
                showProductsDeliveryDate,
                showProductsNoPhoto
            )
        }
    }

    /**
     * Holds the whole list from the last visualizeProducts call and hands it back on every replay.
     * It shares its tag with the appends, so it drops those of the earlier search.
     */
    inner class VisualizeProductsCommand(
        val dividerTitle: String,
        val dividerSubTitle: String,
        val products: List<EProduct>,
        val showLoadingCell: Boolean,
        val showProductsAttributes: Boolean,
        val showProductsDeliveryDate: Boolean,
        val showProductsNoPhoto: Boolean
    ) : ViewCommand<ProductsView>(
        "visualizeProducts",
        AddToEndSingleTagStrategy::class.java
    ) {

        /**
         * On replay this runs before any append still stored, because adding it removed every
         * earlier entry with the same tag.
         */
        override fun apply(view: ProductsView) {
            view.visualizeProducts(
                dividerTitle,
                dividerSubTitle,
                products,
                showLoadingCell,
                showProductsAttributes,
                showProductsDeliveryDate,
                showProductsNoPhoto
            )
        }
    }

}
