/*
 * Builds the client's registration profile entity from the profile DTO returned by the web
 * service. mapRegistrationInfo copies the id and the top-level flags itself. It hands the nested
 * name, address, contact and login parts to private helpers, one per part. Every helper follows
 * the same rule: a null input gives an empty value or an empty list, and null fields inside become
 * "", 0, 0.0 or false. The helpers keep no state, so they can be called in any order.
 */
package dratalia.ru.auto3n.modules.screens.data.morphers.mappers

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.profile.RegistrationInfo
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.profile.RegistrationInfoAddress
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.profile.RegistrationInfoContact
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.profile.RegistrationInfoLogin
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.profile.RegistrationInfoName
import dratalia.ru.auto3n.modules.domain.boundaries.entities.profile.ERegistrationInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.profile.ERegistrationInfoAddress
import dratalia.ru.auto3n.modules.domain.boundaries.entities.profile.ERegistrationInfoContact
import dratalia.ru.auto3n.modules.domain.boundaries.entities.profile.ERegistrationInfoLogin
import dratalia.ru.auto3n.modules.domain.boundaries.entities.profile.ERegistrationInfoName
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.UserDataMappers
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.get_profile.ClientProfileDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.get_profile.RegistrationInfoAddressDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.get_profile.RegistrationInfoContactDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.get_profile.RegistrationInfoLoginDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.get_profile.RegistrationInfoNameDTO

class UserDataMappersImpl : UserDataMappers {

    override fun mapRegistrationInfo(raw: ClientProfileDTO?): ERegistrationInfo {
        if (raw == null) {
            return RegistrationInfo.empty()
        } else {
            // Each nested part is mapped on its own, so a missing name or address does not affect
            // the other parts. For example, a DTO that holds only id 42 gives profileId 42,
            // RegistrationInfoName.empty(), RegistrationInfoAddress.empty(), two empty lists,
            // every flag false and personalDiscount 0.0.
            return RegistrationInfo(
                profileId = raw.id ?: 0,
                name = mapName(raw.name),
                address = mapAddress(raw.address),
                principals = mapPrincipals(raw.principals),
                logins = mapLogins(raw.logins),
                activeUser = raw.activeUser ?: false,
                activeContract = raw.activeContract ?: false,
                bonusSystemEnabled = raw.bonusSystemEnabled ?: false,
                personalDiscount = raw.personalDiscount ?: 0.0
            )
        }
    }

    /**
     * The four strings are passed by position in the order name, firstName, lastName, middleName,
     * so this order must match the RegistrationInfoName constructor.
     */
    private fun mapName(raw: RegistrationInfoNameDTO?): ERegistrationInfoName {
        if (raw == null) {
            return RegistrationInfoName.empty()
        } else {
            return RegistrationInfoName(
                raw.name.orEmpty(),
                raw.firstName.orEmpty(),
                raw.lastName.orEmpty(),
                raw.middleName.orEmpty()
            )
        }
    }

    /**
     * Only the text parts come from the DTO. The ids are always 0 (houseId "") and zipCode is
     * always "", so the result carries no ids even when the response has an address.
     */
    private fun mapAddress(raw: RegistrationInfoAddressDTO?): ERegistrationInfoAddress {
        // A null address gives RegistrationInfoAddress.empty() rather than an address built with
        // zero ids.
        if (raw == null) {
            return RegistrationInfoAddress.empty()
        } else {
            return RegistrationInfoAddress(
                country = raw.country.orEmpty(),
                region = raw.region.orEmpty(),
                area = raw.area.orEmpty(),
                settlement = raw.settlement.orEmpty(),
                street = raw.street.orEmpty(),
                house = raw.house.orEmpty(),
                apartment = raw.apartment.orEmpty(),
                regionId = 0,
                areaId = 0,
                settlementId = 0,
                streetId = 0,
                houseId = "",
                zipCode = "",
            )
        }
    }

    /**
     * Makes one contact per DTO entry, keeping the same order, and a null list becomes an empty
     * list. Each missing name, principal or principalType becomes "".
     */
    private fun mapPrincipals(raw: List<RegistrationInfoContactDTO>?): List<ERegistrationInfoContact> {
        if (raw == null) {
            return emptyList()
        } else {
            return raw.map {
                RegistrationInfoContact(
                    name = it.name.orEmpty(),
                    principal = it.principal.orEmpty(),
                    principalType = it.principalType.orEmpty()
                )
            }
        }
    }

    /**
     * Handles the list the same way as mapPrincipals. A login with no verified flag is treated as
     * unverified (false).
     */
    private fun mapLogins(raw: List<RegistrationInfoLoginDTO>?): List<ERegistrationInfoLogin> {
        if (raw == null) {
            return emptyList()
        } else {
            return raw.map {
                RegistrationInfoLogin(
                    principal = it.principal.orEmpty(),
                    principalType = it.principalType.orEmpty(),
                    verified = it.verified ?: false
                )
            }
        }
    }
}
