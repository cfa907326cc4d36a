/*
 * A year and month pair, used as the production start and end bounds of a maintenance model
 * modification.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.garage

interface EYearMonths {
    val year: Int
    val month: Int
}
