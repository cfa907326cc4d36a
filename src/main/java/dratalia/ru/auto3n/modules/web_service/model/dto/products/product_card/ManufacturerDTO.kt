/*
 * Carries a manufacturer's id, name and external id as JSON.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Extra JSON properties are ignored on read, and null fields are left out on write.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ManufacturerDTO(val id: Int? = null,
                           val name: String? = null,
                           val externalId: String? = null)
