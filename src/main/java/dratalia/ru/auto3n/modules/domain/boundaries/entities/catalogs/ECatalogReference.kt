/*
 * Entity referencing a catalog entry by brand, code and name; EPartReference holds lists of these.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface ECatalogReference : Entity {

    val brand: String
    val code: String
    val name: String

}
