/*
 * Holds the list of promo articles returned for the shop, as a subtype of BaseList.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.shop.promo_articles

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

/**
 * Serialized under the "ListInfo" key rather than the class name, and data starts as an empty list
 * when the object is constructed without arguments.
 */
@JsonTypeName("ListInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
data class ShopPromoArticlesResponseDTO(
    val data:  List<Article> = emptyList()
) : BaseList()
