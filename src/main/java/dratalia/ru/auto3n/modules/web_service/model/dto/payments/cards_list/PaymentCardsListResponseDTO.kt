/*
 * Holds a list of payment cards read from JSON shaped as {"ListInfo": {"data": [...]}}, where each
 * element is itself wrapped under "PaymentCard".
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.payments.cards_list

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

/**
 * An absent data key yields an empty list, not null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
data class PaymentCardsListResponseDTO(
        val data: List<PaymentCardDTO> = listOf()
    ): BaseList()
