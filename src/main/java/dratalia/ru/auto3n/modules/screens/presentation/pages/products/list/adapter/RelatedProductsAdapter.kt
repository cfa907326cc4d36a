/*
 * Backs the related-products list. It keeps its own list of products, inflates one related-product
 * row per item and passes row clicks to the listener by position. Only setProducts fills the list.
 * Paging, basket data and the loading cell from the base adapter do nothing here, so every row has
 * the single Product view type.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dratalia.ru.auto3n.databinding.ItemRelatedProductBinding
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct

class RelatedProductsAdapter(val clickListener: RelatedProductsClickListener) :
    BaseProductsAdapter() {

    interface RelatedProductsClickListener {
        fun onRelatedProductClick(position: Int)
    }

    enum class ProductsViewType(val type: Int) {
        Product(0)
    }

    /**
     * Entries may be null. onBindViewHolder leaves null rows unbound, while getProductAtIndex
     * expects a non-null product at the index.
     */
    private val products = mutableListOf<EProduct?>()

    /**
     * Appends to what is already held rather than replacing it, then redraws every row.
     */
    override fun setProducts(items: List<EProduct>) {
        products.addAll(items)
        notifyDataSetChanged()
    }

    // Related products are shown as a single fixed list, so paging is ignored.
    override fun addProducts(items: List<EProduct>) {

    }

    override fun setInBasketData(inBasket: List<String>) {

    }

    override fun addLoadingCell() {
    }

    override fun getProductAtIndex(position: Int): EProduct = products[position]!!

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemRelatedProductBinding =
            ItemRelatedProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = RelatedProductViewHolder(binding, clickListener)
        // init runs once, when the holder is created, not on every bind.
        viewHolder.init()

        return viewHolder
    }

    /**
     * The cast holds because onCreateViewHolder only ever makes RelatedProductViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val relatedProductViewHolder: RelatedProductViewHolder =
            holder as RelatedProductViewHolder
        val obj: EProduct? = products[position]
        if (obj != null) {
            relatedProductViewHolder.bind(obj)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return ProductsViewType.Product.type
    }

    override fun getItemCount(): Int {
        return products.size
    }
}
