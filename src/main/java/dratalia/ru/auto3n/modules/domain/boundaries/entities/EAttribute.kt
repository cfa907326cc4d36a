/*
 * Models a code, name and value triple held in entity attribute lists.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities

interface EAttribute : Entity {
    val code: String
    val name: String
    val value: String
}
