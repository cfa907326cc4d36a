/*
 * Drives a screen where the user picks a garage vehicle or types a VIN or frame code, then
 * resolves that code into a vehicle and publishes it. On first attach the garage is loaded and
 * shown. Typing or picking fills cachedCode, which the apply action sends to the VIN/frame
 * checker. Each result kind leads to a selection screen, to indexation, or straight to
 * applyVehicleToFilter, which posts on both buses and closes the screen. Each use case is disposed
 * and refreshed before it is set and executed, and all three are disposed in onDestroy.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vehicle

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import dratalia.ru.auto3n.modules.app.mvp.bus.info.Event
import dratalia.ru.auto3n.modules.app.mvp.bus.info.EventOKVinInfo
import dratalia.ru.auto3n.modules.app.mvp.bus.info.EventVehicle
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.garage.GetGarageCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.IndexationCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.VinFrameCheckerCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.req.RequestIndexation
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.req.RequestVinFrame
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResultEmptyByVinFrame
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResultFiltrationByVinFrame
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResultIndexationFinished
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResultIndexationInProgress
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResultIndexationVehicle
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResultIndexationVehicleSelection
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResultVehicleModificationSelection
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResultVehicleSelection
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.garage.VehicleProfileN
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.Form
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.selection.VehicleSelectionView
import dratalia.ru.auto3n.modules.app.utils.GarageUtil
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleCode
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.vehicle.bus.VehicleEvent
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.vehicle.bus.VehiclesBus

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class VehicleSelectionPresenter(
    form: Form,
    private val vehiclesBus: VehiclesBus,
    private val bus: PublishSubject<Event>,
    private val ucGarage: GetGarageCase,
    private val ucIndexation: IndexationCase,
    private val ucVinFrameChecker: VinFrameCheckerCase
) : MvpPresenter<VehicleSelectionView>() {

    /**
     * Holds the bus subscription made in subscribe. It is null until then, and unsubscribe
     * releases it.
     */
    private var disposableBus: Disposable? = null

    /**
     * Assigned only in the garage success callback of prepareContent, so reading it before that
     * callback runs throws UninitializedPropertyAccessException.
     */
    private lateinit var vehicles: List<VehicleProfileN>

    /**
     * The code the apply action submits. While it is empty, clickedApplyFilter returns at once.
     */
    private var cachedCode = ""

    /**
     * Any edit clears the cached code and the garage selection, so apply only acts on a value
     * confirmed through valueEntered or a garage pick. Input shorter than 6 characters also
     * disables apply, and longer input does not re-enable it here.
     */
    fun valueChanged(value: String) {
        viewState.hideNoVehicles()
        if (value.length < 6) viewState.disableApply()
        cachedCode = ""
        viewState.unselect()
    }

    fun valueEntered(value: String) {
        cachedCode = value
        viewState.enableApply()
    }

    fun clickedToBack() {
        viewState.goToBack()
    }

    fun clickedToInfo() {
        viewState.goToInfo()
    }

    /**
     * isChecked is not read: every pick caches that vehicle's code, enables apply and passes the
     * vehicle to unselect.
     */
    fun clickedToSelection(vehicle: VehicleProfileN, isChecked: Boolean) {
        cachedCode = vehicle.getCode()
        viewState.enableApply()
        viewState.unselect(vehicle)
    }

    fun clickedApplyFilter() {
        if (cachedCode.isEmpty()) {
            return
        }
        viewState.hideKeyboard()

        viewState.showProgress()
        // The same dispose, refresh, set, execute order is used for ucIndexation and ucGarage.
        ucVinFrameChecker.dispose()
        ucVinFrameChecker.refresh()
        // A 17-character code is treated as a VIN, anything else as a frame number
        ucVinFrameChecker.set(RequestVinFrame(
            Code(
                cachedCode,
                if (cachedCode.length == 17) Code.Type.VIN else Code.Type.FRAME
            )
        ))
        // Example: a 17-character code is sent as VIN, and any other length, such as 12, is sent
        // as FRAME. An empty result disables apply and shows the no-vehicles state.
        ucVinFrameChecker.execute({
            when (it) {
                is ResultEmptyByVinFrame -> {
                    viewState.disableApply()
                    viewState.showNoVehicles()
                }
                is ResultFiltrationByVinFrame -> applyVehicleToFilter(it.code, it.vehicle)
                is ResultVehicleSelection -> viewState.goToVehicleSelection(it.code, it.vehicles)
                is ResultIndexationVehicleSelection ->
                    viewState.goToVehicleSelection(it.code, it.vehicles, true)
                is ResultIndexationVehicle -> {
                    // With more than one modification the user must choose one, with the flag
                    // true. With one or none, indexation starts directly.
                    if (it.vehicle.modifications.size > 1) viewState.goToVehicleModificationSelection(
                        it.code,
                        it.vehicle,
                        true
                    ) else indexation(it.code, it.vehicle)
                }
                is ResultVehicleModificationSelection -> viewState.goToVehicleModificationSelection(
                    it.code,
                    it.vehicle,
                    false
                )
            }

            // Runs after every branch, including when indexation has just started, which shows its
            // own progress instead.
            viewState.hideProgress()
        }, {
            // A failed check is shown to the user the same way as an empty result.
            viewState.hideProgress()
            it.printStackTrace()
            viewState.disableApply()
            viewState.showNoVehicles()
        })
    }

    /**
     * Prefers the chosen modification, then the first listed modification, else an empty string.
     */
    private fun prepareSSD(vehicle: EVehicle): String {
        return when {
            vehicle.modification.isNotEmpty() -> vehicle.modification.ssd
            vehicle.modifications.isNotEmpty() -> vehicle.modifications.first().ssd
            else -> ""
        }
    }

    /**
     * Example: with no modification name, brand "Toyota" and title "Corolla" give "Toyota
     * Corolla". A brand alone gives "Toyota" with no trailing space.
     */
    private fun prepareName(vehicle: EVehicle): String {
        return when {
            vehicle.modification.isNotEmpty() && vehicle.modification.name.isNotEmpty() ->
                vehicle.modification.name
            else -> {
                val builder = StringBuilder()
                if (vehicle.brand.isNotEmpty()) builder.append(vehicle.brand)
                if (vehicle.title.isNotEmpty()) {
                    if (builder.isNotEmpty()) builder.append(" ")
                    builder.append(vehicle.title)
                }
                builder.toString()
            }
        }
    }

    private fun prepareBrand(vehicle: EVehicle): String {
        return vehicle.brand.trim()
    }

    private fun prepareTitle(vehicle: EVehicle): String {
        return vehicle.title.trim()
    }

    private fun prepareCatalog(vehicle: EVehicle): String {
        return vehicle.catalog
    }

    private fun prepareVehicleId(vehicle: EVehicle): String {
        return vehicle.modification.vehicleId
    }

    private fun prepareModificationName(vehicle: EVehicle): String {
        return vehicle.modification.name
    }

    /**
     * Common attributes win. Modification attributes are used only when the common entry is
     * missing or empty, and the result is "" when neither has a value.
     */
    private fun prepareAttribute(attributeName: String, vehicle: EVehicle): String {
        var attribute = vehicle.common.find { it.key == attributeName }?.value ?: ""
        if (attribute.isNotEmpty()) return attribute

        attribute = vehicle.modification.attributes.find { it.key == attributeName }?.value ?: ""

        return attribute
    }

    private fun prepareImage(vehicle: EVehicle): String {
        return vehicle.image
    }

    /**
     * Any code type other than VIN or FRAME becomes NONE.
     */
    private fun prepareCode(code: Code): VehicleCode {
        return VehicleCode(
            type = when (code.type) {
                Code.Type.VIN -> VehicleCode.Type.VIN
                Code.Type.FRAME -> VehicleCode.Type.FRAME
                else -> VehicleCode.Type.NONE
            },
            code = code.code
        )
    }

    /**
     * Posts the raw code and vehicle on the event bus, then a flattened profile on vehiclesBus,
     * then leaves the screen.
     */
    private fun applyVehicleToFilter(code: Code, vehicle: EVehicle) {
        bus.onNext(EventVehicle(code, vehicle))

        // color, engineNo, transmission and modelName come from the attributes "framecolor",
        // "engineno", "transmission" and "model".
        vehiclesBus.sendEvent(VehicleEvent(
            VehicleEvent.SimpleVehicleProfileData(
            ssd = prepareSSD(vehicle),
            name = prepareName(vehicle),
            image = prepareImage(vehicle),
            brand = prepareBrand(vehicle),
            title = prepareTitle(vehicle),
            catalog = prepareCatalog(vehicle),
            code = prepareCode(code),
            modificationName = prepareModificationName(vehicle),
            color = prepareAttribute("framecolor", vehicle),
            engineNo = prepareAttribute("engineno", vehicle),
            transmission = prepareAttribute("transmission", vehicle),
            modelName = prepareAttribute("model", vehicle),
            vehicleId = prepareVehicleId(vehicle)
        )))

        viewState.goToBack()
    }

    /**
     * Apply is hidden while progress runs from 0. A finished result forces 100 and then publishes
     * the indexed vehicle.
     */
    private fun indexation(code: Code, vehicle: EVehicle) {
        viewState.hideApply()
        viewState.showProgressIndexation(0)
        ucIndexation.dispose()
        ucIndexation.refresh()
        ucIndexation.set(RequestIndexation(code, vehicle))
        ucIndexation.execute({
            if (it is ResultIndexationInProgress) {
                viewState.showProgressIndexation(it.progress)
            } else if (it is ResultIndexationFinished) {
                viewState.showProgressIndexation(100)
                applyVehicleToFilter(it.code, it.vehicle)
            }
        }, {
            it.printStackTrace()
            // The form comes back and the error is shown as an empty result, as for the check.
            viewState.hideProgressIndexation()
            viewState.showNoVehicles()
        })
    }

    /**
     * Runs when the first view attaches, so the garage loads once per presenter.
     */
    override fun onFirstViewAttach() {
        viewState.initToolbar()
        viewState.initAsDefault()
        prepareContent()
    }

    /**
     * Disposes all three use cases before the base class tears down.
     */
    override fun onDestroy() {
        ucIndexation.dispose()
        ucVinFrameChecker.dispose()
        ucGarage.dispose()
        super.onDestroy()
    }

    /**
     * Delivers on the main thread, where an EventOKVinInfo moves focus to the code field. It is
     * paired with unsubscribe.
     */
    fun subscribe() {
        disposableBus = bus
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it is EventOKVinInfo }
            .subscribe({
                if (it is EventOKVinInfo) {
                    viewState.doCodeFieldFocused()
                }
            }, {
                it.printStackTrace()
            })
    }

    /**
     * Does nothing when subscribe was never called or the subscription is already disposed.
     */
    fun unsubscribe() {
        disposableBus?.apply {
            if (!isDisposed) dispose()
        }
    }

    private fun prepareContent() {
        viewState.showProgress()
        ucGarage.dispose()
        ucGarage.refresh()
        ucGarage.execute({ resp ->
            val list = ArrayList<VehicleProfileN>()
            // Vehicles without a code are dropped, since picking one caches its code for the
            // check.
            resp.vehicles.forEach { if (it.getCode().isNotEmpty()) list.add(it) }
            GarageUtil.doCategorized(list)
            // The categorized list is stored in reverse order.
            vehicles = list.reversed()
            prepareGarage(vehicles)
            viewState.initDescription(vehicles.isNotEmpty())
            viewState.hideProgress()
        }, {
            // On failure the garage is hidden and vehicles stays unassigned.
            prepareGarage()
            viewState.hideProgress()
        })
    }

    /**
     * The empty default hides the garage, which covers both an empty list and a failed load.
     */
    private fun prepareGarage(vehicles: List<VehicleProfileN> = listOf()) {
        if (vehicles.isNotEmpty()) {
            viewState.showGarage(vehicles)
        } else {
            viewState.hideGarage()
        }
    }
}
