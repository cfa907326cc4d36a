/*
 * Drives the maintenance-catalog selector screen for one vehicle modification. On first attach it
 * sets up the toolbar and container, asks the garage case for the user's vehicles, and then loads
 * the modification's details through the details case and hands them to applyContent. The garage
 * result sets garageAvailability, which is also written back into the data set and sent to the
 * view through updateAt(0, ...). Adding a vehicle runs from clickedAddVehicle (sign-in check and
 * dialog) to clickedAddVehicleApply, which passes this presenter's cases to the inherited
 * applyAddVehicle. The addingVehicle override then sends the vehicle's fields to a garage case.
 * cachedVehicles keeps the last garage list for getCachedVehicles.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog_maintenance

import kotlin.NotImplementedError
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetail
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.CatalogsCase
import dratalia.ru.auto3n.modules.domain.ucase.catalogs_maintenance.DetailsCase
import dratalia.ru.auto3n.modules.domain.ucase.catalogs_maintenance.dtos.DetailsData
import dratalia.ru.auto3n.modules.domain.ucase.garage.GarageCase
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.AddGarageData
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.GetGarageData
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.GetGarageDataResult
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.user.UserChangedEvent
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.SelectorCatalogsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog_maintenance.ui.dto.SelectorCatalogMaintenanceDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.SelectorPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.SelectorDataSet
import dratalia.ru.auto3n.modules.screens.presentation.utils.GarageUtils
import moxy.InjectViewState

/**
 * garageAvailability starts false and is replaced by the data set's stored flag, by the garage
 * query, or by true after a successful add.
 */
