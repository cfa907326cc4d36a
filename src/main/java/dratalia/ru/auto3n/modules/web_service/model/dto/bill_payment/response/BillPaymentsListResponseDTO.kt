/*
 * Maps a bill-payments list response onto a data list, which stays empty when the key is absent,
 * with BaseList as the parent type.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.bill_payment.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

/**
 * The payload must arrive wrapped under the key "ListInfo", and unrecognised keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ListInfo")
data class BillPaymentsListResponseDTO(
    val data: List<BillPaymentDTO> = emptyList(),
) : BaseList()
