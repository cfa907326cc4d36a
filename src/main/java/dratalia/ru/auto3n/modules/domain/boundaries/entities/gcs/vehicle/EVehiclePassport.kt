/*
 * Describes a vehicle registration passport entity with plate, document and issue data; notes and
 * the owner, model and manufacturer names can be reassigned, the rest is read-only.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EVehiclePassport : Entity {
    val id: Long
    val vehiclePassportNumber: String
    val isActive: Boolean
    val registrationPlate: String
    val documentNumber: String
    val issueBy: String
    val issueDate: String
    val capacity: String
    val power: String
    var notes: String
    var ownerName: String
    var modelName: String
    var manufacturerName: String
    /**
     * The identifier reuses VehicleCode, so it may be a VIN, frame or chassis number, or NONE.
     */
    val vehicleCode: VehicleCode
}
