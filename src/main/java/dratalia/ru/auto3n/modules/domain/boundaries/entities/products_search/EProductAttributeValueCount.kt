/*
 * One value of a search attribute, with its own id and name and a Long count.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.products_search

interface EProductAttributeValueCount {
    val count: Long
    val id: Long
    val name: String
}
