/*
 * Tells the presenter's view to show the wrong-analog message, with the error flag set when the
 * result's success code is not 200. For example, a code of 500 passes true and a code of 200
 * passes false.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card

import dratalia.ru.auto3n.modules.domain.ucase.feedback.dtos.SendWrongCrossResult

class ProductCardPresenterReportWrongAnalog11(private val presenter: ProductCardPresenter) : Function1<SendWrongCrossResult, Unit> {
    override fun invoke(it: SendWrongCrossResult) {
        presenter.viewState.showMessageWrongAnalogWithError(it.successError.success.code != 200)
    }

}
