/*
 * Holds the product type ids to request, with an empty list by default.
 */
package dratalia.ru.auto3n.modules.domain.ucase.gcs.products.dtos

data class GCSProductTypesData(
    val ids: List<Long> = emptyList()
) {
}
