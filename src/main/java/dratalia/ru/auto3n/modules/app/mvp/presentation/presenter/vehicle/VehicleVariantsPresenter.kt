/*
 * Drives a screen where the user picks one vehicle variant from a list and then goes on to a
 * modification screen, runs indexation, or publishes the choice on the event bus and returns to
 * main. The form's dataset is cast to VehicleVariantSelectionDataset at construction, so code,
 * vehicles and needIndexation stay fixed for the presenter's life. clickedSelect stores the choice
 * that clickedApply later reads, so apply has to follow a selection. Indexation runs through the
 * injected IndexationCase, which is disposed before each new run and again in onDestroy.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vehicle

import io.reactivex.subjects.PublishSubject

import dratalia.ru.auto3n.modules.app.mvp.bus.info.Event
import dratalia.ru.auto3n.modules.app.mvp.bus.info.EventVehicle
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.IndexationCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.req.RequestIndexation
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResultIndexationFinished
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResultIndexationInProgress
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.Form
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.VehicleVariantSelectionDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.variants.VehicleVariantsView

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class VehicleVariantsPresenter(
    form: Form,
    private val busInfo: PublishSubject<Event>,
    private val ucIndexation: IndexationCase
) : MvpPresenter<VehicleVariantsView>() {

    /**
     * The cast throws ClassCastException if the form carries another dataset type, and each of
     * these three fields repeats it.
     */
    private val code: Code = (form.dataset as VehicleVariantSelectionDataset).code
    private val vehicles: List<EVehicle> = (form.dataset as VehicleVariantSelectionDataset).vehicles
    private val needIndexation: Boolean = (form.dataset as VehicleVariantSelectionDataset).needIndexation

    /**
     * Only clickedSelect sets this, and clickedApply reads it, so apply before any selection
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedVehicle: EVehicle

    override fun onDestroy() {
        ucIndexation.dispose()
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        viewState.initToolbar()
        viewState.update(code, vehicles)
    }

    fun clickedToBack() {
        viewState.goToBack()
    }

    fun clickedSelect(vehicle: EVehicle) {
        selectedVehicle = vehicle
        viewState.select(vehicle)
        if (::selectedVehicle.isInitialized)
            viewState.showApply()
    }

    fun clickedApply() {
        // Branch order matters: more than one modification wins even when indexation is needed,
        // and the flag is handed on to the modifications screen. For example, 3 modifications open
        // that screen; 1 with needIndexation indexes here; 1 without it publishes at once.
        if (selectedVehicle.modifications.count() > 1) {
            viewState.goToModifications(code, selectedVehicle, needIndexation)
        } else if (needIndexation) {
            indexation(code, selectedVehicle)
        } else {
            busInfo.onNext(EventVehicle(code, selectedVehicle))
            viewState.goBackToMain()
        }
    }

    private fun indexation(code: Code, vehicle: EVehicle) {
        // Apply stays hidden while indexation runs so it cannot be tapped again mid-run.
        viewState.hideApply()
        viewState.showProgressIndexation(0)
        // The same case object is reused across runs, so it is disposed and refreshed before the
        // new request is set, and execute comes only after set.
        ucIndexation.dispose()
        ucIndexation.refresh()
        ucIndexation.set(RequestIndexation(code, vehicle))
        // On error the stack trace is printed and apply is shown again.
        ucIndexation.execute(

            {
                when (it) {
                    is ResultIndexationInProgress -> viewState.showProgressIndexation(it.progress)
                    is ResultIndexationFinished -> {
                        viewState.showProgressIndexation(100)
                        // The event carries the code and vehicle returned in the result, not the
                        // arguments passed to indexation.
                        busInfo.onNext(EventVehicle(it.code, it.vehicle))
                        viewState.goBackToMain()
                    }
                }
            },
            {
                it.printStackTrace()
                viewState.showApply()
            }

        )
    }
}
