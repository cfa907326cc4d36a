package dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Приведенная группа модификаций в модельный ряд
 * @param id идентификатор модели
 * @param name наименование модели
 * @param type тип модели
 * @param code Код
 * @param endYear год когда модель перестала выпускаться
 * @param startYear год когда модель начала выпускаться
 * @param modelGroupId идентификатор группы модели
 * @param modificationIds массив идентификаторов модификации авто
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductVehicleModelDTO(
    val id: Int? = 0,
    val name: String? = "",
    val type: String? = "",
    val code: Any? = 0,
    val endYear: String? = "",
    val startYear: String? = "",
    val modelGroupId: Long? = 0,
    val modificationIds: List<Long>? = listOf(),
)
