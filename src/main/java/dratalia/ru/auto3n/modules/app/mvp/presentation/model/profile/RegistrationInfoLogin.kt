/*
 * Holds a login principal with its type string and verified flag, which RegistrationInfo.getPhone
 * and getEmail read when choosing a login.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.profile

import dratalia.ru.auto3n.modules.domain.boundaries.entities.profile.ERegistrationInfoLogin

class RegistrationInfoLogin(
    override val principal: String = "",
    override val principalType: String = "",
    override val verified: Boolean = false
) : ERegistrationInfoLogin
