package dratalia.ru.auto3n.modules.web_service.model.dto.brands

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

// Полезная нагрузка
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
data class BrandsListResponseDTO(
    val data : List<BrandInfoDTO> = emptyList()
) : BaseList()
