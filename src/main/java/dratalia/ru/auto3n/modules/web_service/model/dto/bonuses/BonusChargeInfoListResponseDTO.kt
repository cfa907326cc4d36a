/*
 * Carries a list of bonus charges read from JSON wrapped under "ListInfo", and extends BaseList.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.bonuses

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import dratalia.ru.auto3n.modules.web_service.model.dto.common.BaseList

/**
 * The key "ListInfo" is shared with BonusEventsListResponseDTO, so the key alone does not tell the
 * two apart. A missing data array gives an empty list.
 */
@JsonTypeName("ListInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
data class BonusChargeInfoListResponseDTO(
    val data: List<BonusChargeInfoDTO> = emptyList()
) : BaseList()
