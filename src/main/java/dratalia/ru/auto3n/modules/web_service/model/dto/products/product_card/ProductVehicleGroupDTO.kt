package dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Приведенная группа модификаций в группу модельного ряда
 * @param id идентификатор группы модели
 * @param name наименование группы модели
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductVehicleGroupDTO(
    val id: Int? = 0,
    val name: String? = "",
)
