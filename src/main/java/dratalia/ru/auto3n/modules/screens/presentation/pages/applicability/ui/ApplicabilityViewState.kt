/*
 * Implements the screen's view contract as a Moxy state holder. Each call becomes a command object
 * that is first stored in the shared viewCommands queue and then forwarded to every attached view.
 * When no view is attached, the command stays queued and is replayed when a view attaches. Each
 * command's tag and strategy decide what the queue keeps: the class-level default replaces an
 * earlier command with the same tag, while one-shot commands leave the queue after delivery. Every
 * method follows the same order: beforeApply, view check, forwarding, afterApply.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui

import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EApplicableVehicle
import dratalia.ru.auto3n.modules.screens.data.models.catalog.VehicleUnitCategory
import dratalia.ru.auto3n.modules.screens.presentation.adapters.selector.items.AttributesContentItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * The views field holds the attached views and viewCommands holds the replay queue, and both are
 * inherited from MvpViewState.
 */
class `ApplicabilityView$$State` : MvpViewState<ApplicabilityView>(), ApplicabilityView {

    override fun initElements() {
        val command = InitElementsCommand()
        // Storing the command before the view check is what keeps it for replay; putting the check
        // above this line would lose calls made while no view is attached.
        viewCommands.beforeApply(command)

        // Returns early with the command still queued, and a view that attaches later receives it
        // through the command's apply.
        if (hasNotView()) return

        // Every attached view receives the same call, not only the first one.
        views.forEach {
            it.initElements()
        }

        // Runs after delivery so the strategy can update the queue; for the default strategy the
        // queue is left as it is.
        viewCommands.afterApply(command)
    }

    /**
     * The tag string groups commands for the strategy, and two commands with the same tag replace
     * each other in the queue.
     */
    inner class InitElementsCommand :
        ViewCommand<ApplicabilityView>("initElements", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ApplicabilityView) {
            view.initElements()
        }
    }

    override fun setProductName(productName: String) {
        val command = SetProductNameCommand(productName)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.setProductName(productName)
        }

        viewCommands.afterApply(command)
    }

    inner class SetProductNameCommand(val productName: String) :
        ViewCommand<ApplicabilityView>("setProductName", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ApplicabilityView) {
            view.setProductName(productName)
        }
    }

    override fun showBrands(brands: List<String>) {
        val command = ShowBrandsCommand(brands)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showBrands(brands)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the list passed to showBrands; if the presenter calls showBrands twice, only the
     * second command stays queued.
     */
    inner class ShowBrandsCommand(val brands: List<String>) :
        ViewCommand<ApplicabilityView>("showBrands", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ApplicabilityView) {
            view.showBrands(brands)
        }
    }

    override fun showModels(models: List<String>) {
        val command = ShowModelsCommand(models)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showModels(models)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowModelsCommand(val models: List<String>) :
        ViewCommand<ApplicabilityView>("showModels", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ApplicabilityView) {
            view.showModels(models)
        }
    }

    override fun showModificationsByOriginals(modifications: List<EApplicableVehicle>) {
        val command = ShowModificationsByOriginalsCommand(modifications)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showModificationsByOriginals(modifications)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowModificationsByOriginalsCommand(val modifications: List<EApplicableVehicle>) :
        ViewCommand<ApplicabilityView>("showModificationsByOriginals", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ApplicabilityView) {
            view.showModificationsByOriginals(modifications)
        }
    }

    /**
     * The originals and catalogs commands have separate tags, so if both were called, both stay
     * queued and replay in the order they were made.
     */
    override fun showModificationsByCatalogs(modifications: List<AttributesContentItem>) {
        val command = ShowModificationsByCatalogsCommand(modifications)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showModificationsByCatalogs(modifications)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowModificationsByCatalogsCommand(val modifications: List<AttributesContentItem>) :
        ViewCommand<ApplicabilityView>("showModificationsByCatalogs", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ApplicabilityView) {
            view.showModificationsByCatalogs(modifications)
        }
    }

    /**
     * Pin and drop commands have different tags, so both stay queued: after pinBrand("A") and then
     * dropBrand(), a reattached view replays the pin and then the drop, ending with no pinned
     * brand.
     */
    override fun pinBrand(pinnedBrand: String) {
        val command = PinBrandCommand(pinnedBrand)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.pinBrand(pinnedBrand)
        }

        viewCommands.afterApply(command)
    }

    inner class PinBrandCommand(val pinnedBrand: String) :
        ViewCommand<ApplicabilityView>("pinBrand", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ApplicabilityView) {
            view.pinBrand(pinnedBrand)
        }
    }

    override fun pinModel(pinnedModel: String) {
        val command = PinModelCommand(pinnedModel)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.pinModel(pinnedModel)
        }

        viewCommands.afterApply(command)
    }

    inner class PinModelCommand(val pinnedModel: String) :
        ViewCommand<ApplicabilityView>("pinModel", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ApplicabilityView) {
            view.pinModel(pinnedModel)
        }
    }

    override fun dropBrand() {
        val command = DropBrandCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.dropBrand()
        }

        viewCommands.afterApply(command)
    }

    inner class DropBrandCommand :
        ViewCommand<ApplicabilityView>("dropBrand", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ApplicabilityView) {
            view.dropBrand()
        }
    }

    override fun dropModel() {
        val command = DropModelCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.dropModel()
        }

        viewCommands.afterApply(command)
    }

    inner class DropModelCommand :
        ViewCommand<ApplicabilityView>("dropModel", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ApplicabilityView) {
            view.dropModel()
        }
    }

    /**
     * Calling setLoading(true) and then setLoading(false) leaves only the false command queued, so
     * a view attaching afterward is not shown as loading.
     */
    override fun setLoading(loading: Boolean) {
        val command = SetLoadingCommand(loading)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.setLoading(loading)
        }

        viewCommands.afterApply(command)
    }

    inner class SetLoadingCommand(val loading: Boolean) :
        ViewCommand<ApplicabilityView>("setLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ApplicabilityView) {
            view.setLoading(loading)
        }
    }

    /**
     * Uses the one-shot strategy, so the call waits in the queue only until a view receives it
     * once.
     */
    override fun showErrorNoSchemeSnackBar() {
        val command = ShowErrorNoSchemeSnackBarCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showErrorNoSchemeSnackBar()
        }

        // For the one-shot strategy, afterApply removes the command, which is why replay does not
        // show the error a second time.
        viewCommands.afterApply(command)
    }

    inner class ShowErrorNoSchemeSnackBarCommand :
        ViewCommand<ApplicabilityView>("showErrorNoSchemeSnackBar", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ApplicabilityView) {
            view.showErrorNoSchemeSnackBar()
        }
    }

    /**
     * A navigation requested while no view is attached is held until a view attaches and is then
     * performed once; later reattachments do not navigate again.
     */
    override fun goToScheme(vehicleId: String, brand: String, oem: String, catalogId: String, data: VehicleUnitCategory) {
        val command = GoToSchemeCommand(vehicleId, brand, oem, catalogId, data)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.goToScheme(vehicleId, brand, oem, catalogId, data)
        }

        viewCommands.afterApply(command)
    }

    /**
     * All five arguments are kept in the command so the navigation can be replayed unchanged on a
     * view that attaches later.
     */
    inner class GoToSchemeCommand(val vehicleId: String, val brand: String, val oem: String, val catalogId: String, val data: VehicleUnitCategory) :
        ViewCommand<ApplicabilityView>("goToScheme", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ApplicabilityView) {
            view.goToScheme(vehicleId, brand, oem, catalogId, data)
        }
    }
}
