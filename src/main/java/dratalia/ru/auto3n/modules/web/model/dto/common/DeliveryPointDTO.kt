/*
 * Describes a delivery point as a value that Jackson maps to and from JSON. It holds the point's
 * location, opening hours, contact and navigation text, accepted payment kinds and permissions,
 * plus nested address details and a list of agencies. The text fields are read through
 * NullAsStringDeserializer.
 */
package dratalia.ru.auto3n.modules.web.model.dto.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer
import dratalia.ru.auto3n.modules.web.model.dto.agents.AgencyDTO

/**
 * Unknown JSON properties are skipped rather than raising an error. The type name becomes the
 * single key that wraps the fields, as in {"DeliveryPoint": {"id": 5}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("DeliveryPoint")
data class DeliveryPointDTO(
	val id: Long = 0L,
	@param:JsonDeserialize(using = NullAsStringDeserializer::class) val address: String = "",
	@param:JsonDeserialize(using = NullAsStringDeserializer::class) val workTime: String = "",
	val transportCompanyId: Long = 0L,
	val latitude: Double = 0.0,
	val longitude: Double = 0.0,
	@param:JsonDeserialize(using = NullAsStringDeserializer::class) val name: String = "",
	@param:JsonDeserialize(using = NullAsStringDeserializer::class) val phones: String = "",
	@param:JsonDeserialize(using = NullAsStringDeserializer::class) val inDoorNavigation: String = "",
	@param:JsonDeserialize(using = NullAsStringDeserializer::class) val outDoorNavigation: String = "",
	@param:JsonDeserialize(using = NullAsStringDeserializer::class) val metroStation: String = "",
	@param:JsonDeserialize(using = NullAsStringDeserializer::class) val directions: String = "",
	@param:JsonDeserialize(using = NullAsStringDeserializer::class) val house: String = "",
	val cardPayment: Boolean = false,
	val cashPayment: Boolean = false,
	val returningAllowed: Boolean = false,
	val openingAllowed: Boolean = false,

	@param:JsonDeserialize(using = NullAsStringDeserializer::class) val deliveryMethodName: String = "",

	val addressInfo: AddressInfoDTO = AddressInfoDTO(),
	val agencies: List<AgencyDTO> = emptyList()

)
