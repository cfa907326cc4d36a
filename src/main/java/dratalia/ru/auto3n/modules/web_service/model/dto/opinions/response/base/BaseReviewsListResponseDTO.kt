/*
 * Holds the same ListInfo-wrapped list shape as the article list model, in the base package.
 * Unknown keys are ignored.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
data class BaseReviewsListResponseDTO(
    val data: List<BaseReviewDTO> = listOf()
) : BaseList()
