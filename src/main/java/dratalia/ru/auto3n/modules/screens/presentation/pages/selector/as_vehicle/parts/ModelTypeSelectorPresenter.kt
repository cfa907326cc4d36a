/*
 * Runs the model-type step of the vehicle selector. bindData keeps the subtitle of a
 * SelectorModelTypeDataSet, onFirstViewAttach sets up the toolbar and container, and
 * prepareContent loads the types of the chosen model within its applicability group through
 * ModelTypesCase. Results go to applyContent in the shared SelectorPresenter, with a progress
 * indicator covering the request. Vehicle type only picks the list title and the garage snack
 * text.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.model_types.ModelTypesCase
import dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.model_types.dtos.ModelTypesData
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto.SelectorModelTypeDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.SelectorPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.SelectorDataSet

import moxy.InjectViewState

@InjectViewState
class ModelTypeSelectorPresenter(title: String, private val ucModelTypes: ModelTypesCase) : SelectorPresenter(title) {

    companion object {
        const val SUB_TITLE = "Тип модели"
        const val SEARCH_HINT = "Введите тип модели"
    }

    /**
     * Casting the parameter means only a SelectorModelTypeDataSet is accepted; any other subtype
     * throws ClassCastException.
     */
    override fun bindData(dataSet: SelectorDataSet) {
        super.bindData(dataSet)
        subTitle = (dataSet as SelectorModelTypeDataSet).subTitle
    }

    /**
     * Uses the subTitle stored by bindData, which must therefore be called before the first
     * attach.
     */
    override fun onFirstViewAttach() {
        // init ui
        viewState.initToolbar(title, subTitle, false)
        viewState.initContainer(title, subTitle)

        // set data
        prepareContent()
    }

    override fun prepareSnackGarageMessage(): String {
        return when ((dataSet as SelectorModelTypeDataSet).vehicleType) {
            VehicleType.CAR -> "Автомобиль успешно добавлен в гараж"
            else -> "Транспортное средство успешно добавлено в гараж"
        }
    }

    override fun prepareContent() {
        viewState.showProgress()
        // The case is disposed and refreshed before new parameters are set, so each call
        // re-executes with values taken from the current dataSet.
        ucModelTypes.run {
            dispose()
            refresh()
            // The request carries only the model id and the applicability group; the vehicle type
            // is not sent.
            setData(
                ModelTypesData(
                    (dataSet as SelectorModelTypeDataSet).model.id,
                    dataSet.applicabilityGroup
                )
            )
            // applyContent gets four arguments here, one fewer than in the model step. A failure
            // only hides the progress and prints the trace.
            execute(
                { result ->
                    applyContent(SEARCH_HINT, textContentTitle(), SUB_TITLE, result.pairs)
                    viewState.hideProgress()
                },
                {
                    viewState.hideProgress()
                    it.printStackTrace()
                })
        }
    }

    /**
     * Types other than CAR, BIKE and TRUCK get an empty title.
     */
    private fun textContentTitle() = when ((dataSet as SelectorModelTypeDataSet).vehicleType) {
        VehicleType.CAR -> "Выбор автомобиля"
        VehicleType.BIKE, VehicleType.TRUCK -> "Выбор транспортного средства"
        else -> ""
    }
}
