/*
 * Wraps a CodeMessageItemDTO as an ECodeMessage, and each property reads straight through to the
 * wrapped DTO on every access.
 */
package dratalia.ru.auto3n.modules.screens.data.models.success_error

import dratalia.ru.auto3n.modules.domain.boundaries.entities.success_error.ECodeMessage
import dratalia.ru.auto3n.modules.web_service.model.dto.common.CodeMessageItemDTO

data class CodeMessage(val raw: CodeMessageItemDTO) : ECodeMessage {
    override val code: Int get() = raw.code
    override val message: String get() = raw.message
    override val errorCode: String get() = raw.errorCode
}
