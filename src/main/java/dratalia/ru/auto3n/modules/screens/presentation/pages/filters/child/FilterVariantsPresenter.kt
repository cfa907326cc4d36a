/*
 * Drives the screen that lists the variants of one filter attribute. On first attach, the bound
 * data set supplies the toolbar title and the list. Each variant click toggles that variant on the
 * shared attribute, refreshes its row and publishes the changed attribute on the filters bus under
 * the bus's own tag.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.child

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterVariant
import dratalia.ru.auto3n.modules.screens.presentation.base.presenter.BasePresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.bus.EventVariantFilterChanged
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.child.ui.FilterVariantsView
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.child.ui.dto.FilterVariantsDataSet

import moxy.InjectViewState

@InjectViewState
class FilterVariantsPresenter : BasePresenter<FilterVariantsView>() {

    /**
     * bindData must set this before the view first attaches; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataSet: FilterVariantsDataSet

    fun bindData(dataSet: FilterVariantsDataSet) {
        this.dataSet = dataSet
    }

    override fun onFirstViewAttach() {
        viewState.initToolbar(dataSet.attribute.name)
        viewState.update(dataSet.attribute)
    }

    /**
     * Интеракторы
     */
    fun clickedToBack() {
        viewState.goToBack()
    }

    /**
     * The toggle changes the attribute object itself, so the event sent below carries the updated
     * state.
     */
    fun clickedVariant(variant: EFilterVariant) {

        // Обновляем данные фильтров
        if (dataSet.attribute.isVariantActive(variant.id)) {
            dataSet.attribute.deactivate(variant.id)
        } else {
            dataSet.attribute.activate(variant.id)
        }

        // Обновляем само значение варианта
        viewState.updateAt(variant)

        // Отсылаем событие о том что состояние фильтров изменилось
        getFiltersBus().sendEvent(EventVariantFilterChanged(dataSet.attribute, getFiltersBus().tag))
    }
}
