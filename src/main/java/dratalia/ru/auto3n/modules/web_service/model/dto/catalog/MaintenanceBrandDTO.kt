/*
 * Represents one maintenance brand as an id and a name, read from JSON wrapped under the key
 * MaintenanceBrand.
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
 * Absent fields leave id at 0 and name empty, so those values can mean missing data.
 */
@JsonTypeName("MaintenanceBrand")
data class MaintenanceBrandDTO(
    /*
    Идентификатор бренда
     */
    val id: Long = 0L,
    /*
    Название бренда
     */
    val name: String = ""
)
