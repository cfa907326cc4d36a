/*
 * Carries one code and value pair with an alias flag as JSON.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Unknown JSON properties are ignored on read, and null fields are dropped on write.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class PidDTO(val code: String? = null,
                  val value: String? = null,
                  val alias: Boolean? = null)
