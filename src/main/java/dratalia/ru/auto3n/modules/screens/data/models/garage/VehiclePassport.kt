package dratalia.ru.auto3n.modules.screens.data.models.garage

import java.util.Date

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehiclePassport
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleCode

/**
 * Defaults give an empty passport (id 0). The var fields are part of the data-class
 * equals/hashCode, so setting them after insertion into a hash-based collection makes the object
 * unfindable there.
 */
data class VehiclePassport(
        private val frameNo: String = "",
        private val engineNo: String = "",
        override var notes: String = "",
        override var manufacturerName: String = "",
        private val active: Boolean = false,
        override val registrationPlate: String = "",
        private val vehiclePassportNo: String = "",
        override var modelName: String = "",
        private val documentNo: String = "",
        override var ownerName: String = "",
        private val chassisNo: String = "",
        private val vin: String = "",
        override val id: Long = 0L,
        private val issueDateValue: Date = Date(0L),
        private val issuedBy: String = "",
        override val vehicleCode: VehicleCode = VehicleCode(VehicleCode.Type.NONE, ""),
        override val capacity: String = "",
        override val power: String = "") : EVehiclePassport {

    /**
     * Emptiness rests on id alone, so filled fields with id 0 still count as empty.
     */
    override fun isEmpty(): Boolean = id == 0L

    override val isActive: Boolean get() = active

    /**
     * The issuer is the name the server sends. For the issue date, Date.toString uses the JVM
     * default time zone, and an unset date prints the epoch rather than an empty string.
     */
    override val issueBy: String get() = issuedBy

    override val issueDate: String get() = issueDateValue.toString()

    override val documentNumber: String get() = documentNo

    override val vehiclePassportNumber: String get() = vehiclePassportNo

}
