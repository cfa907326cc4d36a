/*
 * Describes a delivery agency and its suggested agent as read from a JSON object, with the three
 * name fields and the phone passed through custom string deserializers.
 */
package dratalia.ru.auto3n.modules.web.model.dto.agents

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

import dratalia.ru.auto3n.modules.web.model.bind.KavichkiChangeStringNullableDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer

/**
 * Unknown keys are skipped, and absent keys keep the defaults: zero ids, empty strings and a null
 * score.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
        include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
/**
 * The object must arrive nested under a DeliveryAgencyAllowedInfo key.
 */
@JsonTypeName("DeliveryAgencyAllowedInfo")
data class AgencyDTO(
        val agencyAgentId: Long = 0,
        @JsonDeserialize(using = KavichkiChangeStringNullableDeserializer::class)
        val agencyName: String = "",
        val suggestedAgentId: Long = 0,
        @JsonDeserialize(using = KavichkiChangeStringNullableDeserializer::class)
        val suggestedAgentName: String = "",
        @JsonDeserialize(using = KavichkiChangeStringNullableDeserializer::class)
        val companyName: String = "",
        @JsonDeserialize(using = NullAsStringDeserializer::class)
        val contactPhone: String = "",
        val score: Float? = null,
)
