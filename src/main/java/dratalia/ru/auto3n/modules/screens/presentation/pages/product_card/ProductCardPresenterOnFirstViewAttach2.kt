/*
 * Lets the presenter's refresh step be passed wherever a Function1 taking ProductInfoData is
 * expected. The constructor stores the presenter as the reference receiver.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card

import kotlin.jvm.internal.FunctionReferenceImpl

import dratalia.ru.auto3n.modules.domain.ucase.product_card.dtos.ProductInfoData

// Bound reference to ProductCardPresenter.refresh
class ProductCardPresenterOnFirstViewAttach2(presenter: ProductCardPresenter) :FunctionReferenceImpl(
        1, presenter, ProductCardPresenter::class.java, "refresh",
        "refresh(Llaximo/ru/auto3n/modules/domain/ucase/product_card/dtos/ProductInfoData;)V", 0
), Function1<ProductInfoData, Any?> {
    /**
     * Casts the stored receiver back to ProductCardPresenter and forwards data to refresh. A
     * receiver of any other type would throw ClassCastException.
     */
    override fun invoke(data: ProductInfoData) {
        (this.receiver as ProductCardPresenter).refresh(data)
    }
}
