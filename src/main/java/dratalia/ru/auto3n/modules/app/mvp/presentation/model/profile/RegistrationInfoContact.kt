/*
 * Holds a named contact principal with a free-form type string, and all three fields default to
 * empty strings.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.profile

import dratalia.ru.auto3n.modules.domain.boundaries.entities.profile.ERegistrationInfoContact

class RegistrationInfoContact(
    override val name: String = "",
    override val principal: String = "",
    override val principalType: String = ""
) : ERegistrationInfoContact
