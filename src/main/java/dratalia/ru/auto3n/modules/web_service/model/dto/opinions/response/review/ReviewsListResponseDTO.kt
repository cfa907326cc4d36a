/*
 * Carries a list of reviews through Jackson, with the entries in data beside BaseList's own
 * members.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.review

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base.BaseReviewDTO

/**
 * The JSON takes the form {"ListInfo": {"data": [...]}}, and unknown keys are dropped on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName(value = "ListInfo")
data class ReviewsListResponseDTO(
    val data: List<BaseReviewDTO> = listOf()
): BaseList()
