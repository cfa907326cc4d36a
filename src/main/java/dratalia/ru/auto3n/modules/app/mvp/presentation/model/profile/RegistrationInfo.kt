/*
 * Holds a profile registration record whose defaults make every field empty, plus helpers that
 * pick a login of one type from any ERegistrationInfo. getPhone and getEmail scan the logins in
 * order and return the first verified match as soon as they find it. If no match is verified, they
 * return the last unverified match, or null when nothing matches.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.profile

import dratalia.ru.auto3n.modules.domain.boundaries.entities.profile.ERegistrationInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.profile.ERegistrationInfoAddress
import dratalia.ru.auto3n.modules.domain.boundaries.entities.profile.ERegistrationInfoContact
import dratalia.ru.auto3n.modules.domain.boundaries.entities.profile.ERegistrationInfoLogin
import dratalia.ru.auto3n.modules.domain.boundaries.entities.profile.ERegistrationInfoName

class RegistrationInfo(
    override val profileId: Int = 0,
    override val name: ERegistrationInfoName = RegistrationInfoName.empty(),
    override val address: ERegistrationInfoAddress = RegistrationInfoAddress.empty(),
    override val principals: List<ERegistrationInfoContact> = emptyList(),
    override val logins: List<ERegistrationInfoLogin> = emptyList(),
    override val activeUser: Boolean = false,
    override val activeContract: Boolean = false,
    override val bonusSystemEnabled: Boolean = false,
    override val personalDiscount: Double = 0.0
) : ERegistrationInfo {

    companion object {

        /**
         * Builds the same values that the no-argument constructor would produce, written out in
         * full.
         */
        fun empty(): RegistrationInfo {
            return RegistrationInfo(0, RegistrationInfoName.empty(), RegistrationInfoAddress.empty(), emptyList(), emptyList(), false, false, false, 0.0)
        }

        fun getPhone(profile: ERegistrationInfo): ERegistrationInfoLogin? {
            val phones = mutableListOf<ERegistrationInfoLogin>()
            // Only logins whose type is exactly "MOBILE" are considered, and the comparison is
            // case-sensitive.
            for (phone: ERegistrationInfoLogin in profile.logins) when (phone.principalType) { "MOBILE" -> when {
                    phone.verified ->
                        return phone
                    else -> phones.add(phone) }
            }
            // Example: for logins [MOBILE a unverified, MOBILE b unverified] the result is b, but
            // a verified MOBILE anywhere in the list would have been returned instead.
            return when (phones.isNotEmpty()) { true -> phones.last() else -> null }
        }

        fun getEmail(profile: ERegistrationInfo): ERegistrationInfoLogin? {
            val emails = mutableListOf<ERegistrationInfoLogin>()
            // Follows the same rule as getPhone, but for logins of type "EMAIL".
            for (email: ERegistrationInfoLogin in profile.logins) when (email.principalType) { "EMAIL" -> when {
                    email.verified ->
                        return email
                    else -> emails.add(email) }
            }
            return when (emails.isNotEmpty()) { true -> emails.last() else -> null }
        }
    }
}
