/*
 * Name parts, each nullable, so any of them may be absent independently of the others.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.profile

interface ERegistrationInfoName {

    val firstName: String?
    val lastName: String?
    val middleName: String?
    val name: String?
}
