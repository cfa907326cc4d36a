/*
 * Declares everything a selector presenter can tell its screen to do. It covers setting up the
 * toolbar and list container, refreshing single rows, progress and search, sheets, dialogs and
 * snack bars, and moving on to further selector, binder, maintenance, concrete and catalog
 * screens. Each method is delivered through a Moxy strategy. The interface default keeps and
 * replays calls, navigation and dialogs run once, and snack bars are never replayed. Methods that
 * have a body here need not be overridden by an implementing screen.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.screens.data.models.garage.VehicleModificationGroup
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.SelectorDataSet
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Default for every method below without its own annotation: the newest command of each kind is
 * kept at the end of the queue and replayed to a view that attaches later.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface SelectorView : MvpView {
    /**
     * visible defaults to true, so callers pass false only to hide the toolbar.
     */
    fun initToolbar(title: String, subTitle: String, visible: Boolean = true)
    /**
     * variants pairs a Long key with each Entity in the list. withImages defaults to true, while
     * inGarage must always be given.
     */
    fun initContainer(
        title: String,
        subTitle: String,
        searchHint: String,
        contentTitle: String,
        contentSubTitle: String,
        variants: List<Pair<Long, Entity>>,
        withImages: Boolean = true,
        inGarage: Boolean
    )

    /**
     * Overload that sets only the two titles, without search hint, content titles or list.
     */
    fun initContainer(title: String, subTitle: String)
    /**
     * Both updateAt overloads address a row by position; the second also hands over a payload of
     * any type.
     */
    fun updateAt(position: Int)
    fun updateAt(position: Int, data: Any)

    /**
     * showProgress and hideProgress are queued as separate commands, so whichever was called last
     * decides the state a reattached view ends in.
     */
    fun showProgress()
    fun hideProgress()

    fun search(query: String)
    fun clearSearch()
    fun clearSearchIfNeededBeforeNext()
    /**
     * These garage and vehicle hooks do nothing by default, so a screen overrides only the ones it
     * supports.
     */
    fun hideChangeVehicle(){}
    fun disableAddToGarage(){}
    fun enableAddToGarage(){}

    /**
     * Runs once: the command waits in the queue while no view is attached and is dropped after it
     * has been applied.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToNext(dataSet: SelectorDataSet, data: Any)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDialog(title: String, positive: String, negative: String){}
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToNextSpecial(dataSet: SelectorDataSet, data: Any) {
        TODO("NOT IMPLEMENTED YET")
    }
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToNextRoot(dataSet: SelectorDataSet, data: Any){
        TODO("NOT IMPLEMENTED YET")
    }
    /**
     * hideSheet has no annotation, so it falls under the interface default and is replayed on
     * reattach, unlike the one-shot showSheet.
     */
    fun hideSheet(data: Any) {}
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToBinder(title: String, subTitle: String, vehicle: VehicleData, vehicles: List<EVehicleProfile>)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToBack()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToMaintenance(
        availability: Boolean,
        subTitle: String,
        modificationId: Int,
        vehicelData: VehicleData,
        chainType: ChainType,
        vehicleType: VehicleType,
        group: EGroup
    ) {
        TODO("NOT IMPLEMENTED YET")
    }
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToConcrete(subTitle: String, group: EGroup, value: VehicleData, chainType: ChainType, vehicleType: VehicleType) {}
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToConcrete(subTitle: String, group: EGroup, value: VehicleData, chainType: ChainType, vehicleType: VehicleType, goToSubGroup: EGroup) {}
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSheet(data: Any, title: String) {}
    /**
     * A snack bar requested while no view is attached is never shown. action defaults to an empty
     * string and authorized to false.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showSnackBar(message: String, action: String = "", authorized: Boolean = false) {}
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToOriginalCatalogs() {}
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToOriginalCatalogsDetails(vp: EVehicleProfile, dataSet: SelectorDataSet) {}
    /**
     * Takes the modification groups together with the code and profile id they belong to.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToOriginalCatalogsByCode(
        data: List<VehicleModificationGroup>,
        code: String,
        profileId: Long
    ){}
}
