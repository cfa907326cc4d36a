package dratalia.ru.auto3n.modules.web_service.model.dto.address.response.house

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * DTO элемента адреса: дом.
 *
 * @property number Номер дома.
 * @property zipCode Почтовый индекс.
 * @property houseId Идентификатор дома.
 * @property streetId Идентификатор улицы.
 */
@JsonTypeName("House")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
@JsonIgnoreProperties(ignoreUnknown = true)
data class HouseItemDTO(
    val number: String = "",

    val zipCode: String = "",

    val houseId: String = "",

    val streetId: Int = 0
)
