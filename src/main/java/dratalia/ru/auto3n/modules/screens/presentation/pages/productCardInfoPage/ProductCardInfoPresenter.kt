/*
 * Feeds the page its content once, on the first view attach. It uses data bound beforehand by the
 * page's provider method.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.productCardInfoPage

import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet
import dratalia.ru.auto3n.modules.screens.presentation.base.presenter.BasePresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.productCardInfoPage.dto.ProductCardInfoDataSet

import moxy.InjectViewState

@InjectViewState
class ProductCardInfoPresenter : BasePresenter<ProductCardInfoView>() {
    /**
     * bindInitialData must set this before onFirstViewAttach, or the access below throws.
     */
    private lateinit var initialData: ProductCardInfoDataSet

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // initView runs before the setters, so the menu is hidden and the close listener set
        // before content appears.
        viewState.initView()
        viewState.setTitle(initialData.title)
        viewState.setText(initialData.text)
    }

    fun bindInitialData(data: DataSet) {
        // Throws ClassCastException for any DataSet other than ProductCardInfoDataSet.
        initialData = (data as ProductCardInfoDataSet)
    }
}
