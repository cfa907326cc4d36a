/*
 * Error callback that prints the received Throwable's stack trace and does nothing else.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card

class ProductCardPresenterCheckProductInBasket2 : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
