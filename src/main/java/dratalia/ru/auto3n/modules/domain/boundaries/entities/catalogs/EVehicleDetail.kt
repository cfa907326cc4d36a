/*
 * Entity wrapping an EDetailOld as listed by an EVehicleUnit, with its code on image, an ssd
 * string, a code-name-value attribute list and a boolean match flag.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EDetailOld

interface EVehicleDetail : Entity {
    val detail: EDetailOld
    val codeOnImage: String
    val ssd: String
    val attributes: List<EAttribute>
    val match: Boolean
}
