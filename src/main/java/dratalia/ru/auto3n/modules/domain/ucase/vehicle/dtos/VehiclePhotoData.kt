/*
 * Sealed root that lets photo-operation payloads be matched exhaustively in when.
 */
package dratalia.ru.auto3n.modules.domain.ucase.vehicle.dtos

sealed class VehiclePhotoData
