/*
 * Holds a person's full-name string plus separate first, last and middle parts, all defaulting to
 * empty strings.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.profile

import dratalia.ru.auto3n.modules.domain.boundaries.entities.profile.ERegistrationInfoName

class RegistrationInfoName(
    override val name: String = "",
    override val firstName: String = "",
    override val lastName: String = "",
    override val middleName: String = ""
) : ERegistrationInfoName {

    companion object {
        /**
         * Equivalent to calling the no-argument constructor.
         */
        fun empty(): RegistrationInfoName {
            return RegistrationInfoName("", "", "", "")
        }
    }
}
