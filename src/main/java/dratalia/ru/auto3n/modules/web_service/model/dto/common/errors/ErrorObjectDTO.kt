/*
 * Defines a closed family of error payloads for polymorphic JSON handling.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.common.errors

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes(JsonSubTypes.Type(value = BrandErrorDTO::class, name = "VehicleBrands"),
    JsonSubTypes.Type(value = IndexationProgressErrorDTO::class, name = "IndexationProgressResponse"))
sealed class ErrorObjectDTO()
