/*
 * Describes one search attribute by id and name, together with the counts for each of its values.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.products_search

interface EProductAttributeCount {
    /**
     * Each entry is an EProductAttributeValueCount belonging to this attribute.
     */
    val values: List<EProductAttributeValueCount>
    val id: Long
    val name: String
}
