/*
 * One modification attribute as a key, a name and a value, all strings.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.garage

interface EVehicleModificationAttribute {
    val key: String
    val name: String
    val value: String
}
