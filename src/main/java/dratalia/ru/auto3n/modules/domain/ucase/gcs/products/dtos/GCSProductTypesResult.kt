/*
 * Holds the product types returned for a GCSProductTypesCase request.
 */
package dratalia.ru.auto3n.modules.domain.ucase.gcs.products.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EGCSProductType

class GCSProductTypesResult(val productTypes: List<EGCSProductType>) {
}
