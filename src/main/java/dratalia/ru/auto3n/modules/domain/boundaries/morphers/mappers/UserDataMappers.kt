/*
 * Builds ERegistrationInfo from a nullable ClientProfileDTO; the result is non-null even when the
 * DTO is null.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.profile.ERegistrationInfo
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.get_profile.ClientProfileDTO

interface UserDataMappers {

    fun mapRegistrationInfo(raw: ClientProfileDTO?): ERegistrationInfo

}
