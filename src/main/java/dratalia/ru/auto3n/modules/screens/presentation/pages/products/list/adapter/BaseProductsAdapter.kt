/*
 * Declares what a products list adapter must offer on top of RecyclerView.Adapter: filling or
 * appending products, appending a loading row, marking items already in the basket, and reading a
 * product by position.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.list.adapter

import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct

abstract class BaseProductsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun setProducts(products: List<EProduct>)
    abstract fun addProducts(products: List<EProduct>)
    abstract fun addLoadingCell()
    abstract fun setInBasketData(inBasket: List<String>)
    abstract fun getProductAtIndex(position: Int): EProduct
}
