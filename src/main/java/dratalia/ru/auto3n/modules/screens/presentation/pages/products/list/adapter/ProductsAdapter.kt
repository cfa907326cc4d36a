/*
 * Holds the rows of the products list, with a null entry standing for a loading row at the end.
 * Pages come in through setProducts and addProducts. addLoadingCell appends the null row, and
 * addProducts drops it again before appending the next page. getItemViewType maps null rows to
 * LoadingViewHolder and all others to ProductViewHolder. Basket article numbers and the expanded
 * set are kept here, and ProductViewHolder reads them during bind.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dratalia.ru.auto3n.databinding.ItemLoadingViewBinding
import dratalia.ru.auto3n.databinding.ItemProductBinding
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.screens.data.models.product_card.Product
import dratalia.ru.auto3n.modules.screens.presentation.base.adapter.LoadingViewHolder
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.list.ui.ProductsListFragment

class ProductsAdapter(
    val clickListener: ProductsClickListener,
    val mode: ProductsListFragment.PageMode = ProductsListFragment.PageMode.TOP_SELLING
) : BaseProductsAdapter() {

    /**
     * A null entry is the loading row. Any other entry is a product shown at that position.
     */
    private val products = mutableListOf<EProduct?>()
    private var loading = false
    /**
     * Article numbers matched against each product's detail.oem.
     */
    private var inBasket = listOf<String>()
    /**
     * Membership is checked with contains, so it depends on EProduct's equals.
     */
    private val expandedItems = mutableListOf<EProduct>()

    /**
     * Stores the new list, then refreshes only those rows whose detail.oem is in it. Null loading
     * rows are skipped.
     */
    override fun setInBasketData(inBasket: List<String>) {
        this.inBasket = inBasket
        products.forEachIndexed {index, item ->
            item?.run {
                if (detail.oem in inBasket)
                    notifyItemChanged(index)
            }
        }
    }

    /**
     * Appends to the current list rather than clearing it, then redraws everything with
     * notifyDataSetChanged.
     */
    override fun setProducts(items: List<EProduct>) {
        loading = false
        products.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * products.last() throws NoSuchElementException on an empty list, so this expects at least one
     * row. With 10 rows and a loader at index 9, the loader is removed and reported at 9, and the
     * new items are inserted from index 9.
     */
    override fun addProducts(items: List<EProduct>) {
        if (products.last() == null) {
            products.removeAt(products.size - 1)
            notifyItemRemoved(products.size)
        }

        val index = products.size
        products.addAll(items)
        notifyItemRangeInserted(index, items.size)
    }

    /**
     * Adds the null loading row at the end and reports one inserted item at the old size.
     */
    override fun addLoadingCell() {
        val index = products.size
        products.add(null)
        notifyItemRangeInserted(index, 1)
    }

    /**
     * A position outside the list returns Product.empty(). A position inside it returns the stored
     * entry through !!.
     */
    override fun getProductAtIndex(position: Int): EProduct {
        return if (products.size > 0 && position < products.size) {
            products[position]!!
        } else {
            Product.empty()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ProductsViewType.Product.type) {
            val binding =
                ItemProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ProductViewHolder(binding, clickListener)
        } else {
            val binding =
                ItemLoadingViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LoadingViewHolder(binding)
        }
    }

    /**
     * Loading rows need no data. Product rows are bound first, then given their basket marker,
     * which bind does not set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoadingViewHolder) {
            return
        }

        if (holder is ProductViewHolder) {
            products[position]?.let {
                holder.bind(it, this)
            }
            holder.setInBasket(products[position]?.detail?.oem in inBasket)
        }
    }

    /**
     * Drives onCreateViewHolder: a null entry gives type 1 (Loader), and any other entry gives
     * type 0 (Product).
     */
    override fun getItemViewType(position: Int) =
        if (products[position] == null) ProductsViewType.Loader.type else ProductsViewType.Product.type

    override fun getItemCount() = products.size

   /**
    * Adds or removes the product to match expand. It never stores a duplicate, and repeating the
    * same request changes nothing.
    */
   fun setExpandedRow(product: EProduct, expand: Boolean) {
       expandedItems.run {
           if (contains(product) && !expand) {
               remove(product)
           } else if (!contains(product) && expand)
               add(product)
       }
   }

    fun isExpandedItem(product: EProduct) = expandedItems.contains(product)

    interface ProductsClickListener {
        fun onProductClick(product: EProduct)
    }

    enum class ProductsViewType(val type: Int) {
        Product(0), Loader(1)
    }
}
