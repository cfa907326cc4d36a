/*
 * Product type with internal and external Long ids and a VIN applicability flag.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card

interface EGCSProductType{
    val id: Long
    val name: String
    val vinApplicabilitySupported: Boolean
    val externalId: Long
}
