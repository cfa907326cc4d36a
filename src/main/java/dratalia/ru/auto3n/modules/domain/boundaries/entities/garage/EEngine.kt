/*
 * Engine data for a maintenance model modification, with capacity and power held as strings.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.garage

interface EEngine {
    val code: String
    val capacity: String
    val power: String
    val type: String
}
