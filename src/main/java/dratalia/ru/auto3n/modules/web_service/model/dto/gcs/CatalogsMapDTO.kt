/*
 * Wraps a list of IdentityItemDTO that defaults to empty. Jackson builds it from JSON through
 * CatalogsMapDeserializer rather than by binding the map property by name.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.gcs

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import dratalia.ru.auto3n.modules.web_service.model.deserializers.CatalogsMapDeserializer
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.catalogs.IdentityItemDTO

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(using = CatalogsMapDeserializer::class)
data class CatalogsMapDTO(
    val map: List<IdentityItemDTO> = listOf(),
)
