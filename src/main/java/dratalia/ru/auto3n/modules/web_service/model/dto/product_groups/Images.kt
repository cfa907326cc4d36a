/*
 * Holds the two image strings of a ProductGroup, original and png96, both empty by default.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.product_groups

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME
)
/**
 * Nested inside ProductGroup, it appears under its own "Images" wrapper key.
 */
@JsonTypeName("Images")
data class Images(
    val original: String = "",
    val png96: String = "",
)
