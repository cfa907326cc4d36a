/*
 * Data for a category listing, empty only when name, code and pair are all empty strings.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.products

data class CategoryProductsDataset(
    val name: String = "",
    val code: String = "",
    val pair: String = ""
) : ProductsDataset() {
    override fun isEmpty(): Boolean  = name.isEmpty() && code.isEmpty() && pair.isEmpty()
}
