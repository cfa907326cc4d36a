/*
 * Success callback that takes a Unit value and performs no action.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card

class ProductCardPresenterReplaceItemInBasket112 : Function1<Unit, Unit> {
    override fun invoke(it: Unit) {}
}
