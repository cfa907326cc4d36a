/*
 * Holds one maintenance model read from catalog JSON: brand, code, name, suffix and a production
 * span given as two YearMonthsDTO values.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.catalog

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Input arrives as {"MaintenanceModel": {...}}; unknown keys are skipped and absent ones keep
 * their empty defaults.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("MaintenanceModel")
data class MaintenanceModelDTO(
    val brandName: String = "",
    val code: String = "",
    val productionTo: YearMonthsDTO = YearMonthsDTO(),
    val name: String = "",
    val suffix: String = "",
    val productionFrom: YearMonthsDTO = YearMonthsDTO()
)
