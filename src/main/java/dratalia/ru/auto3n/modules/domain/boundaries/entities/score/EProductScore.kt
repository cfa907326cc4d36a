/*
 * A product score as a Double, paired with oem and brand strings and exposed as an Entity.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.score

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EProductScore : Entity {
    val score: Double
    val oem: String
    val brand: String
}
