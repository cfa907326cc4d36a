/*
 * Runs the model step of the vehicle selector. bindData keeps the subtitle of a
 * SelectorModelDataSet, onFirstViewAttach sets up the toolbar and container, and prepareContent
 * then loads models through ModelsCase for the chosen brand, vehicle type and applicability group.
 * Results go to applyContent in the shared SelectorPresenter. A progress indicator is shown before
 * the request and hidden on both success and failure. The list title and the garage snack text
 * depend on whether the vehicle type is CAR.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.models.ModelsCase
import dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.models.dtos.ModelsData
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto.SelectorModelDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.SelectorPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.SelectorDataSet

import moxy.InjectViewState

@InjectViewState
class ModelSelectorPresenter(title: String, private val ucModels: ModelsCase) : SelectorPresenter(title) {

    companion object {
        const val SUB_TITLE = "Модель"
        const val SEARCH_HINT = "Введите модель"
    }

    /**
     * The parameter is cast to SelectorModelDataSet, so any other SelectorDataSet subtype fails
     * here with ClassCastException.
     */
    override fun bindData(dataSet: SelectorDataSet) {
        super.bindData(dataSet)
        subTitle = (dataSet as SelectorModelDataSet).subTitle
    }

    /**
     * Reads the subTitle that bindData sets, so bindData has to run before the view first
     * attaches.
     */
    override fun onFirstViewAttach() {
        // init ui
        viewState.initToolbar(title, subTitle, false)
        viewState.initContainer(title, subTitle)

        // set data
        prepareContent()
    }

    override fun prepareSnackGarageMessage(): String {
        return when ((dataSet as SelectorModelDataSet).vehicleType) {
            VehicleType.CAR -> "Автомобиль успешно добавлен в гараж"
            else -> "Транспортное средство успешно добавлено в гараж"
        }
    }

    override fun prepareContent() {
        viewState.showProgress()
        // dispose and refresh run before setData and execute on every call, so a repeated load
        // starts over with parameters rebuilt from the current dataSet.
        ucModels.run {
            dispose()
            refresh()
            setData(ModelsData(
                (dataSet as SelectorModelDataSet).brand.id,
                (dataSet as SelectorModelDataSet).vehicleType,
                dataSet.applicabilityGroup
            ))
            // The last applyContent argument is true for every type except CAR; for example, BIKE
            // gives true. On failure the progress is hidden and the stack trace printed, and
            // applyContent is not called.
            execute(
                { result ->
                    applyContent(SEARCH_HINT, textContentTitle(), SUB_TITLE, result.pairs, (dataSet as SelectorModelDataSet).vehicleType != VehicleType.CAR)
                    viewState.hideProgress()
                },
                {
                    viewState.hideProgress()
                    it.printStackTrace()
                })
        }
    }

    /**
     * Any vehicle type other than CAR, BIKE or TRUCK gives an empty title.
     */
    private fun textContentTitle() = when ((dataSet as SelectorModelDataSet).vehicleType) {
        VehicleType.CAR -> "Выбор автомобиля"
        VehicleType.BIKE, VehicleType.TRUCK -> "Выбор транспортного средства"
        else -> ""
    }
}
