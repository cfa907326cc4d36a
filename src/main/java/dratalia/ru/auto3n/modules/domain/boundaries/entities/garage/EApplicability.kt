/*
 * Pairs a variant name with the old-style detail it applies to.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.garage

interface EApplicability {
    val variantName: String
    val detail: EDetailOld
}
