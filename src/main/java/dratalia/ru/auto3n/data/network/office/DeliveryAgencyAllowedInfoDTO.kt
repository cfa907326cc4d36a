/*
 * Holds one delivery agency record that Jackson reads from JSON: the agency and suggested agent,
 * each as an id and a name, plus the company name, a contact phone and a numeric score. The three
 * name fields are read through KavichkiChangeStringNullableDeserializer, and the phone through
 * NullAsStringDeserializer.
 */
package dratalia.ru.auto3n.data.network.office

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web.model.bind.KavichkiChangeStringNullableDeserializer
import dratalia.ru.auto3n.modules.web.model.bind.NullAsStringDeserializer

/**
 * Because of WRAPPER_OBJECT with Id.NAME, the JSON must look like {"DeliveryAgencyAllowedInfo":
 * {...}}, and ignoreUnknown lets extra fields in the inner object pass without an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName(value = "DeliveryAgencyAllowedInfo")
data class DeliveryAgencyAllowedInfoDTO(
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

      val score: Double = 0.0
)
