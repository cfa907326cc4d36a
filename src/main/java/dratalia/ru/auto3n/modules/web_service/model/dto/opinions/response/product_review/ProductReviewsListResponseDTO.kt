/*
 * Carries a list of product reviews through Jackson, with the entries in data beside whatever
 * BaseList contributes.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.product_review

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList
import dratalia.ru.auto3n.modules.web_service.model.dto.opinions.response.base.BaseReviewDTO

/**
 * Reads and writes as {"ListInfo": {...}} and skips unknown fields; data is an empty list when
 * none is given.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName(value = "ListInfo")
data class ProductReviewsListResponseDTO(
    val data: List<BaseReviewDTO> = listOf()
): BaseList()
