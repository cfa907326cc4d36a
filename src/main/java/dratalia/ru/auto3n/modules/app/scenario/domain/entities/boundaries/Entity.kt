/*
 * Base contract in which implementers report emptiness through two separate flags.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries

interface Entity {
    val isEmpty: Boolean
    val isNotEmpty: Boolean
}