@InjectViewState
class CatalogMaintenanceSelectorPresenter(
    title: String,
    private val garageUtils: GarageUtils,
    private val ucGarage: GarageCase,
    private val ucCatalogs: CatalogsCase,
    private val ucDetails: DetailsCase,
    private var garageAvailability: Boolean = false
) : SelectorPresenter(title) {

    /**
     * The subtitle is the vehicle's short name. The cast means any data set other than
     * SelectorCatalogMaintenanceDataSet throws here.
     */
    override fun bindData(dataSet: SelectorDataSet) {
        super.bindData(dataSet)
        subTitle = (dataSet as SelectorCatalogMaintenanceDataSet).vehicleData.shortName
    }

    /**
     * Empty until a garage query succeeds. After that it holds that query's vehicles.
     */
    private var cachedVehicles: List<EVehicleProfile> = listOf()

    /**
     * The add-to-garage action stays disabled until the garage query reports. The toolbar's third
     * argument is true only when the chain type is not NONE.
     */
    override fun onFirstViewAttach() {
        viewState.disableAddToGarage()
        subscribeOnVehiclesBus()
        viewState.initToolbar(title, subTitle, dataSet.chainType != ChainType.NONE)
        viewState.initContainer(title, subTitle)
        if (isVehicleBusInitialized) {
            vehiclesBus.subject.subscribe()
        }
        prepareGarageAvailability()
        // Shows the flag already stored in the vehicle data. The garage query's success callback
        // writes to the same field and updates position 0 again.
        garageAvailability = (dataSet as SelectorCatalogMaintenanceDataSet).vehicleData.garageAvailability
        viewState.updateAt(0, garageAvailability)
    }

    /**
     * Both callbacks hide progress, enable adding and call prepareContent. This means the details
     * load whether or not the garage query succeeds.
     */
    private fun prepareGarageAvailability() {
        viewState.disableAddToGarage()
        viewState.showProgress()
        // A screen opened from the garage hides the change-vehicle control.
        if ((dataSet as SelectorCatalogMaintenanceDataSet).isFromGarage) {
            viewState.hideChangeVehicle()
        }
        // The order is dispose, refresh, setData, then execute. ucDetails and addingVehicle follow
        // the same order.
        ucGarage.dispose()
        ucGarage.refresh()
        ucGarage.setData(GetGarageData)
        // The vehicle is looked up in the garage list, taken from whichever data set kind is
        // bound. Any other kind throws NotImplementedError.
        ucGarage.execute(next = {
            cachedVehicles = (it as GetGarageDataResult).vehicles
            garageAvailability = garageUtils.contains(
                it.vehicles,
                when (dataSet) {
                    is SelectorCatalogMaintenanceDataSet -> (dataSet as SelectorCatalogMaintenanceDataSet).vehicleData
                    is SelectorCatalogsDataSet -> (dataSet as SelectorCatalogsDataSet).data.vehicleData
                    else -> throw NotImplementedError("An operation is not implemented: UNKNOWN CLASS CAST INTO CatalogsMaintenanceSelectorPresenter - ucGarage")
                }
            )
            when (dataSet) {
                is SelectorCatalogMaintenanceDataSet -> {
                    (dataSet as SelectorCatalogMaintenanceDataSet).vehicleData.garageAvailability = garageAvailability
                }
                is SelectorCatalogsDataSet -> {
                    (dataSet as SelectorCatalogsDataSet).data.vehicleData.garageAvailability = garageAvailability
                }
            }
            viewState.updateAt(0, garageAvailability)
            viewState.hideProgress()
            viewState.enableAddToGarage()
            prepareContent()
        }, error = {
            viewState.hideProgress()
            it.printStackTrace()
            viewState.enableAddToGarage()
            prepareContent()
        })
    }

    /**
     * Only VehicleType.CAR gets the car wording. Every other type gets the general vehicle
     * wording.
     */
    override fun prepareSnackGarageMessage(): String {
        val vehicleType = (dataSet as SelectorCatalogMaintenanceDataSet).vehicleType
        return when (vehicleType) {
            VehicleType.CAR -> "Автомобиль успешно добавлен в гараж"
            else -> "Транспортное средство успешно добавлено в гараж"
        }
    }

    /**
     * Details are requested by the data set's modificationId. Their pairs reach applyContent
     * together with the current garageAvailability.
     */
    override fun prepareContent() {
        val set = dataSet as SelectorCatalogMaintenanceDataSet
        viewState.showProgress()
        ucDetails.dispose()
        ucDetails.refresh()
        ucDetails.setData(DetailsData(set.modificationId))
        ucDetails.execute(next = {
            applyContent("", "", "", it.pairs, false, garageAvailability)
            viewState.hideProgress()
        }, error = {
            viewState.hideProgress()
            it.printStackTrace()
        })
    }

    /**
     * The variant is cast to EDetail before the base handles it, so any other type throws
     * ClassCastException.
     */
    override fun next(variant: Any) {
        super.next(variant as EDetail)
    }


    /**
     * The confirm dialog opens only for a non-null user event with a non-empty token. Otherwise a
     * snackbar offers sign-in, with authorized set to false.
     */
    fun clickedAddVehicle() {
        val state = userBus.subject.value
        if (state != null && (state as UserChangedEvent).data.token.isNotEmpty()) {
            viewState.showDialog(
                title = dialogTitle(),
                positive = "Добавить",
                negative = "Отмена"
            )
        } else {
            viewState.showSnackBar(
                message = "Только зарегистрированные пользователи могут добавлять транспортные средства в гараж.",
                action = "Войти или зарегистрироваться",
                authorized = false
            )
        }
    }

    /**
     * The parameter shadows the constructor's ucGarage, so the case used here is whichever one the
     * caller passes.
     */
    override fun addingVehicle(ucGarage: GarageCase) {
        viewState.showProgress()
        ucGarage.dispose()
        ucGarage.refresh()
        // The brand, model, model type and modification come from the vehicle data of the bound
        // data set kind. Other kinds throw before anything is executed.
        when (dataSet) {
            is SelectorCatalogMaintenanceDataSet -> {
                val ref = (dataSet as SelectorCatalogMaintenanceDataSet).vehicleData
                ucGarage.setData(
                    AddGarageData(
                        brand = ref.brand,
                        model = ref.model,
                        modelType = ref.modelType,
                        modification = ref.modification
                    )
                )
            }
            is SelectorCatalogsDataSet -> {
                val ref = (dataSet as SelectorCatalogsDataSet).data.vehicleData
                ucGarage.setData(
                    AddGarageData(
                        brand = ref.brand,
                        model = ref.model,
                        modelType = ref.modelType,
                        modification = ref.modification
                    )
                )
            }
            else -> throw NotImplementedError("An operation is not implemented: NOT IMPLEMENTED YET")
        }
        // On success, availability becomes true and position 0 is updated without querying the
        // garage again. On error, progress is only hidden and the trace printed.
        ucGarage.execute(next = {
            garageAvailability = true
            viewState.showSnackBar(
                message = prepareSnackGarageMessage(),
                action = "Перейти в гараж",
                authorized = true
            )
            viewState.updateAt(0, true)
            viewState.hideProgress()
        }, error = {
            viewState.hideProgress()
            it.printStackTrace()
        })
    }

    override fun getCachedVehicles(): List<EVehicleProfile> {
        return cachedVehicles
    }

    /**
     * Hands this presenter's garage and catalogs cases, with the bound vehicle and its type, to
     * the inherited applyAddVehicle.
     */
    fun clickedAddVehicleApply() {
        applyAddVehicle(
            ucGarage, ucCatalogs,
            (dataSet as SelectorCatalogMaintenanceDataSet).vehicleData,
            (dataSet as SelectorCatalogMaintenanceDataSet).vehicleType,
        )
    }

    /**
     * The sheet gets the current vehicle data paired with its type.
     */
    fun clickedChangeVehicle() {
        viewState.showSheet(
            Pair(
                (dataSet as SelectorCatalogMaintenanceDataSet).vehicleData,
                (dataSet as SelectorCatalogMaintenanceDataSet).vehicleType,
            ),
            title = prepareSheetTitle()
        )
    }

    /**
     * The car gets its own sheet title. Every other type gets the general one.
     */
    private fun prepareSheetTitle() = when ((dataSet as SelectorCatalogMaintenanceDataSet).vehicleType) {
        VehicleType.CAR -> "Изменить автомобиль"
        else -> "Изменить ТС"
    }

    private fun dialogTitle() = "Добавить в гараж?"

}
