package dratalia.ru.auto3n.modules.web_service.model.dto.address.response.area

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

/**
 * DTO списка районов.
 *
 * @property data Список районов.
 */
@JsonTypeName("ListInfo")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonIgnoreProperties(ignoreUnknown = true)
data class AreasListResponse(
    val data: List<AreaItemDTO> = emptyList()
) : BaseList()
