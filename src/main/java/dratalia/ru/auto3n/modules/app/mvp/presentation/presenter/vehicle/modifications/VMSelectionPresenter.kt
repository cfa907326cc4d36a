/*
 * Handles a modification list for one vehicle. It shows all modifications, narrows them by a
 * case-insensitive text query, and on a tap stores the chosen modification on the vehicle and then
 * either runs indexation or publishes the vehicle on the event bus. The base class sets the
 * toolbar with a fixed title and handles back. Code, vehicle and needIndexation come from casting
 * the form's dataset to VehicleModificationsDataset. The vehicle object itself is changed by
 * setModification, so later events and indexation requests carry that modification.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vehicle.modifications

import io.reactivex.subjects.PublishSubject

import dratalia.ru.auto3n.modules.app.mvp.bus.info.Event
import dratalia.ru.auto3n.modules.app.mvp.bus.info.EventVehicle
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicleModification
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.IndexationCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.req.RequestIndexation
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResultIndexationFinished
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResultIndexationInProgress
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.Form
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.VehicleModificationsDataset

import moxy.InjectViewState

@InjectViewState
class VMSelectionPresenter(
    form: Form,
    private val busInfo: PublishSubject<Event>,
    private val ucIndexation: IndexationCase
): VehicleModificationsPresenter(form, "Модификация") {

    private val code: Code = (form.dataset as VehicleModificationsDataset).code
    private val vehicle: EVehicle = (form.dataset as VehicleModificationsDataset).vehicle
    private val needIndexation: Boolean = (form.dataset as VehicleModificationsDataset).needIndexation

    /**
     * super runs first so the toolbar title is set before the list is filled.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.update(vehicle)
    }

    /**
     * An empty query restores the full list. Otherwise the query is lowercased for both the view
     * and the filter, so "ABS" becomes "abs" and matches a name like "Abs Plus".
     */
    override fun changedQuery(query: String) {
        if (query.isNotEmpty()) viewState.filtered(
            query.lowercase(), vehicle.modifications
                .filter { hasSequence(it, query.lowercase()) }
        )
        else viewState.update(vehicle)
    }

    /**
     * This is a substring match on the lowercased name first, then on each lowercased attribute
     * value, returning on the first hit. The query must already be lowercase, since it is not
     * lowercased here.
     */
    private fun hasSequence(modification: EVehicleModification, query: String): Boolean {
        if (
            modification.name.lowercase()
                .indexOf(query) >= 0
        ) return true
        for (attribute in modification.attributes) {
            if (
                attribute.value.lowercase()
                    .indexOf(query) >= 0
            ) return true
        }
        return false
    }

    override fun clickedModification(modification: EVehicleModification) {
        // This changes the vehicle instance held by this presenter before it is published or sent
        // for indexation.
        vehicle.setModification(modification)
        if (needIndexation) {
            indexation(code, vehicle)
        } else {
            busInfo.onNext(EventVehicle(code, vehicle))
            viewState.goBackToMain()
        }
    }

    private fun indexation(code: Code, vehicle: EVehicle) {
        // Unlike the variants screen, nothing is hidden here; the bar simply starts at 0.
        viewState.showProgressIndexation(0)
        // The shared case is disposed and refreshed before the new request is set, so a repeated
        // tap after an error starts a fresh run.
        ucIndexation.dispose()
        ucIndexation.refresh()
        ucIndexation.set(RequestIndexation(code, vehicle))
        ucIndexation.execute(

            {
                // Finish forces progress to 100 and publishes the result's code and vehicle. On
                // error the stack trace is printed and the list is shown again for another tap.
                when (it) {
                    is ResultIndexationInProgress -> viewState.showProgressIndexation(it.progress)
                    is ResultIndexationFinished -> {
                        viewState.showProgressIndexation(100)
                        busInfo.onNext(EventVehicle(it.code, it.vehicle))
                        viewState.goBackToMain()
                    }
                }
            },
            {
                it.printStackTrace()
                viewState.update(vehicle)
            }

        )
    }
}
