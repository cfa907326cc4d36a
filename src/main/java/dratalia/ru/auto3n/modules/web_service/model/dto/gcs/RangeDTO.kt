package dratalia.ru.auto3n.modules.web_service.model.dto.gcs

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * описание параметра фильтрации в группе
 * @param id идентификатор параметра
 * @param count номер фильтра( кол-во значений min,max)
 * @param min min для предложений
 * @param max max для предложений
 * @param selectedMin min для выборки
 * @param selectedMax max для выборки
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class RangeDTO(
    val id: Long? = null,
    val count: Int? = null,
    val min: Double? = null,
    val max: Double? = null,
    val selectedMin: Double? = null,
    val selectedMax: Double? = null
)
