/*
 * A named feature that a bindable catalog brand lists among its features.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.garage

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface ECatalogFeature: Entity {
    val name: String
}
