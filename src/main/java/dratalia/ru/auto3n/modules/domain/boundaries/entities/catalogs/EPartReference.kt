/*
 * Entity linking an oem string to its catalog references, each carrying brand, code and name.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EPartReference : Entity {

    val oem: String
    val catalogReferences: List<ECatalogReference>

}
