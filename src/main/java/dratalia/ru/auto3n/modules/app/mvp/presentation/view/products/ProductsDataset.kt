/*
 * Common parent for category and promotion listing data.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.products

sealed class ProductsDataset : Dataset()
