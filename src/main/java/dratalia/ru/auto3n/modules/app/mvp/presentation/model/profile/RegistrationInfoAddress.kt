/*
 * Holds a registration address as text names plus a numeric id for each level, with houseId and
 * zipCode kept as strings. Every field defaults to an empty string or zero.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.profile

import dratalia.ru.auto3n.modules.domain.boundaries.entities.profile.ERegistrationInfoAddress

class RegistrationInfoAddress(
    override val country: String = "",
    override val region: String = "",
    override val area: String = "",
    override val settlement: String = "",
    override val street: String = "",
    override val house: String = "",
    override val apartment: String = "",
    override val countryId: Long = 0,
    override val regionId: Long = 0,
    override val areaId: Long = 0,
    override val settlementId: Long = 0,
    override val streetId: Long = 0,
    override val houseId: String = "",
    override val zipCode: String = ""
) : ERegistrationInfoAddress {

    companion object {
        /**
         * Returns the same values as the no-argument constructor, and each call creates a new
         * instance.
         */
        fun empty(): RegistrationInfoAddress {
            return RegistrationInfoAddress("", "", "", "", "", "", "", 0, 0, 0, 0, 0, "", "")
        }
    }
}
