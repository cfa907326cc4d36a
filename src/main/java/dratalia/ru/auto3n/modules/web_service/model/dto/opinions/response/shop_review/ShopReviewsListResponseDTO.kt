/*
 * Carries a list of shop reviews through Jackson, with the entries in data beside BaseList's own
 * members.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.shop_review

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base.BaseReviewDTO

/**
 * Uses the same ListInfo wrapper key as the other review lists, so the JSON alone does not tell
 * them apart.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName(value = "ListInfo")
data class ShopReviewsListResponseDTO(
    val data: List<BaseReviewDTO> = listOf()
): BaseList()
