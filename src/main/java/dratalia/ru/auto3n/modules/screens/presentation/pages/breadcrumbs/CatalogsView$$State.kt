/*
 * Records every call made on the catalogs view as a Moxy command and forwards it to whichever
 * views are attached. A view that attaches later, for example after being recreated, gets the
 * retained commands replayed. Each interface method builds a command object holding its arguments,
 * hands it to the command queue, then calls the same method on every attached view. The inner
 * command classes carry those arguments, a tag string and a strategy class. The strategy decides
 * how long the queue keeps a command: screen-state commands keep their latest value, and
 * navigation commands run once.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EIndexedItem
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.ECatalogGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.StepMatrix
import dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.ui.dto.CatalogsBreadcrumbsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * The presenter calls this object instead of the view itself, so its calls can be made while no
 * view is attached; attached views are tracked in the inherited views collection.
 */
class `CatalogsView$$State` : MvpViewState<CatalogsView>(), CatalogsView {


    /**
     * Every method below follows the same three steps. beforeApply lets the command's strategy
     * update the queue. The early return keeps the command queued when no view is attached.
     * afterApply lets the strategy adjust the queue after the attached views have run the command.
     */
    override fun setLoading(loading: Boolean) {
        val command = SetLoadingCommand(loading)
        // This must come before the view check so the command is stored even when no view exists
        // yet; moved after the return, the call would be lost for views that attach later.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.setLoading(loading)
        }
        // The early return skips this step, so a one-execution command stays queued until a view
        // actually receives it.
        viewCommands.afterApply(command)
    }

    override fun setHeader(header: String) {
        val command = SetHeaderCommand(header)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.setHeader(header)
        }
        viewCommands.afterApply(command)
    }

    override fun setHeaderTitle(headerTitle: String) {
        val command = SetHeaderTitleCommand(headerTitle)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.setHeaderTitle(headerTitle)
        }
        viewCommands.afterApply(command)
    }

    override fun initBreadcrumbs(crumbs: List<CatalogsBreadcrumbsDataSet>) {
        val command = InitBreadcrumbsCommand(crumbs)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.initBreadcrumbs(crumbs)
        }
        viewCommands.afterApply(command)
    }

    override fun initViews() {
        val command = InitViewsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.initViews()
        }
        viewCommands.afterApply(command)
    }

    override fun setCategoryItems(items: List<ECatalogGroup>) {
        val command = SetCategoryItemsCommand(items)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.setCategoryItems(items)
        }
        viewCommands.afterApply(command)
    }

    override fun initSmartCatalogsList() {
        val command = InitSmartCatalogsListCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.initSmartCatalogsList()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Two overloads share the name goToMMM; they differ only in their parameter lists and map to
     * separate command classes.
     */
    override fun goToMMM(group: EGroup, applicabilityGroup: Int, chainType: ChainType) {
        val command = GoToMMMCommand(group, applicabilityGroup, chainType)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.goToMMM(group, applicabilityGroup, chainType)
        }
        viewCommands.afterApply(command)
    }

    override fun goToMMM(name: String, chainType: ChainType, vehicleType: VehicleType, applicabilityGroup: Int) {
        val command = GoToMMM1Command(name, chainType, vehicleType, applicabilityGroup)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.goToMMM(name, chainType, vehicleType, applicabilityGroup)
        }
        viewCommands.afterApply(command)
    }

    override fun goToCategory(dataSet: CatalogsBreadcrumbsDataSet) {
        val command = GoToCategoryCommand(dataSet)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.goToCategory(dataSet)
        }
        viewCommands.afterApply(command)
    }

    override fun goToProducts(title: String, productType: EIndexedItem, applicabilityGroup: Long, attributeValues: List<EAttribute>) {
        val command = GoToProductsCommand(title, productType, applicabilityGroup, attributeValues)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.goToProducts(title, productType, applicabilityGroup, attributeValues)
        }
        viewCommands.afterApply(command)
    }

    override fun goToCatalogs(step: StepMatrix) {
        val command = GoToCatalogsCommand(step)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.goToCatalogs(step)
        }
        viewCommands.afterApply(command)
    }





    /**
     * Under AddToEndSingleStrategy a new command replaces any queued one with the same tag, so a
     * re-attached view receives only the latest flag. For example, after setLoading(true) and then
     * setLoading(false), only false is replayed.
     */
    inner class SetLoadingCommand(
        val loading: Boolean
    ) :
        ViewCommand<CatalogsView>("setLoading", AddToEndSingleStrategy::class.java) {
        /**
         * Runs both for live forwarding and when the queue replays this command to a newly
         * attached view.
         */
        override fun apply(view: CatalogsView) {
            view.setLoading(loading)
        }
    }

    inner class SetHeaderCommand(
        val header: String
    ) :
        ViewCommand<CatalogsView>("setHeader", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CatalogsView) {
            view.setHeader(header)
        }
    }

    inner class SetHeaderTitleCommand(
        val headerTitle: String
    ) :
        ViewCommand<CatalogsView>("setHeaderTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CatalogsView) {
            view.setHeaderTitle(headerTitle)
        }
    }

    inner class InitBreadcrumbsCommand(
        val crumbs: List<CatalogsBreadcrumbsDataSet>
    ) :
        ViewCommand<CatalogsView>("initBreadcrumbs", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CatalogsView) {
            view.initBreadcrumbs(crumbs)
        }
    }

    /**
     * Even without arguments the tag applies, so repeated initViews calls collapse into a single
     * queued entry.
     */
    inner class InitViewsCommand :
        ViewCommand<CatalogsView>("initViews", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CatalogsView) {
            view.initViews()
        }
    }

    inner class SetCategoryItemsCommand(
        val items: List<ECatalogGroup>
    ) :
        ViewCommand<CatalogsView>("setCategoryItems", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CatalogsView) {
            view.setCategoryItems(items)
        }
    }

    inner class InitSmartCatalogsListCommand :
        ViewCommand<CatalogsView>("initSmartCatalogsList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CatalogsView) {
            view.initSmartCatalogsList()
        }
    }

    /**
     * OneExecutionStateStrategy keeps a navigation command only until a view has executed it, so a
     * view that attaches afterwards does not navigate again.
     */
    inner class GoToMMMCommand(
        val group: EGroup,
        val applicabilityGroup: Int,
        val chainType: ChainType
    ) : ViewCommand<CatalogsView>("goToMMM", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CatalogsView) {
            view.goToMMM(group, applicabilityGroup, chainType)
        }
    }

    /**
     * This command shares the tag "goToMMM" with GoToMMMCommand. Under the one-execution strategy
     * each command is queued and removed on its own, so the shared tag does not merge them.
     */
    inner class GoToMMM1Command(
        val name: String,
        val chainType: ChainType,
        val vehicleType: VehicleType,
        val applicabilityGroup: Int
    ) : ViewCommand<CatalogsView>("goToMMM", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CatalogsView) {
            view.goToMMM(name, chainType, vehicleType, applicabilityGroup)
        }
    }

    inner class GoToCategoryCommand(
        val dataSet: CatalogsBreadcrumbsDataSet
    ) : ViewCommand<CatalogsView>("goToCategory", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CatalogsView) {
            view.goToCategory(dataSet)
        }
    }

    /**
     * applicabilityGroup is a Long here, unlike the Int carried by both goToMMM commands.
     */
    inner class GoToProductsCommand(
        val title: String, val productType: EIndexedItem,
        val applicabilityGroup: Long,
        val attributeValues: List<EAttribute>
    ) : ViewCommand<CatalogsView>("goToProducts", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CatalogsView) {
            view.goToProducts(title, productType, applicabilityGroup, attributeValues)
        }
    }

    inner class GoToCatalogsCommand(
        val step: StepMatrix
    ) : ViewCommand<CatalogsView>("goToCatalogs", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CatalogsView) {
            view.goToCatalogs(step)
        }
    }

}
