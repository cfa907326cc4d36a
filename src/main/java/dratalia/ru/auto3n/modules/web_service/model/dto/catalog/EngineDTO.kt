/*
 * Describes a vehicle engine read from a JSON object wrapped under the key Engine, with its code,
 * power, type and capacity kept as text.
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
 * Only code and capacity are declared nullable, while power and type are not; each field falls
 * back to an empty string when absent.
 */
@JsonTypeName("Engine")
data class EngineDTO(
    /*
	Код двигателя
     */
    val code: String? = "",
    /*
    Мощность двигателя
     */
    val power: String = "",
    /*
   Тип двигателя
    */
    val type: String = "",
    /*
     Объем двигателя
    */
    val capacity: String? = ""
)
