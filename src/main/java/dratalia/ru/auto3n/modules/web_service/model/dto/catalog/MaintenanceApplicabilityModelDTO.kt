/*
 * Pairs one maintenance model modification with its list of applicabilities, read from JSON
 * wrapped under the key MaintenanceApplicabilityInfo.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    include = JsonTypeInfo.As.WRAPPER_OBJECT,
    use = JsonTypeInfo.Id.NAME

)
/**
 * A missing modelModification key yields an empty modification object rather than null, and
 * missing applicabilities give an empty list.
 */
@JsonTypeName("MaintenanceApplicabilityInfo")
data class MaintenanceApplicabilityModelDTO(
    val modelModification: MaintenanceModelModificationDTO = MaintenanceModelModificationDTO(),
    val applicabilities: List<ApplicabilityDTO> = listOf()
)
