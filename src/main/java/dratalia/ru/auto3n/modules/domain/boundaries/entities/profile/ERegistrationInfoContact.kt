/*
 * A contact entry as a name plus a principal string and its principalType label.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.profile

interface ERegistrationInfoContact {

    val name: String
    val principal: String
    val principalType: String
}
