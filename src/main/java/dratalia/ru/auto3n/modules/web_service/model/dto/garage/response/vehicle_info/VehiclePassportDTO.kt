package dratalia.ru.auto3n.modules.web_service.model.dto.garage.response.vehicle_info

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer
import java.util.Date

/**
 * Jackson reads and writes this wrapped as {"VehiclePassport": {...}}, so a payload without that
 * wrapper key fails to map. Unknown properties are ignored. An absent issue date defaults to
 * Date(0), the epoch, rather than null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("VehiclePassport")
data class VehiclePassportDTO(

    val frameNo: String? = "",
    val engineNo: String? = "",
    val notes: String? = "",
    val manufacturerName: String? = "",
    val active: Boolean? = false,
    val registrationPlate: String? = "",
    val vehiclePassportNo: String? = "",
    val modelName: String? = "",
    val documentNo: String? = "",
    val ownerName: String? = "",
    val chassisNo: String? = "",
    val vin: String? = "",
    val id: Int? = 0,

    @JsonDeserialize(using = DateDeserializer::class)
    val issueDate: Date? = Date(0),

    val issuedBy: String? = ""
)
