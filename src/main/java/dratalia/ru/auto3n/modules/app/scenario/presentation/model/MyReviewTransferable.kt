/*
 * Immutable value grouping oem, brand and product name with product and detail ids.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.model

data class MyReviewTransferable(
    val oem: String,
    val brand: String,
    val productName: String,
    val productId: Long,
    val detailId: Long
)
