/*
 * Holds one vehicle profile read from JSON by Jackson. Every property is nullable and has a
 * default, so a missing key leaves an empty string, zero, false or an empty list.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.vehicle_info

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * With NAME plus WRAPPER_OBJECT, the JSON is a single-key object whose key is the type name, for
 * example {"VehicleProfileInfo": {"id": 5, "vin": "..."}}.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.WRAPPER_OBJECT
)
/**
 * This name must match that outer key, and ignoreUnknown skips any inner properties not declared
 * below.
 */
@JsonTypeName("VehicleProfileInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
data class VehicleProfileInfoDTO(
    val id: Int? = 0,

    val vin: String? = "",

    val name: String? = "",

    val categoryId: Long? = 0L,

    val categoryName: String? = "",

    val modelImage: String? = "",

    val frameNo: String? = "",

    val chassisNo: String? = "",

    val addedAutomatically: Boolean? = false,

    val modelName: String? = "",

    val images: List<String>? = emptyList(),

    val catalogsVehicleId: String? = "",

    val catalogsModificationSsd: String? = "",

    val manufacturerName: String? = "",

    val manufacturedYear: Int? = 0,

    val modificationName: String? = "",

    val maintenanceModificationCode: String? = "",

    val catalogsCatalogId: String? = ""
)
