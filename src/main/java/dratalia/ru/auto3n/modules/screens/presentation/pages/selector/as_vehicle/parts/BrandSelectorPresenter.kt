/*
 * Presenter for the brand step of the vehicle selector. On first attach it sets up a hidden
 * toolbar and the container, then fills the brand list between showProgress and hideProgress.
 * Preset brands in the data set are shown directly; otherwise BrandsCase runs with the vehicle
 * type and applicability group. Every read of dataSet casts it to SelectorBrandDataSet, so any
 * other data set type fails with ClassCastException.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.brands.BrandsCase
import dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.brands.dtos.BrandsData
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Brand
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto.SelectorBrandDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.SelectorPresenter

import moxy.InjectViewState

@InjectViewState
class BrandSelectorPresenter(
    title: String,
    private val ucBrands: BrandsCase
) : SelectorPresenter(title) {

    companion object {
        const val SUB_TITLE = "Марка"

        const val SEARCH_HINT = "Введите марку"
    }

    override fun onFirstViewAttach() {
        viewState.initToolbar(title = title, subTitle = subTitle, visible = false)
        viewState.initContainer(title = title, subTitle = subTitle)

        prepareContent()
    }

    /**
     * Cars get their own message, and every other vehicle type gets the generic one.
     */
    override fun prepareSnackGarageMessage(): String {
        return when ((dataSet as SelectorBrandDataSet).vehicleType) {
            VehicleType.CAR -> "Автомобиль успешно добавлен в гараж"
            else -> "Транспортное средство успешно добавлено в гараж"
        }
    }

    override fun prepareContent() {
        viewState.showProgress()

        // prepareContent can run more than once, so the use case is disposed and refreshed before
        // new data is set.
        ucBrands.dispose()
        ucBrands.refresh()
        ucBrands.setData(
            BrandsData(
                (dataSet as SelectorBrandDataSet).vehicleType,
                dataSet.applicabilityGroup
            )
        )

        // A non-empty preset list skips the use case entirely, and each preset becomes an
        // id-to-Brand pair.
        if ((dataSet as SelectorBrandDataSet).presetBrands.isNotEmpty()) {
            val list = (dataSet as SelectorBrandDataSet).presetBrands.map { Pair(it.id, it as Brand) }

            applyContent(SEARCH_HINT, textContentTitle(), SUB_TITLE, list)

            viewState.hideProgress()
        } else {
            ucBrands.execute(
                {
                    applyContent(
                        hint = SEARCH_HINT,
                        contentTitle = textContentTitle(),
                        contentSubTitle = SUB_TITLE,
                        variants = it.pairs
                    )

                    viewState.hideProgress()
                },
                {
                    viewState.hideProgress()
                    it.printStackTrace()
                }
            )
        }
    }

    /**
     * Any type other than CAR, TRUCK or BIKE gets an empty title.
     */
    private fun textContentTitle() =
        when ((dataSet as SelectorBrandDataSet).vehicleType) {
            VehicleType.CAR -> "Выбор автомобиля"
            VehicleType.TRUCK, VehicleType.BIKE -> "Выбор транспортного средства"
            else -> ""
        }
}
