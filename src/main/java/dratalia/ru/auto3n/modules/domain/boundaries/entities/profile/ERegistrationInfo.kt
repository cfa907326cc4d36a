/*
 * Read-only registration profile: id and status flags, an optional address, a name, a discount,
 * logins and contact entries.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.profile

interface ERegistrationInfo {

    val profileId: Int
    val activeContract: Boolean
    val activeUser: Boolean
    /**
     * Address is the only nullable member here, so callers must handle a profile without one.
     */
    val address: ERegistrationInfoAddress?
    val bonusSystemEnabled: Boolean
    val logins: List<ERegistrationInfoLogin>
    val name: ERegistrationInfoName
    val personalDiscount: Double
    val principals: List<ERegistrationInfoContact>
}
