/*
 * Carries a list of BonusHistoryEventInfoDTO read from JSON wrapped under "ListInfo". It mirrors
 * BonusChargeInfoListResponseDTO except for its element type.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.bonuses

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

/**
 * Because the name is not unique, the caller has to choose this class as the target rather than
 * have it resolved from the key. Absent data yields an empty list.
 */
@JsonTypeName("ListInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
data class BonusEventsListResponseDTO (
    val data: List<BonusHistoryEventInfoDTO> = emptyList()
) : BaseList()
