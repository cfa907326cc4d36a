/*
 * Holds the registration info returned for the client profile request.
 */
package dratalia.ru.auto3n.modules.domain.ucase.userData.dtos

import dratalia.ru.auto3n.modules.domain.boundaries.entities.profile.ERegistrationInfo

data class UserDataResult(val data: ERegistrationInfo)
