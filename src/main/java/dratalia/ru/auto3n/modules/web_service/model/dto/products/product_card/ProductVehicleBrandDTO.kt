/*
 * Holds one vehicle brand linked to a product, with its count and nested groups and models;
 * unknown JSON fields are ignored.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductVehicleBrandDTO(

        val id: Int? = 0,

        val name: String? = "",

        val count: Int? = 0,

        val groups: List<ProductVehicleGroupDTO>? = emptyList(),

        val models: List<ProductVehicleModelDTO>? = emptyList()
)
