/*
 * On any Throwable, shows the presenter's wrong-analog message with the error flag set to true,
 * without looking at the Throwable.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card

class ProductCardPresenterReportWrongAnalog12(private val presenter: ProductCardPresenter) :  Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        presenter.viewState.showMessageWrongAnalogWithError(true)
    }
}
