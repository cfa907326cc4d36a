/*
 * A login as a principal string, its principalType label and a verified flag.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.profile

interface ERegistrationInfoLogin {

    val principal: String
    val principalType: String
    val verified: Boolean
}
