/*
 * Brand with a count, wrapped in JSON under ProductBrandCount, a name that differs from the class
 * name.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.products.search_by_params

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.brands.BrandInfoDTO

/**
 * The default brand is a new BrandInfoDTO(), so brand is never null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ProductBrandCount")
data class ProductBrandsDTO(
    val count: Int = 0,
    val brand: BrandInfoDTO = BrandInfoDTO()
)
