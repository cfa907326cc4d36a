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
        private var notes: String = "",
        private var manufacturerName: String = "",
        private val active: Boolean = false,
        private val registrationPlate: String = "",
        private val vehiclePassportNo: String = "",
        private var modelName: String = "",
        private val documentNo: String = "",
        private var ownerName: String = "",
        private val chassisNo: String = "",
        private val vin: String = "",
        private val id: Long = 0L,
        private val issueDate: Date = Date(0L),
        private val issuedBy: Date = Date(0L),
        private val vehicleCode: VehicleCode = VehicleCode(VehicleCode.Type.NONE, ""),
        private val capacity: String = "",
        private val power: String = "") : EVehiclePassport {

    /**
     * Emptiness rests on id alone, so filled fields with id 0 still count as empty.
     */
    override fun isEmpty(): Boolean = id == 0L

    override fun isActive(): Boolean = active

    override fun getId(): Long = id

    override fun getNotes(): String = notes

    override fun setNotes(notes: String) {
        this.notes = notes
    }

    /**
     * Date.toString uses the JVM default time zone, and an unset date prints the epoch rather than
     * an empty string.
     */
    override fun getIssueBy(): String = issuedBy.toString()

    override fun getPower(): String = power

    override fun getCapacity(): String = capacity

    override fun getModelName(): String = modelName

    override fun setModelName(name: String){
        this.modelName = name
    }

    override fun getOwnerName(): String = ownerName

    override fun setOwnerName(name: String){
        this.ownerName = name
    }

    override fun getIssueDate(): String = issueDate.toString()

    override fun getDocumentNumber(): String = documentNo

    override fun getVehicleCode(): VehicleCode = vehicleCode

    override fun getManufacturerName(): String = manufacturerName

    override fun setManufacturerName(name: String){
        this.manufacturerName = name
    }

    override fun getRegistrationPlate(): String = registrationPlate

    override fun getVehiclePassportNumber(): String = vehiclePassportNo

}
