/*
 * Holds one availability record of a product card as read from JSON. Both date fields are
 * converted to Date by DateDeserializer instead of Jackson's default date handling.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web_service.model.deserializers.DateDeserializer
import java.util.Date

/**
 * Unknown JSON properties are skipped rather than failing the read. Every field defaults to null
 * when absent, and only region is var, so it can be reassigned after parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AvailabilityDTO(val id: Long? = null,
                           var region: Long? = null,
                           val currency: Int? = null,
                           val regionId: Long? = null,
                           val currencyCode: Int? = null,
                           val available: Boolean? = null,
                           @JsonDeserialize(using = DateDeserializer::class)
                           val actualityDate: Date? = null,
                           @JsonDeserialize(using = DateDeserializer::class)
                           val lastAvailabilityDate: Date? = null,
                           val marketingActionIds: List<Int>? = null)
